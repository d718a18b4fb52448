/*
 * Passes only dialog type 1, the same test as IsPickTomorrowTypePredicate; a null type throws
 * NullPointerException on unboxing.
 */
package app.again.android.viewmodels.misc;

import io.reactivex.functions.Predicate;

final class IsPickTomorrowTypeUnlockedPredicate implements Predicate<Integer> {

    @Override
    public final boolean test(Integer type) {
        return 1 == type;
    }

    public static final IsPickTomorrowTypeUnlockedPredicate INSTANCE = new IsPickTomorrowTypeUnlockedPredicate();
}
