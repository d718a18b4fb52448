/*
 * Turns a PublishSubject's onNext into a Kotlin one-argument function so that ConsumerAdapter can
 * push Boolean progress flags into the subject. The generic invoke unboxes its argument, so a
 * non-Boolean throws ClassCastException and a null throws NullPointerException, and it returns
 * Unit because Function1 needs a result.
 */
package app.again.android.viewmodels.subscription;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.reflect.KDeclarationContainer;
import kotlin.Unit;

// Forwards each progress flag to the wrapped subject's onNext
final class InProgressOnNext extends FunctionReference implements Function1 {
  public final Object invoke(Object value) {
    this.invoke(((Boolean)value).booleanValue());
    return Unit.INSTANCE;
  }

  public final void invoke(boolean p1) {
    ((io.reactivex.subjects.PublishSubject)this.receiver).onNext(p1);
  }

  InProgressOnNext(io.reactivex.subjects.PublishSubject subject) {
    // Arity 1, with the subject as the bound receiver that invoke reads back.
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
