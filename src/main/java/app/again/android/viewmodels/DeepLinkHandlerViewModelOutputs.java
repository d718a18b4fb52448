/*
 * Declares the observable outputs of the deep link handler view model, with one stream for each
 * screen it may ask to open. Each stream's element type is the payload a subscriber receives with
 * that request. These include String, Boolean, Integer, Irrelevant and map payloads.
 */
package app.again.android.viewmodels;

import app.again.android.libs.rx.Irrelevant;
import app.again.android.models.user.UserVoucherResult;

import io.reactivex.Observable;

import java.util.HashMap;

public interface DeepLinkHandlerViewModelOutputs {

    /** Emits when successfully consume voucher */
    Observable<UserVoucherResult> consumeVoucherSuccessfully();

    /** Emits boolean to check for fetching data needed. */
    Observable<Boolean> open();

    /** Emits string when should launch chat by name */
    Observable<String> openChat();

    /**
     * The only Integer payload among these outputs.
     */
    Observable<Integer> openCrownGift();

    Observable<String> openNewChat();

    Observable<String> openMatchDetails();

    Observable<String> openLikeMessage();

    Observable<String> openChatRequest();

    Observable<Irrelevant> openTopRating();

    Observable<Irrelevant> openNewRating();

    Observable<Boolean> openPickLocation();

    Observable<Boolean> openPickTomorrow();

    Observable<Boolean> openChatConnections();

    Observable<Boolean> openProfile();

    Observable<Boolean> openProfileDetails();

    Observable<String> openEditPictures();


    Observable<String> openSettings();

    Observable<Boolean> openMatchPreferences();

    Observable<Boolean> openMatchHistory();

    Observable<Boolean> openDescription();

    Observable<Boolean> openContactUs();

    Observable<Boolean> openSplashScreen();

    Observable<Boolean> openSubscription();

    Observable<Boolean> openSubscriptionTrial();

    Observable<Boolean> openRating();

    Observable<Boolean> openInApp();

    /**
     * The only map payload: each emission is one HashMap of string keys to string values.
     */
    Observable<HashMap<String, String>> openWebView();

    Observable<Boolean> openWelcome();
}
