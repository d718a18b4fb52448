/*
 * Abstract contract for signed-in user state, with no implementation here: login takes the user
 * and access token together, refresh takes a new UserMe, and the update and crown methods change
 * single values. toObservable exposes the user as an Observable; how values are stored and emitted
 * is left to subclasses.
 */
package app.again.android.libs;

import app.again.android.models.UserMe;

import io.reactivex.Observable;

import java.util.List;

import kotlin.Pair;

public abstract class CurrentUserType {
    public abstract void login(UserMe user, String accessToken);
    public abstract void logout();

    public abstract void refresh(UserMe user);

    public abstract UserMe getUser();

    public abstract String getAccessToken();
    public abstract boolean isLoggedIn();

    public abstract void updateEmail(String email);
    public abstract void updateFacebookProcessingStatus(boolean isProcessing);
    public abstract void updatePictureVerifyStatus(boolean isPictureVerified);
    public abstract void updateRatingStatus(boolean isRated);
    public abstract void setAccessToken(String accessToken);

    public abstract void updateNextMatchTimestamp(long timestamp);
    public abstract void updateQualityRatio(float ratio);

    public abstract void updatePreferenceMatchDistance(double distance);
    /**
     * The range is a Pair of two Integers; which end comes first is fixed by the implementation.
     */
    public abstract void updatePreferenceMatchAgeRage(Pair<Integer, Integer> range);
    public abstract void updatePreferenceMatchReligions(List<String> religionCodes);
    public abstract void updatePreferenceMatchEthnicities(List<String> ethnicityCodes);

    public abstract void decreaseCrownsBy(int amount);
    public abstract void increaseCrownsBy(int amount);

    public abstract Observable<UserMe> toObservable();

}
