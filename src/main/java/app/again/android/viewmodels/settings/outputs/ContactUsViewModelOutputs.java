package app.again.android.viewmodels.settings.outputs;

import io.reactivex.j;

/**
 * Streams the contact us view subscribes to.
 */
public interface ContactUsViewModelOutputs {

    /**
     * @return call for back navigation
     */
    j<Boolean> back();

    /**
     * @return enable edit text email
     */
    j<Boolean> enableEmailEditText();

    /**
     * @return display the tickets selected views
     */
    j<String> displayTicketSelectedViews();

    /**
     * @return display the tickets selected views no reason views
     */
    j<Boolean> displayTicketNoReasonViews();

    /**
     * @return show loading dialog while there are any requests ongoing to the server
     */
    j<Boolean> showLoadingDialog();

    /**
     * @return enable send button only when all values are entered
     */
    j<Boolean> setSendButtonIsEnabled();

    /**
     * @return hide the reason spinner when there is nothing to select
     */
    j<Boolean> enableReasonSpinner();

    /**
     * @return display the dialog for the user to type enter
     */
    j<Boolean> showDeleteAccountDialog();

    /**
     * @return true only when back button is clicked on the dialog
     */
    j<Boolean> deleteAccountCancelDialog();

    /**
     * @return enable or disable delete option in toolbar
     */
    j<Boolean> enableDeleteTypeOption();

    /**
     * @return true when user successfully sent message
     */
    j<Boolean> sendMessageSuccessfully();

    /**
     * @return true when a wrong word was typed in the delete account dialog
     */
    j<Boolean> deleteAccountBadWordTyped();

    /**
     * @return true when user successfully deleted account
     */
    j<Boolean> deleteAccountSuccessfully();

}
