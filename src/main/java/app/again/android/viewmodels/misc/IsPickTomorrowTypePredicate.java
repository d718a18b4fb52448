/*
 * Passes only dialog type 1, through one shared INSTANCE; unboxing means a null type throws
 * NullPointerException.
 */
package app.again.android.viewmodels.misc;

import io.reactivex.functions.Predicate;

final class IsPickTomorrowTypePredicate implements Predicate<Integer> {

    @Override
    public final boolean test(Integer type) {
        return 1 == type;
    }

    public static final IsPickTomorrowTypePredicate INSTANCE = new IsPickTomorrowTypePredicate();
}
