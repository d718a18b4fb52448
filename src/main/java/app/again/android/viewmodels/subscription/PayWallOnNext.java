/*
 * Turns a PublishSubject's onNext into a Kotlin one-argument function so that ConsumerAdapter can
 * pass PayWallData values into the subject. The generic invoke casts its argument, throwing
 * ClassCastException for any other type, and returns Unit.
 */
package app.again.android.viewmodels.subscription;

import app.again.android.libs.PayWallData;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.reflect.KDeclarationContainer;
import kotlin.Unit;

// Forwards each paywall state to the wrapped subject's onNext
final class PayWallOnNext extends FunctionReference implements Function1 {
  public final Object invoke(Object value) {
    this.invoke((PayWallData)value);
    return Unit.INSTANCE;
  }

  public final void invoke(PayWallData p1) {
    ((io.reactivex.subjects.PublishSubject)this.receiver).onNext(p1);
  }

  PayWallOnNext(io.reactivex.subjects.PublishSubject subject) {
    super(1, subject);
  }

  /**
   * Name, owner and signature describe the referenced member, PublishSubject's onNext, to Kotlin
   * reflection.
   */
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
