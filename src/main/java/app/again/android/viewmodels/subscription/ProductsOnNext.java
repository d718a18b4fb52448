/*
 * Turns a PublishSubject's onNext into a Kotlin one-argument function so that ConsumerAdapter can
 * pass product lists into the subject. The generic invoke casts to a raw List, so element types
 * are not checked here, and it returns Unit because Function1 needs a result.
 */
package app.again.android.viewmodels.subscription;

import app.again.android.models.SubscriptionProduct;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.reflect.KDeclarationContainer;
import kotlin.Unit;

// Forwards each product list to the wrapped subject's onNext
final class ProductsOnNext extends FunctionReference implements Function1 {
  public final Object invoke(Object value) {
    // A null passes this cast, and RxJava's subject then rejects it with a NullPointerException.
    this.invoke((List)value);
    return Unit.INSTANCE;
  }

  public final void invoke(List<SubscriptionProduct> p1) {
    ((io.reactivex.subjects.PublishSubject)this.receiver).onNext(p1);
  }

  ProductsOnNext(io.reactivex.subjects.PublishSubject subject) {
    super(1, subject);
  }

  public final String getName() {
    return "onNext";
  }

  public final KDeclarationContainer getOwner() {
    return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(io.reactivex.subjects.PublishSubject.class);
  }

  public final String getSignature() {
    return "onNext(Ljava/lang/Object;)V";
  }
}
