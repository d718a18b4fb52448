/*
 * Declares four Observable outputs for the favorite-profile view model: a list of UserRating
 * values, a back signal carrying Irrelevant, and two streams that each carry one UserRating.
 */
package app.again.android.viewmodels.rating.outputs;

import app.again.android.libs.rx.Irrelevant;
import app.again.android.models.UserRating;

import io.reactivex.Observable;

import java.util.List;

public interface FavoriteUserProfileViewModelOutputs {
    Observable<List<UserRating>> favoriteProfiles();

    Observable<Irrelevant> back();

    Observable<UserRating> showPickTomorrowFlow();

    Observable<UserRating> showSendChatRequest();

}
