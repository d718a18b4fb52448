package app.again.android.viewmodels.rating;

import io.reactivex.c.f;

import kotlin.c.a.b_2;

/**
 * Adapts a Kotlin one-argument function to an Rx mapping function, returning its result unchanged.
 */
final class FavoriteUserProfileFunction implements f {
    private final b_2 function;


    @Override
    public final Object apply(Object p1) {
        return this.function.invoke(p1);
    }

    FavoriteUserProfileFunction(b_2 function) {
        this.function = function;
    }
}
