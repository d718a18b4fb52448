package app.again.android.viewmodels.subscription;

import app.again.android.libs.PayWallData;

import kotlin.c.a.b_2;
import kotlin.c.b.g;
import kotlin.c.b.h;
import kotlin.e.d;
import kotlin.m;

/**
 * Function wrapper that forwards each PayWallData to the onNext of the subject it holds.
 */
final class SubscriptionExpiredViewModel$3 extends g implements b_2 {
   @Override
   public final Object invoke(Object value) {
      this.invoke((PayWallData)value);
      return m.a;
   }

   public final void invoke(PayWallData value) {
      // Throws if the value is null, so a null state never reaches the subject.
      h.b(value, "p1");
      ((io.reactivex.h.b_2)this.receiver).onNext(value);
   }

   SubscriptionExpiredViewModel$3(io.reactivex.h.b_2 subject) {
      // Arity 1: one argument per call, with the subject as receiver.
      super(1, subject);
   }

   @Override
   public final String getName() {
      return "onNext";
   }

   @Override
   public final d getOwner() {
      return kotlin.c.b.m.a(io.reactivex.h.b_2.class);
   }

   @Override
   public final String getSignature() {
      return "onNext(Ljava/lang/Object;)V";
   }
}
