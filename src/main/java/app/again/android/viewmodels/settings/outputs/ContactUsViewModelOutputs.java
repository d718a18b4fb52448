package app.again.android.viewmodels.settings.outputs;

import io.reactivex.Observable;

/**
 * Streams the contact us view subscribes to.
 */
public interface ContactUsViewModelOutputs {

    /**
     * @return call for back navigation
     */
    Observable<Boolean> back();

    /**
     * @return enable edit text email
     */
    Observable<Boolean> enableEmailEditText();

    /**
     * @return display the tickets selected views
     */
    Observable<String> displayTicketSelectedViews();

    /**
     * @return display the tickets selected views no reason views
     */
    Observable<Boolean> displayTicketNoReasonViews();

    /**
     * @return show loading dialog while there are any requests ongoing to the server
     */
    Observable<Boolean> showLoadingDialog();

    /**
     * @return enable send button only when all values are entered
     */
    Observable<Boolean> setSendButtonIsEnabled();

    /**
     * @return hide the reason spinner when there is nothing to select
     */
    Observable<Boolean> enableReasonSpinner();

    /**
     * @return display the dialog for the user to type enter
     */
    Observable<Boolean> showDeleteAccountDialog();

    /**
     * @return true only when back button is clicked on the dialog
     */
    Observable<Boolean> deleteAccountCancelDialog();

    /**
     * @return enable or disable delete option in toolbar
     */
    Observable<Boolean> enableDeleteTypeOption();

    /**
     * @return true when user successfully sent message
     */
    Observable<Boolean> sendMessageSuccessfully();

    /**
     * @return true when a wrong word was typed in the delete account dialog
     */
    Observable<Boolean> deleteAccountBadWordTyped();

    /**
     * @return true when user successfully deleted account
     */
    Observable<Boolean> deleteAccountSuccessfully();

}
