/*
 * Wraps a PublishSubject as a one-argument Kotlin function reference. Each PayWallData passed to
 * invoke is null-checked and then pushed into the subject with onNext, so it reaches every current
 * subscriber. The name, owner and signature methods describe the wrapped call as
 * PublishSubject.onNext for Kotlin reflection.
 */
package app.again.android.viewmodels.subscription;

import app.again.android.libs.PayWallData;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KDeclarationContainer;
import kotlin.Unit;

final class SubscriptionExpiredViewModel$3 extends FunctionReference implements Function1 {
   @Override
   public final Object invoke(Object value) {
      // The generic entry point casts to PayWallData and returns Unit, because Function1 must
      // yield a result.
      this.invoke((PayWallData)value);
      return Unit.INSTANCE;
   }

   public final void invoke(PayWallData value) {
      // A null value fails here, so the subject never emits null.
      Intrinsics.checkParameterIsNotNull(value, "p1");
      ((io.reactivex.subjects.PublishSubject)this.receiver).onNext(value);
   }

   SubscriptionExpiredViewModel$3(io.reactivex.subjects.PublishSubject subject) {
      // Arity 1; the subject becomes the bound receiver that invoke reads.
      super(1, subject);
   }

   @Override
   public final String getName() {
      return "onNext";
   }

   @Override
   public final KDeclarationContainer getOwner() {
      return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(io.reactivex.subjects.PublishSubject.class);
   }

   @Override
   public final String getSignature() {
      return "onNext(Ljava/lang/Object;)V";
   }
}
