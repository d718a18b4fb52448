package app.again.android.viewmodels.rating.outputs;

import app.again.android.models.UserRating;

import io.reactivex.j;

import java.util.List;

/**
 * Feeds the list, loading state, empty state and the two flows for one profile.
 */
public interface WhoRateMeFragmentViewModelOutputs {

    j<List<UserRating>> users();

    j<Boolean> isFetching();

    j<Boolean> showEmptyRatingsViews();

    j<UserRating> showSendChatRequestFlow();

    j<UserRating> showPickTomorrowFlow();

}
