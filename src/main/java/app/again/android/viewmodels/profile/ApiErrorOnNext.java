/*
 * Kotlin one-argument function that re-emits each ErrorEnvelope on the PublishSubject given to its
 * constructor. The view model wraps it in a Consumer to forward user-path API errors to its shared
 * error output.
 */
package app.again.android.viewmodels.profile;

import app.again.android.network.webservices.jsonmodels.ErrorEnvelope;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KDeclarationContainer;
import kotlin.Unit;

final class ApiErrorOnNext extends FunctionReference implements Function1 {
  /**
   * A null envelope throws here before it reaches the subject.
   */
  public final void invoke(ErrorEnvelope p1) {
    Intrinsics.checkParameterIsNotNull(p1, "p1");
    ((io.reactivex.subjects.PublishSubject)this.receiver).onNext(p1);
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

  ApiErrorOnNext(io.reactivex.subjects.PublishSubject subject) {
    super(1, subject);
  }

  /**
   * Untyped entry point: an argument that is not an ErrorEnvelope fails the cast, and the result
   * is Unit.
   */
  public Object invoke(Object value) {
    this.invoke((ErrorEnvelope)value);
    return Unit.INSTANCE;
  }
}
