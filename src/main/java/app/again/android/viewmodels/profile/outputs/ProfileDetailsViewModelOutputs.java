package app.again.android.viewmodels.profile.outputs;

import app.again.android.models.Education;
import app.again.android.models.Occupation;
import app.again.android.models.appconfig.TemporaryOption;
import app.again.android.models.appconfig.TemporaryProfileOption;
import app.again.android.models.enums.Gender;
import app.again.android.models.enums.InterestedIn;

import io.reactivex.j;

import java.util.Date;
import java.util.List;

import kotlin.h;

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
  j<Boolean> back();
  /** When we should enable the ethnicity view. */
  j<Boolean> enableEthnicityView();
  /** When we should enable the religion view. */
  j<Boolean> enableReligionView();
  /** When we should initialize the gender. */
  j<h<String,Integer>> initGender();
  /** When we should display the layout loading dialog */
  j<Boolean> displayLoadingDialog();
  /** When we should initialize the age */
  j<String> initAge();
  /** When we should initialize the height */
  j<String> initHeight();
  /** When we should initialize the user sexuality. */
  j<Integer> initSexuality();
  /** When we should initialize the kids information. */
  j<String> initKids();
  /** When we should initialize the smoking information. */
  j<String> initSmoking();
  /** When we should initialize the drinking information. */
  j<String> initDrinking();
  /** When we should initialize the education information. */
  j<String> initEducation();
  /** When we should initialize the employer information. */
  j<String> initEmployer();
  /** When we should initialize the position information. */
  j<String> initPosition();
  /** When we should initialize the speaks information. */
  j<String> initSpeaks();
  /** When we should initialize the user politics. */
  j<String> initPolitics();
  /** When we display the age alert dialog */
  j<Date> showCalendarDialog();
  /** When should print the gender alert dialog */
  j<Boolean> showGenderAlertDialog();
  /** When we display the get another match */
  j<Boolean> showGetAnotherMatch();
  /** When we should initialize the ethnicities. */
  j<String> initEthnicities();
  /** When we should initialize the religion. */
  j<String> initReligion();
  /** When should show pick ethnicities activity */
  j<List<String>> showPickEthnicitiesActivity();
  /** When should show pick religion activity */
  j<String> showPickReligionActivity();
  /** When should show pick sexuality activity */
  j<h<Gender, InterestedIn>> showPickSexualityActivity();
  /** When should show pick height activity */
  j<String> showPickHeightActivity();
  /** When should show pick kids activity */
  j<String> showPickKidsActivity();
  /** When should show pick smoking activity */
  j<String> showPickSmokingActivity();
  /** When should show pick drinking activity */
  j<String> showPickDrinkingActivity();
  /** When should show pick education activity */
  j<List<Education>> showPickEducationActivity();
  /** When should show pick languages activity */
  j<List<String>> showPickLanguagesActivity();
  /** When should show pick politics activity */
  j<String> showPickPoliticsActivity();

  /** When we should init the temporary profile options */
  j<List<TemporaryProfileOption>> initTemporaryProfileOptions();
  /** When should show pick Temporary Option */
  j<h<TemporaryProfileOption,List<TemporaryOption>>> showPickTemporaryOptionActivity();
  /** When should show the unlock feature dialog fragment */
  j<Boolean> showUnlockFeatureDialog();
  /** When should show pick Employer */
  j<Occupation> showPickEmployerActivity();
  /** When should show pick Position */
  j<Occupation> showPickPositionActivity();
}
