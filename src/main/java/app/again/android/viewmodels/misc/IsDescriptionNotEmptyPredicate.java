/*
 * Passes a UserMe whose description StringUtils.isNotEmpty reports as non-empty; a null user
 * throws before the check, and INSTANCE is the shared stateless copy.
 */
package app.again.android.viewmodels.misc;

import app.again.android.libs.utils.StringUtils;
import app.again.android.models.UserMe;

import io.reactivex.functions.Predicate;

final class IsDescriptionNotEmptyPredicate implements Predicate<UserMe> {

    @Override
    public final boolean test(UserMe user) {
        return StringUtils.isNotEmpty(user.getDescription());
    }

    public static final IsDescriptionNotEmptyPredicate INSTANCE = new IsDescriptionNotEmptyPredicate();
}
