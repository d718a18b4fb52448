/*
 * Passes only dialog type 0, through one shared INSTANCE; unboxing means a null type throws
 * NullPointerException.
 */
package app.again.android.viewmodels.misc;

import io.reactivex.functions.Predicate;

final class IsAnotherMatchTypePredicate implements Predicate<Integer> {

    @Override
    public final boolean test(Integer type) {
        return type == 0;
    }

    public static final IsAnotherMatchTypePredicate INSTANCE = new IsAnotherMatchTypePredicate();
}
