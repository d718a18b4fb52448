/*
 * Passes only dialog type 0, the same test as IsAnotherMatchTypePredicate; a null type throws
 * NullPointerException on unboxing.
 */
package app.again.android.viewmodels.misc;

import io.reactivex.functions.Predicate;

final class IsAnotherMatchTypeUnlockedPredicate implements Predicate<Integer> {

    @Override
    public final boolean test(Integer type) {
        return type == 0;
    }

    public static final IsAnotherMatchTypeUnlockedPredicate INSTANCE = new IsAnotherMatchTypeUnlockedPredicate();
}
