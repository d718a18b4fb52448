package app.again.android.viewmodels.rating;

import kotlin.c.a.b_2;
import kotlin.c.b.g;
import kotlin.e.d;
import kotlin.m;

/**
 * Forwards the empty flag to the empty-view subject.
 */
final class ShowEmptyRatingsViewsOnNext extends g implements b_2 {
   /**
    * Unlike the list forwarders, no null check is done before emitting.
    */
   public final Object invoke(Object p1) {
      ((io.reactivex.h.b_2)this.receiver).onNext((Boolean)p1);
      return m.a;
   }

   ShowEmptyRatingsViewsOnNext(io.reactivex.h.b_2 showEmptyRatingsViews) {
      super(1, (Object)showEmptyRatingsViews);
   }

   public final d getOwner() {
      return (d)kotlin.c.b.m.a(io.reactivex.h.b_2.class);
   }

   public final String getName() {
      return "onNext";
   }

   public final String getSignature() {
      return "onNext(Ljava/lang/Object;)V";
   }
}
