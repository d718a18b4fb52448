package app.again.android.viewmodels;

import app.again.android.libs.rx.Irrelevant;
import app.again.android.models.user.UserVoucherResult;

import io.reactivex.j;

import java.util.HashMap;

/**
 * Each stream emits when the deep link resolves to that destination; the emitted value carries the
 * destination's parameter or a flag.
 */
public interface DeepLinkHandlerViewModelOutputs {

    /** Emits when successfully consume voucher */
    j<UserVoucherResult> consumeVoucherSuccessfully();

    /** Emits boolean to check for fetching data needed. */
    j<Boolean> open();

    /** Emits string when should launch chat by name */
    j<String> openChat();

    j<Integer> openCrownGift();

    j<String> openNewChat();

    j<String> openMatchDetails();

    j<String> openLikeMessage();

    j<String> openChatRequest();

    j<Irrelevant> openTopRating();

    j<Boolean> openPickLocation();

    j<Boolean> openPickTomorrow();

    j<Boolean> openChatConnections();

    j<Boolean> openProfile();

    j<Boolean> openProfileDetails();

    j<String> openEditPictures();


    j<String> openSettings();

    j<Boolean> openMatchPreferences();

    j<Boolean> openMatchHistory();

    j<Boolean> openDescription();

    j<Boolean> openContactUs();

    j<Boolean> openSplashScreen();

    j<Boolean> openSubscription();

    j<Boolean> openSubscriptionTrial();

    j<Boolean> openRating();

    j<Boolean> openInApp();

    /**
     * Emits a map of string parameters for opening a web view.
     */
    j<HashMap<String, String>> openWebView();

    j<Boolean> openWelcome();
}
