package app.again.android.viewmodels.rating.outputs;

import app.again.android.libs.rx.Irrelevant;
import app.again.android.models.UserRating;

import io.reactivex.j;

import java.util.List;

import kotlin.h;

/**
 * The first list output feeds the initial load and the next one feeds paging.
 */
public interface RateProfilesFragmentViewModelOutputs {

    j<List<UserRating>> profileNotYetRated();

    j<List<UserRating>> profileNotYetRatedNext();

    /**
     * Emits the list position of a row to remove.
     */
    j<Integer> deleteUserAtPosition();

    j<UserRating> startChatRequestFlow();

    j<Float> updateQualityRatio();

    j<Irrelevant> showEmptyListViews();

    //Up card
    j<Boolean> displayLoading();

    j<String> showMoreRatingCard();

    j<Irrelevant> startPremiumMoreRatingFlow();

    j<Irrelevant> hideMoreRatingCard();

    //Down card

    j<String> showRateOurApp();

    j<Irrelevant> launchGooglePlay();

    //BOTTOM
    j<h<Integer, UserRating>> showReportUserDialog();

    j<Irrelevant> submitReportUserSuccessfully();

    j<List<UserRating>> showRatingTutorial();


}
