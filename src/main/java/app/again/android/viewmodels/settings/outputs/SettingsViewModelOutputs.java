package app.again.android.viewmodels.settings.outputs;

import app.again.android.ui.fragments.dialogs.MultiChoiceDialogFragment;

import io.reactivex.j;

import java.util.List;

import kotlin.h;

/**
 * Streams the settings view subscribes to.
 */
public interface SettingsViewModelOutputs {

    /**
     * @return call for back navigation
     */
    j<Boolean> back();

    /**
     * @return show inAppBrowser
     */
    j<h<String, String>> showWebView();

    /**
     * @return show inAppBrowser with the open source button
     */
    j<h<String, String>> showWebViewWithOSS();

    /**
     * @return show the email address +enabled edit mode if clicked on edit
     */
    j<String> showUpdateMailActivity();

    /**
     * @return show the email address +disable edit mode
     */
    j<String> initEmail();

    /**
     * @return enable email edition and rows like account and delete account
     */
    j<Boolean> enableEmailViews();

    /**
     * @return enable developer options
     */
    j<Boolean> enableDeveloperOptions();

    /**
     * @return show inAppBrowser that display crown guide
     */
    j<Boolean> showCrownGuideActivity();

    /**
     * @return show ContactUsActivity
     */
    j<Boolean> showContactUsActivity();

    /**
     * @return show DisableAccountDialogFragment with the choices to pick from
     */
    j<List<MultiChoiceDialogFragment.ChoiceValue>> showDisableAccountDialogFragment();

    /**
     * @return show the logout question dialog. Results will be received using the QuestionDialogFragmentListener
     */
    j<Boolean> showLogoutQuestionDialogFragment();

    /**
     * @return show loading dialog while there are any requests ongoing to the server
     */
    j<Boolean> showLoadingDialog();

    /**
     * @return returns the result from disabling the user
     */
    j<Boolean> disableUserSuccessFully();

    /**
     * @return returns when the result of patch user/me is successful
     */
    j<String> updateSettingsEmailSuccessfully();

    /**
     * @return returns when the result when delete account is successful
     */
    j<Boolean> deleteAccountSuccessfully();

    /**
     * @return display logout
     */
    j<Boolean> logout();

    /**
     * @return display delete account dialog to confirm the password
     */
    j<Boolean> showDeleteAccountConfirmationDialogFragment();

    /**
     * @return refuse deleting message into a toast and stay in dialog fragment
     */
    j<Boolean> showDeleteAccountReasonToShortToast();

    /**
     * @return if back click on dialog cancel and dimiss it
     */
    j<Boolean> cancelDeleteDialog();

    /**
     * @return display info dialog message from server
     */
    j<String> showInfoDialogFragment();
}
