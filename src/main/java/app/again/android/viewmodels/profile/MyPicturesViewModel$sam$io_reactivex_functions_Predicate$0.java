/*
 * Lets a Kotlin one-argument function stand in for an RxJava Predicate, treating its Boolean
 * result as the test outcome.
 */
package app.again.android.viewmodels.profile;

import io.reactivex.functions.Predicate;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

// Adapts a Kotlin function to an Rx Predicate.
final class MyPicturesViewModel$sam$io_reactivex_functions_Predicate$0 implements Predicate {
    private final Function1 function;

    MyPicturesViewModel$sam$io_reactivex_functions_Predicate$0(Function1 function) {
        this.function = function;
    }

    public final boolean test(Object obj) {
        Object invoke = this.function.invoke(obj);
        Intrinsics.checkExpressionValueIsNotNull(invoke, "invoke(...)");
        // A null result fails the check above; a non-Boolean one throws ClassCastException here.
        return ((Boolean) invoke).booleanValue();
    }
}
