/*
 * Declares the who-rate-me fragment outputs: a UserRating list, three Boolean state streams, and
 * two streams that each carry one UserRating.
 */
package app.again.android.viewmodels.rating.outputs;

import app.again.android.models.UserRating;

import io.reactivex.Observable;

import java.util.List;

public interface WhoRateMeFragmentViewModelOutputs {

    Observable<List<UserRating>> users();

    Observable<Boolean> isFetching();

    Observable<Boolean> showEmptyRatingsViews();

    Observable<UserRating> showSendChatRequestFlow();

    Observable<UserRating> showPickTomorrowFlow();

}
