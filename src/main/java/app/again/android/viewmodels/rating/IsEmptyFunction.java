package app.again.android.viewmodels.rating;

import app.again.android.libs.utils.ListUtils;

import java.util.List;

import kotlin.c.a.b_2;
import kotlin.c.b.g;
import kotlin.c.b.h;
import kotlin.c.b.m;
import kotlin.e.d;

/**
 * Maps a result list to the flag shown by the empty view; one shared stateless instance.
 */
final class IsEmptyFunction extends g implements b_2 {
   public static final IsEmptyFunction INSTANCE;

   public final Object invoke(Object p1) {
      h.b(p1, "p1");
      // The parameter is checked for null first, so isEmpty only ever receives a list here.
      return ListUtils.isEmpty((List)p1);
   }

   static {
      IsEmptyFunction instance = new IsEmptyFunction();
      INSTANCE = instance;
   }

   IsEmptyFunction() {
      super(1);
   }

   public final d getOwner() {
      return (d)m.a(ListUtils.class);
   }

   public final String getName() {
      return "isEmpty";
   }

   public final String getSignature() {
      return "isEmpty(Ljava/util/List;)Z";
   }
}
