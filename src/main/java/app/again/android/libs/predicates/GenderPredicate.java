/*
 * Static gender checks overloaded for three user models. The match User stores gender as a string,
 * which is compared with the codes "m" and "w". UserMe and UserRating use the Gender enum instead.
 * Each overload throws on a null user.
 */
package app.again.android.libs.predicates;

import app.again.android.models.UserMe;
import app.again.android.models.UserRating;
import app.again.android.models.enums.Gender;
import app.again.android.models.match.User;

import kotlin.jvm.internal.Intrinsics;

public final class GenderPredicate {
    public static final GenderPredicate INSTANCE = new GenderPredicate();

    private GenderPredicate() {

    }

    public static boolean isAMan(User user) {
        Intrinsics.checkParameterIsNotNull(user, "user");
        // areEqual is null-safe, so a null gender string makes both checks false. The comparison
        // is exact and case-sensitive, so "M" does not match.
        return Intrinsics.areEqual((Object) user.getGender(), (Object) "m");
    }

    public static boolean isAWoman(User user) {
        Intrinsics.checkParameterIsNotNull(user, "user");
        return Intrinsics.areEqual((Object) user.getGender(), (Object) "w");
    }

    public static boolean isAMan(UserMe user) {
        Intrinsics.checkParameterIsNotNull(user, "user");
        // Enum identity comparison: when the gender is null or neither MAN nor WOMAN, both UserMe
        // overloads return false.
        return user.getGender() == Gender.MAN;
    }

    public static boolean isAWoman(UserMe user) {
        Intrinsics.checkParameterIsNotNull(user, "user");
        return user.getGender() == Gender.WOMAN;
    }

    public static boolean isAMan(UserRating user) {
        Intrinsics.checkParameterIsNotNull(user, "user");
        return user.getGender() == Gender.MAN;
    }

    public static boolean isAWoman(UserRating user) {
        Intrinsics.checkParameterIsNotNull(user, "user");
        return user.getGender() == Gender.WOMAN;
    }
}
