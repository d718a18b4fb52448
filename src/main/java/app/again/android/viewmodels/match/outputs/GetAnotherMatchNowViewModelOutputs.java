package app.again.android.viewmodels.match.outputs;

import app.again.android.models.match.Match;
import app.again.android.models.match.User;

import io.reactivex.j;

import java.util.List;

/**
 * Streams the screen subscribes to; each one stands for a single UI action to carry out when it
 * emits.
 */
public interface GetAnotherMatchNowViewModelOutputs {
    j<Boolean> back();

    j<Boolean> closeDueToFeatureNotUnlock();

    j<Integer> deleteUserAtPosition();

    j<List<User>> pickUsers();

    j<Boolean> showEmptyListViews();

    j<Boolean> showExplainDialog();

    j<Match> showMatchDialog();

    j<Boolean> showUnlockFeatureDialog();

    j<Boolean> showUserProfileDetails();

    j<User> startGetAnotherMatchNowFlow();

    j<Match> startLikeMessageFlow();
}
