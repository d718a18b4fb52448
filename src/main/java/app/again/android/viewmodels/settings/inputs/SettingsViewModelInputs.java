package app.again.android.viewmodels.settings.inputs;

import app.again.android.libs.ui.toolbar.ToolbarView;
import app.again.android.ui.fragments.dialogs.EnterTextDialogFragment;
import app.again.android.ui.fragments.dialogs.QuestionDialogFragment;

/**
 * Calls from the settings view, including results from its text entry and question dialogs through
 * the inherited listeners.
 */
public interface SettingsViewModelInputs extends ToolbarView.BackDelegate, EnterTextDialogFragment.EnterTextDialogFragmentListener, QuestionDialogFragment.QuestionDialogFragmentListener {

    /**
     * called when the faq row it clicked
     */
    void onFaqClicked(final String title, final String url);

    /**
     * called when the crown guide row it clicked
     */
    void onCrownGuideClicked();

    /**
     * called when the tos row it clicked
     */
    void onTermsOfServiceClicked(final String title, final String url);

    /**
     * called when contact us row is clicked
     */
    void onContactUsClicked();

    /**
     * called when a disabled account is cliked
     */
    void onDisableAccountClicked();

    /**
     * called when delete account is clicked
     */
    void onDeleteAccountClicked();

    /**
     * called when email row is clicked
     */
    void onEmailClicked();

    /**
     * called when log out row is clicked
     */
    void onLogoutClicked();

    /**
     * called to display the Developer options
     */
    void displayDeveloperOptions();

    /**
     * called to disable the user
     */
    void onDisableUserClicked(final String identifier);

    /**
     * initiate the @User
     */
    void initUserMe();
}
