package app.again.android.viewmodels.settings.outputs;

import app.again.android.ui.fragments.dialogs.MultiChoiceDialogFragment;

import io.reactivex.Observable;

import java.util.List;

import kotlin.Pair;

/**
 * Streams the settings view subscribes to.
 */
public interface SettingsViewModelOutputs {

    /**
     * @return call for back navigation
     */
    Observable<Boolean> back();

    /**
     * @return show inAppBrowser
     */
    Observable<Pair<String, String>> showWebView();

    /**
     * @return show inAppBrowser with the open source button
     */
    Observable<Pair<String, String>> showWebViewWithOSS();

    /**
     * @return show the email address +enabled edit mode if clicked on edit
     */
    Observable<String> showUpdateMailActivity();

    /**
     * @return show the email address +disable edit mode
     */
    Observable<String> initEmail();

    /**
     * @return enable email edition and rows like account and delete account
     */
    Observable<Boolean> enableEmailViews();

    /**
     * @return enable developer options
     */
    Observable<Boolean> enableDeveloperOptions();

    /**
     * @return show inAppBrowser that display crown guide
     */
    Observable<Boolean> showCrownGuideActivity();

    /**
     * @return show ContactUsActivity
     */
    Observable<Boolean> showContactUsActivity();

    /**
     * @return show DisableAccountDialogFragment with the choices to pick from
     */
    Observable<List<MultiChoiceDialogFragment.ChoiceValue>> showDisableAccountDialogFragment();

    /**
     * @return show the logout question dialog. Results will be received using the QuestionDialogFragmentListener
     */
    Observable<Boolean> showLogoutQuestionDialogFragment();

    /**
     * @return show loading dialog while there are any requests ongoing to the server
     */
    Observable<Boolean> showLoadingDialog();

    /**
     * @return returns the result from disabling the user
     */
    Observable<Boolean> disableUserSuccessFully();

    /**
     * @return returns when the result of patch user/me is successful
     */
    Observable<String> updateSettingsEmailSuccessfully();

    /**
     * @return returns when the result when delete account is successful
     */
    Observable<Boolean> deleteAccountSuccessfully();

    /**
     * @return display logout
     */
    Observable<Boolean> logout();

    /**
     * @return display delete account dialog to confirm the password
     */
    Observable<Boolean> showDeleteAccountConfirmationDialogFragment();

    /**
     * @return refuse deleting message into a toast and stay in dialog fragment
     */
    Observable<Boolean> showDeleteAccountReasonToShortToast();

    /**
     * @return if back click on dialog cancel and dimiss it
     */
    Observable<Boolean> cancelDeleteDialog();

    /**
     * @return display info dialog message from server
     */
    Observable<String> showInfoDialogFragment();
}
