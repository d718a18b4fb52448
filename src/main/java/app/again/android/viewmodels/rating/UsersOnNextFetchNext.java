package app.again.android.viewmodels.rating;

import java.util.List;

import kotlin.c.a.b_2;
import kotlin.c.b.g;
import kotlin.c.b.h;
import kotlin.e.d;
import kotlin.m;

/**
 * Forwards the appended list to the users subject.
 */
final class UsersOnNextFetchNext extends g implements b_2 {
   /**
    * Rejects a null list before forwarding, then returns the unit value.
    */
   public final Object invoke(Object p1) {
      h.b(p1, "p1");
      ((io.reactivex.h.a_2)this.receiver).onNext((List)p1);
      return m.a;
   }

   UsersOnNextFetchNext(io.reactivex.h.a_2 users) {
      super(1, (Object)users);
   }

   public final d getOwner() {
      return (d)kotlin.c.b.m.a(io.reactivex.h.a_2.class);
   }

   public final String getName() {
      return "onNext";
   }

   public final String getSignature() {
      return "onNext(Ljava/lang/Object;)V";
   }
}
