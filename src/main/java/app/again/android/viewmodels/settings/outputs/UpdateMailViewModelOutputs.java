package app.again.android.viewmodels.settings.outputs;

import app.again.android.models.enums.Gender;

import io.reactivex.Observable;

/**
 * Streams the update mail view subscribes to.
 */
public interface UpdateMailViewModelOutputs {

    /**
     * @return call for back navigation
     */
    Observable<Boolean> back();

    /**
     * @return show the email address +disable edit mode
     */
    Observable<String> initEmail();

    /**
     * @return enabled button save
     */
    Observable<Boolean> enableButtonSave();

    /**
     * @return Gender retrieved from the current user
     */
    Observable<Gender> userGenderRetrieved();

    /**
     * @return send the new email to settings activity
     */
    Observable<String> saveEmail();

}
