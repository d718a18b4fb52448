package app.again.android.viewmodels.settings.outputs;

import app.again.android.libs.Tuple;

import io.reactivex.j;

import java.util.List;

import kotlin.h;

/**
 * Streams the match settings view subscribes to.
 */
public interface MatchSettingsViewModelOutputs {

    /**
     * @return call for back navigation
     */
    j<Boolean> back();

    /**
     * @return show loading dialog while there are any requests ongoing to the server
     */
    j<Boolean> showLoaderView();

    /**
     * @return hide the loader view
     */
    j<Boolean> hideLoaderView();

    /**
     * @return show the Edit profile details Activity
     */
    j<Boolean> showEditProfileDetails();

    /**
     * @return show the Edit age Activity
     */
    j<h<Integer, Integer>> showEditAgeActivity();

    /**
     * @return the age text to display
     */
    j<String> initAge();

    /**
     * @return show the Edit max distance Activity
     */
    j<Tuple<Integer, Integer, Integer>> showEditMaxDistanceActivity();

    /**
     * @return the max distance text to display
     */
    j<String> initDistance();

    /**
     * @return show the Edit ethnicity Activity
     */
    j<List<String>> showEditEthnicityActivity();

    /**
     * @return show alert dialog asking for saving or not the new ethnicities
     */
    j<Boolean> showAlertUpdateEthnicity();

    /**
     * @return enable the ethnicity row
     */
    j<Boolean> enableEthnicity();

    /**
     * @return the ethnicity text to display
     */
    j<String> initEthnicity();

    /**
     * @return show the Edit religion Activity
     */
    j<List<String>> showEditReligionActivity();

    /**
     * @return show alert dialog asking for saving or not the new religions
     */
    j<Boolean> showAlertUpdateReligion();

    /**
     * @return enable the religion row
     */
    j<Boolean> enableReligion();

    /**
     * @return the religion text to display
     */
    j<String> initReligion();

}
