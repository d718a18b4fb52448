/*
 * A bound function reference that forwards each list it receives into the PublishSubject it was
 * built with. The view model uses it to push initial-fetch results into a relay subject that two
 * downstream subscriptions share.
 */
package app.again.android.viewmodels.rating;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KDeclarationContainer;
import kotlin.Unit;

final class ResultInitOnNext extends FunctionReference implements Function1 {
   public final Object invoke(Object p1) {
      // A null list throws here and never reaches the subject.
      Intrinsics.checkParameterIsNotNull(p1, "p1");
      ((io.reactivex.subjects.PublishSubject)this.receiver).onNext((List)p1);
      return Unit.INSTANCE;
   }

   /**
    * The subject is stored as the bound receiver and cast back in invoke.
    */
   ResultInitOnNext(io.reactivex.subjects.PublishSubject results) {
      super(1, (Object)results);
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
