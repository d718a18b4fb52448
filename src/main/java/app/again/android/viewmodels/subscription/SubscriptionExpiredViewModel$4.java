package app.again.android.viewmodels.subscription;

import app.again.android.libs.rx.Irrelevant;

import kotlin.c.a.b_2;
import kotlin.c.b.g;
import kotlin.c.b.h;
import kotlin.e.d;
import kotlin.m;

/**
 * Function wrapper that forwards each Irrelevant to the onNext of the subject it holds.
 */
final class SubscriptionExpiredViewModel$4 extends g implements b_2 {
   @Override
   public final Object invoke(Object value) {
      this.invoke((Irrelevant)value);
      return m.a;
   }

   public final void invoke(Irrelevant value) {
      // Throws if the value is null before the value is forwarded.
      h.b(value, "p1");
      ((io.reactivex.h.b_2)this.receiver).onNext(value);
   }

   SubscriptionExpiredViewModel$4(io.reactivex.h.b_2 subject) {
      // Arity 1, with the settings subject as receiver.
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
