/*
 * Adapts a Kotlin Function1 to an RxJava Function; the view model hands it to switchMap, so each
 * offset maps to a fetch Observable.
 */
package app.again.android.viewmodels.rating;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

final class FavoriteUserProfileFunction implements Function {
    private final Function1 function;


    @Override
    public final Object apply(Object p1) {
        return this.function.invoke(p1);
    }

    FavoriteUserProfileFunction(Function1 function) {
        this.function = function;
    }
}
