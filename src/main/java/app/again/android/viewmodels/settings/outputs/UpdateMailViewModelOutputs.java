package app.again.android.viewmodels.settings.outputs;

import app.again.android.models.enums.Gender;

import io.reactivex.j;

/**
 * Streams the update mail view subscribes to.
 */
public interface UpdateMailViewModelOutputs {

    /**
     * @return call for back navigation
     */
    j<Boolean> back();

    /**
     * @return show the email address +disable edit mode
     */
    j<String> initEmail();

    /**
     * @return enabled button save
     */
    j<Boolean> enableButtonSave();

    /**
     * @return Gender retrieved from the current user
     */
    j<Gender> userGenderRetrieved();

    /**
     * @return send the new email to settings activity
     */
    j<String> saveEmail();

}
