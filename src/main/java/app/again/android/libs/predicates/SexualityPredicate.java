/*
 * Static checks that classify the signed-in user from their gender and interestedIn values; all of
 * them throw on a null user.
 */
package app.again.android.libs.predicates;

import app.again.android.models.UserMe;
import app.again.android.models.enums.Gender;
import app.again.android.models.enums.InterestedIn;

import kotlin.jvm.internal.Intrinsics;

public final class SexualityPredicate {
    public static final SexualityPredicate INSTANCE = new SexualityPredicate();

    private SexualityPredicate() {

    }

    public static boolean isGay(UserMe user) {
        Intrinsics.checkParameterIsNotNull(user, "user");
        // True when the user's interest equals their own gender. BOTH never counts here, so a
        // bisexual user is neither gay nor straight.
        return (user.getInterestedIn() == InterestedIn.MAN && user.getGender() == Gender.MAN) ||
                (user.getInterestedIn() == InterestedIn.WOMAN && user.getGender() == Gender.WOMAN);
    }

    public static boolean isBiSexual(UserMe user) {
        Intrinsics.checkParameterIsNotNull(user, "user");
        return user.getInterestedIn() == InterestedIn.BOTH;
    }

    public static boolean isStraight(UserMe user) {
        Intrinsics.checkParameterIsNotNull(user, "user");
        // Only opposite-gender pairs count. If gender is neither MAN nor WOMAN, both isGay and
        // isStraight return false.
        return (user.getInterestedIn() == InterestedIn.WOMAN && user.getGender() == Gender.MAN) ||
                (user.getInterestedIn() == InterestedIn.MAN && user.getGender() == Gender.WOMAN);
    }

    public static boolean isInterestedInWomen(UserMe user) {
        Intrinsics.checkParameterIsNotNull(user, "user");
        // Matches exactly WOMAN, so a user interested in BOTH gets false here and from
        // isInterestedInMen.
        return user.getInterestedIn() == InterestedIn.WOMAN;
    }

    public static boolean isInterestedInMen(UserMe user) {
        Intrinsics.checkParameterIsNotNull(user, "user");
        return user.getInterestedIn() == InterestedIn.MAN;
    }

}
