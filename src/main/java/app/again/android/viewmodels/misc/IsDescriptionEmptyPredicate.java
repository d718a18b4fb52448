/*
 * Passes a UserMe whose description StringUtils.isEmpty reports as empty; a null user throws
 * before the check, and INSTANCE is the shared stateless copy.
 */
package app.again.android.viewmodels.misc;

import app.again.android.libs.utils.StringUtils;
import app.again.android.models.UserMe;

import io.reactivex.functions.Predicate;

final class IsDescriptionEmptyPredicate implements Predicate<UserMe> {

    @Override
    public final boolean test(UserMe user) {
        return StringUtils.isEmpty(user.getDescription());
    }

    public static final IsDescriptionEmptyPredicate INSTANCE = new IsDescriptionEmptyPredicate();
}
