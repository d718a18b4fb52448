/*
 * A single shared function object that reports whether a list is empty by delegating to
 * ListUtils.isEmpty. The view model maps each initial-fetch result through it to produce the
 * empty-ratings flag.
 */
package app.again.android.viewmodels.rating;

import app.again.android.libs.utils.ListUtils;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class IsEmptyFunction extends FunctionReference implements Function1 {
   public static final IsEmptyFunction INSTANCE;

   public final Object invoke(Object p1) {
      // A null argument throws here, so ListUtils only receives non-null lists.
      Intrinsics.checkParameterIsNotNull(p1, "p1");
      return ListUtils.isEmpty((List)p1);
   }

   static {
      IsEmptyFunction instance = new IsEmptyFunction();
      INSTANCE = instance;
   }

   IsEmptyFunction() {
      super(1);
   }

   /**
    * Owner, name and signature describe the referenced method for Kotlin reflection. They play no
    * part in invoke.
    */
   public final KDeclarationContainer getOwner() {
      return (KDeclarationContainer)Reflection.getOrCreateKotlinClass(ListUtils.class);
   }

   public final String getName() {
      return "isEmpty";
   }

   public final String getSignature() {
      return "isEmpty(Ljava/util/List;)Z";
   }
}
