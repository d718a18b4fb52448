/*
 * A bound function reference that pushes each Boolean it receives into the PublishSubject it was
 * built with. The view model routes the is-empty flag of the initial fetch through it.
 */
package app.again.android.viewmodels.rating;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.reflect.KDeclarationContainer;
import kotlin.Unit;

final class ShowEmptyRatingsViewsOnNext extends FunctionReference implements Function1 {
   public final Object invoke(Object p1) {
      ((io.reactivex.subjects.PublishSubject)this.receiver).onNext((Boolean)p1);
      return Unit.INSTANCE;
   }

   /**
    * The subject becomes the bound receiver, and invoke casts it back to PublishSubject before
    * calling onNext.
    */
   ShowEmptyRatingsViewsOnNext(io.reactivex.subjects.PublishSubject showEmptyRatingsViews) {
      super(1, (Object)showEmptyRatingsViews);
   }

   public final KDeclarationContainer getOwner() {
      return (KDeclarationContainer)kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(io.reactivex.subjects.PublishSubject.class);
   }

   public final String getName() {
      return "onNext";
   }

   public final String getSignature() {
      return "onNext(Ljava/lang/Object;)V";
   }
}
