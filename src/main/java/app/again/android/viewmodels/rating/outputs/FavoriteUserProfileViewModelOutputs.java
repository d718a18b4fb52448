package app.again.android.viewmodels.rating.outputs;

import app.again.android.libs.rx.Irrelevant;
import app.again.android.models.UserRating;

import io.reactivex.j;

import java.util.List;

/**
 * Lists of favorite profiles, plus navigation events triggered by one profile.
 */
public interface FavoriteUserProfileViewModelOutputs {
    j<List<UserRating>> favoriteProfiles();

    j<Irrelevant> back();

    j<UserRating> showPickTomorrowFlow();

    j<UserRating> showSendChatRequest();

}
