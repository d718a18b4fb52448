package app.again.android.viewmodels.settings.outputs;

import app.again.android.libs.Tuple;

import io.reactivex.Observable;

import java.util.List;

import kotlin.Pair;

/**
 * Streams the match settings view subscribes to.
 */
public interface MatchSettingsViewModelOutputs {

    /**
     * @return call for back navigation
     */
    Observable<Boolean> back();

    /**
     * @return show loading dialog while there are any requests ongoing to the server
     */
    Observable<Boolean> showLoaderView();

    /**
     * @return hide the loader view
     */
    Observable<Boolean> hideLoaderView();

    /**
     * @return show the Edit profile details Activity
     */
    Observable<Boolean> showEditProfileDetails();

    /**
     * @return show the Edit age Activity
     */
    Observable<Pair<Integer, Integer>> showEditAgeActivity();

    /**
     * @return the age text to display
     */
    Observable<String> initAge();

    /**
     * @return show the Edit max distance Activity
     */
    Observable<Tuple<Integer, Integer, Integer>> showEditMaxDistanceActivity();

    /**
     * @return the max distance text to display
     */
    Observable<String> initDistance();

    /**
     * @return show the Edit ethnicity Activity
     */
    Observable<List<String>> showEditEthnicityActivity();

    /**
     * @return show alert dialog asking for saving or not the new ethnicities
     */
    Observable<Boolean> showAlertUpdateEthnicity();

    /**
     * @return enable the ethnicity row
     */
    Observable<Boolean> enableEthnicity();

    /**
     * @return the ethnicity text to display
     */
    Observable<String> initEthnicity();

    /**
     * @return show the Edit religion Activity
     */
    Observable<List<String>> showEditReligionActivity();

    /**
     * @return show alert dialog asking for saving or not the new religions
     */
    Observable<Boolean> showAlertUpdateReligion();

    /**
     * @return enable the religion row
     */
    Observable<Boolean> enableReligion();

    /**
     * @return the religion text to display
     */
    Observable<String> initReligion();

}
