/*
 * A bound function reference that pushes each list into the BehaviorSubject it was built with,
 * replacing the value that subject holds. The view model wires it to the results of a refresh.
 */
package app.again.android.viewmodels.rating;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KDeclarationContainer;
import kotlin.Unit;

final class UsersOnNextRefresh extends FunctionReference implements Function1 {
   public final Object invoke(Object p1) {
      // A null list throws here instead of reaching the subject.
      Intrinsics.checkParameterIsNotNull(p1, "p1");
      ((io.reactivex.subjects.BehaviorSubject)this.receiver).onNext((List)p1);
      return Unit.INSTANCE;
   }

   /**
    * The subject is kept as the bound receiver.
    */
   UsersOnNextRefresh(io.reactivex.subjects.BehaviorSubject users) {
      super(1, (Object)users);
   }

   public final KDeclarationContainer getOwner() {
      return (KDeclarationContainer)kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(io.reactivex.subjects.BehaviorSubject.class);
   }

   public final String getName() {
      return "onNext";
   }

   public final String getSignature() {
      return "onNext(Ljava/lang/Object;)V";
   }
}
