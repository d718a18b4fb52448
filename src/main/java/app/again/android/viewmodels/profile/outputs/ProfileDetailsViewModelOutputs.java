package app.again.android.viewmodels.profile.outputs;

import app.again.android.models.Education;
import app.again.android.models.Occupation;
import app.again.android.models.appconfig.TemporaryOption;
import app.again.android.models.appconfig.TemporaryProfileOption;
import app.again.android.models.enums.Gender;
import app.again.android.models.enums.InterestedIn;

import io.reactivex.Observable;

import java.util.Date;
import java.util.List;

import kotlin.Pair;

/**
 * Outputs of the profile details screen. The init outputs fill each row with its current value.
 * The showPick outputs open the matching picker with the value it needs.
 * showPickEthnicitiesActivity and showPickLanguagesActivity carry lists, since several values can
 * be held, while showPickReligionActivity carries a single String. showPickSexualityActivity pairs
 * Gender with InterestedIn. showPickTemporaryOptionActivity pairs the tapped option with its list
 * of choices. Employer and position both emit an Occupation, so the view needs to know which of
 * the two pickers it opens.
 */
public interface ProfileDetailsViewModelOutputs {

  /**
   * Emits when the screen should close.
   */
  Observable<Boolean> back();
  /** When we should enable the ethnicity view. */
  Observable<Boolean> enableEthnicityView();
  /** When we should enable the religion view. */
  Observable<Boolean> enableReligionView();
  /** When we should initialize the gender. */
  Observable<Pair<String,Integer>> initGender();
  /** When we should display the layout loading dialog */
  Observable<Boolean> displayLoadingDialog();
  /** When we should initialize the age */
  Observable<String> initAge();
  /** When we should initialize the height */
  Observable<String> initHeight();
  /** When we should initialize the user sexuality. */
  Observable<Integer> initSexuality();
  /** When we should initialize the kids information. */
  Observable<String> initKids();
  /** When we should initialize the smoking information. */
  Observable<String> initSmoking();
  /** When we should initialize the drinking information. */
  Observable<String> initDrinking();
  /** When we should initialize the education information. */
  Observable<String> initEducation();
  /** When we should initialize the employer information. */
  Observable<String> initEmployer();
  /** When we should initialize the position information. */
  Observable<String> initPosition();
  /** When we should initialize the speaks information. */
  Observable<String> initSpeaks();
  /** When we should initialize the user politics. */
  Observable<String> initPolitics();
  /** When we display the age alert dialog */
  Observable<Date> showCalendarDialog();
  /** When should print the gender alert dialog */
  Observable<Boolean> showGenderAlertDialog();
  /** When we display the get another match */
  Observable<Boolean> showGetAnotherMatch();
  /** When we should initialize the ethnicities. */
  Observable<String> initEthnicities();
  /** When we should initialize the religion. */
  Observable<String> initReligion();
  /** When should show pick ethnicities activity */
  Observable<List<String>> showPickEthnicitiesActivity();
  /** When should show pick religion activity */
  Observable<String> showPickReligionActivity();
  /** When should show pick sexuality activity */
  Observable<Pair<Gender, InterestedIn>> showPickSexualityActivity();
  /** When should show pick height activity */
  Observable<String> showPickHeightActivity();
  /** When should show pick kids activity */
  Observable<String> showPickKidsActivity();
  /** When should show pick smoking activity */
  Observable<String> showPickSmokingActivity();
  /** When should show pick drinking activity */
  Observable<String> showPickDrinkingActivity();
  /** When should show pick education activity */
  Observable<List<Education>> showPickEducationActivity();
  /** When should show pick languages activity */
  Observable<List<String>> showPickLanguagesActivity();
  /** When should show pick politics activity */
  Observable<String> showPickPoliticsActivity();

  /** When we should init the temporary profile options */
  Observable<List<TemporaryProfileOption>> initTemporaryProfileOptions();
  /** When should show pick Temporary Option */
  Observable<Pair<TemporaryProfileOption,List<TemporaryOption>>> showPickTemporaryOptionActivity();
  /** When should show the unlock feature dialog fragment */
  Observable<Boolean> showUnlockFeatureDialog();
  /** When should show pick Employer */
  Observable<Occupation> showPickEmployerActivity();
  /** When should show pick Position */
  Observable<Occupation> showPickPositionActivity();
}
