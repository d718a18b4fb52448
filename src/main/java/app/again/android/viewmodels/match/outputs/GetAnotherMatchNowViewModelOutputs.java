/*
 * Declares eleven observable outputs that a view subscribes to on an implementing view model: six
 * Boolean signals, an Integer position, a list of User values, two Match streams and one User
 * stream.
 */
package app.again.android.viewmodels.match.outputs;

import app.again.android.models.match.Match;
import app.again.android.models.match.User;

import io.reactivex.Observable;

import java.util.List;

public interface GetAnotherMatchNowViewModelOutputs {
    Observable<Boolean> back();

    Observable<Boolean> closeDueToFeatureNotUnlock();

    Observable<Integer> deleteUserAtPosition();

    Observable<List<User>> pickUsers();

    Observable<Boolean> showEmptyListViews();

    Observable<Boolean> showExplainDialog();

    Observable<Match> showMatchDialog();

    Observable<Boolean> showUnlockFeatureDialog();

    Observable<Boolean> showUserProfileDetails();

    Observable<User> startGetAnotherMatchNowFlow();

    Observable<Match> startLikeMessageFlow();
}
