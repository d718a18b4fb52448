/*
 * Declares the Observable outputs of the rate-profiles fragment view model, grouped by comments
 * into an up card, a down card and a bottom section. Lists of UserRating come through
 * profileNotYetRated, profileNotYetRatedNext and showRatingTutorial. Signal-only streams carry
 * Irrelevant. The report-dialog stream carries a Pair of an Integer and a UserRating.
 */
package app.again.android.viewmodels.rating.outputs;

import app.again.android.libs.rx.Irrelevant;
import app.again.android.models.UserRating;

import io.reactivex.Observable;

import java.util.List;

import kotlin.Pair;

public interface RateProfilesFragmentViewModelOutputs {

    Observable<List<UserRating>> profileNotYetRated();

    Observable<List<UserRating>> profileNotYetRatedNext();

    Observable<Integer> deleteUserAtPosition();

    Observable<UserRating> startChatRequestFlow();

    Observable<Float> updateQualityRatio();

    Observable<Irrelevant> showEmptyListViews();

    //Up card
    Observable<Boolean> displayLoading();

    Observable<String> showMoreRatingCard();

    Observable<Irrelevant> startPremiumMoreRatingFlow();

    Observable<Irrelevant> hideMoreRatingCard();

    //Down card

    Observable<String> showRateOurApp();

    Observable<Irrelevant> launchGooglePlay();

    //BOTTOM
    Observable<Pair<Integer, UserRating>> showReportUserDialog();

    Observable<Irrelevant> submitReportUserSuccessfully();

    Observable<List<UserRating>> showRatingTutorial();


}
