/*
 * Shows the user's profile details as a list of rows, each row displaying one attribute, and sends
 * every user action to a ProfileDetailsViewModel. Row clicks go to the view model's inputs, and
 * the view model answers through output streams. Those streams either fill a row's value text or
 * ask the Router to open a picker screen with the current value. onCreate binds the resources and
 * views, injects the Router, and subscribes to all outputs and error streams on the UI thread with
 * AutoDispose. Only after that does it fire the three trigger inputs, so the first values they
 * produce already have subscribers. Update and fetch errors all end as short toasts.
 */
package app.again.android.ui.activities.profile;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import app.again.android.R;
import app.again.android.libs.rooters.Router;
import app.again.android.libs.rx.transformers.Transformers;
import app.again.android.libs.ui.toolbar.ToolbarView;
import app.again.android.libs.utils.StringUtils;
import app.again.android.libs.utils.ToastUtils;
import app.again.android.libs.utils.TransitionUtils;
import app.again.android.models.Education;
import app.again.android.models.Occupation;
import app.again.android.models.appconfig.TemporaryOption;
import app.again.android.models.appconfig.TemporaryProfileOption;
import app.again.android.models.enums.Gender;
import app.again.android.models.enums.InterestedIn;
import app.again.android.network.webservices.jsonmodels.ErrorEnvelope;
import app.again.android.ui.activities.MotherActivity;
import app.again.android.ui.customview.OnceProfileItemLinearLayout;
import app.again.android.ui.fragments.dialogs.AlertDialogFragment;
import app.again.android.ui.fragments.dialogs.UnlockFeatureDialogFragment;
import app.again.android.viewmodels.profile.ProfileDetailsViewModel;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.uber.autodispose.AutoDispose;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import kotlin.Pair;

/**
 * The viewModel field with its inputs, outputs and errors comes from MotherActivity, typed here as
 * ProfileDetailsViewModel. It is usable only after attachViewModel runs at the start of onCreate.
 */
public class ProfileDetailsActivity extends MotherActivity<ProfileDetailsViewModel> {
  /**
   * Fragment tag for the birthday date picker shown by showCalendarDialog.
   */
  private static final String DIALOG_TAG = "DIALOG_TAG";
  /**
   * ButterKnife fills these string resources during ButterKnife.bind in onCreate, so they are null
   * before it. Most are screen titles handed to the Router's pick screens.
   */
  @BindString(R.string.com_once_strings_label_navbar_profile_details)
  protected String mProfileDetailsToolbarTitle;
  /**
   * Body text of the gender alert, shown with mTextTitleAlert as its title in
   * showGenderAlertDialog.
   */
  @BindString(R.string.com_once_strings_errors_change_gender_support)
  protected String mTestMessageAlertGender;
  @BindString(R.string.com_once_strings_label_dialog_title_passed)
  protected String mTextTitleAlert;
  @BindString(R.string.com_once_strings_title_settings_sexuality)
  protected String mSexualityTitleText;
  /**
   * The three sexuality labels are passed to goToPickSexuality in the order straight, gay,
   * bisexual, after the sexuality title.
   */
  @BindString(R.string.com_once_strings_word_straight)
  protected String mSexualityStraightText;
  @BindString(R.string.com_once_strings_word_gay)
  protected String mSexualityGayText;
  @BindString(R.string.com_once_strings_word_bisexual)
  protected String mSexualityBisexualText;
  /**
   * Display text initGender puts in the gender row for the codes "m" and "w".
   */
  @BindString(R.string.com_once_strings_word_male)
  protected String mGenderMaleText;
  @BindString(R.string.com_once_strings_word_female)
  protected String mGenderFemaleText;
  @BindString(R.string.com_once_strings_title_profile_height)
  protected String mHeightTitleText;
  @BindString(R.string.com_once_strings_title_settings_religion)
  protected String mReligionTitleText;
  @BindString(R.string.com_once_strings_title_profile_education)
  protected String mEducationTitleText;
  @BindString(R.string.com_once_strings_title_profile_Position)
  protected String mPositionTitleText;
  /**
   * Position and employer each pass a title and a separate label to their pick screens.
   */
  @BindString(R.string.com_once_strings_label_profile_position)
  protected String mPositionLabelText;
  @BindString(R.string.com_once_strings_title_profile_Employer)
  protected String mEmployerTitleText;
  @BindString(R.string.com_once_strings_label_profile_employer)
  protected String mEmployerLabelText;
  @BindString(R.string.com_once_strings_title_profile_languages)
  protected String mLanguageTitle;
  @BindString(R.string.com_once_strings_title_settings_ethnicity)
  protected String mEthnicityTitleText;
  @BindString(R.string.com_once_strings_title_profile_politics)
  protected String mPoliticsTitle;
  @BindString(R.string.com_once_strings_title_profile_kids)
  protected String mKidsTitle;
  @BindString(R.string.com_once_strings_title_profile_drinking)
  protected String mDrinkingTitle;
  @BindString(R.string.com_once_strings_title_profile_smoking)
  protected String mSmokingTitle;

  @BindView(R.id.mSexualitySettingsItem)
  protected OnceProfileItemLinearLayout mSexualitySettingsItem;
  @BindView(R.id.mProfileGenderOnceProfileItem)
  protected OnceProfileItemLinearLayout mProfileGenderOnceProfileItem;
  @BindView(R.id.mProfileAgeOnceProfileItem)
  protected OnceProfileItemLinearLayout mProfileAgeOnceProfileItem;
  @BindView(R.id.mProfileHeightOnceProfileItem)
  protected OnceProfileItemLinearLayout mProfileHeightOnceProfileItem;
  @BindView(R.id.mProfileEthnicityOnceProfileItem)
  protected OnceProfileItemLinearLayout mProfileEthnicityOnceProfileItem;
  @BindView(R.id.mProfileReligionOnceProfileItem)
  protected OnceProfileItemLinearLayout mProfileReligionOnceProfileItem;
  @BindView(R.id.mProfileEducationOnceProfileItem)
  protected OnceProfileItemLinearLayout mProfileEducationOnceProfileItem;
  @BindView(R.id.mProfilePositionOnceProfileItem)
  protected OnceProfileItemLinearLayout mProfilePositionOnceProfileItem;
  @BindView(R.id.mProfileEmployerOnceProfileItem)
  protected OnceProfileItemLinearLayout mProfileEmployerOnceProfileItem;
  @BindView(R.id.mProfileSpeaksOnceProfileItem)
  protected OnceProfileItemLinearLayout mProfileSpeaksOnceProfileItem;
  @BindView(R.id.mProfilePoliticsOnceProfileItem)
  protected OnceProfileItemLinearLayout mProfilePoliticsOnceProfileItem;
  @BindView(R.id.mProfileKidsOnceProfileItem)
  protected OnceProfileItemLinearLayout mProfileKidsOnceProfileItem;
  @BindView(R.id.mProfileDrinkingOnceProfileItem)
  protected OnceProfileItemLinearLayout mProfileDrinkingOnceProfileItem;
  @BindView(R.id.mProfileSmokingOnceProfileItem)
  protected OnceProfileItemLinearLayout mProfileSmokingOnceProfileItem;

  /**
   * Container the temporary-option rows are appended to at runtime, after the rows that come from
   * the layout.
   */
  @BindView(R.id.mProfileItemsListLinearLayout)
  protected LinearLayout mProfileItemsListLinearLayout;
  @BindView(R.id.mToolbarView)
  protected ToolbarView mToolbarView;

  /**
   * Injected by component().inject(this) in onCreate, so any navigation before that call would
   * find it null.
   */
  @Inject
  protected Router mRouter;

  /**
   * The click handlers only forward the tap. Whether a picker or dialog opens is decided by the
   * view model emitting the matching show output that onCreate subscribes to.
   */
  @OnClick(R.id.mSexualitySettingsItem)
  protected void onSexualityClicked() {
    this.viewModel.inputs.onSexualityClicked();
  }

  /**
   * No gender picker is opened from this activity. For gender it only reacts to initGender and
   * showGenderAlertDialog.
   */
  @OnClick(R.id.mProfileGenderOnceProfileItem)
  protected void onGenderClicked() {
    this.viewModel.inputs.onGenderClicked();
  }

  /**
   * The date chosen here comes back through viewModel.inputs, which showCalendarDialog registers
   * as the date picker's listener.
   */
  @OnClick(R.id.mProfileAgeOnceProfileItem)
  protected void onProfileAgeClicked() {
    this.viewModel.inputs.onProfileAgeClicked();
  }

  @OnClick(R.id.mProfileHeightOnceProfileItem)
  protected void onProfileHeightClicked() {
    this.viewModel.inputs.onProfileHeightClicked();
  }

  @OnClick(R.id.mProfileEthnicityOnceProfileItem)
  protected void onProfileEthnicityClicked() {
    this.viewModel.inputs.onProfileEthnicityClicked();
  }

  @OnClick(R.id.mProfileReligionOnceProfileItem)
  protected void onProfileReligionClicked() {
    this.viewModel.inputs.onProfileReligionClicked();
  }

  @OnClick(R.id.mProfileEducationOnceProfileItem)
  protected void onProfileEducationClicked() {
    this.viewModel.inputs.onProfileEducationClicked();
  }

  @OnClick(R.id.mProfilePositionOnceProfileItem)
  protected void onProfilePositionClicked() {
    this.viewModel.inputs.onProfilePositionClicked();
  }

  @OnClick(R.id.mProfileEmployerOnceProfileItem)
  protected void onProfileEmployerClicked() {
    this.viewModel.inputs.onProfileEmployerClicked();
  }

  @OnClick(R.id.mProfileSpeaksOnceProfileItem)
  protected void onProfileSpeaksClicked() {
    this.viewModel.inputs.onProfileSpeaksClicked();
  }

  @OnClick(R.id.mProfilePoliticsOnceProfileItem)
  protected void onProfilePoliticsClicked() {
    this.viewModel.inputs.onProfilePoliticsClicked();
  }

  @OnClick(R.id.mProfileKidsOnceProfileItem)
  protected void onProfileKidsClicked() {
    this.viewModel.inputs.onProfileKidsClicked();
  }

  @OnClick(R.id.mProfileDrinkingOnceProfileItem)
  protected void onProfileDrinkingClicked() {
    this.viewModel.inputs.onProfileDrinkingClicked();
  }

  @OnClick(R.id.mProfileSmokingOnceProfileItem)
  protected void onProfileSmokingClicked() {
    this.viewModel.inputs.onProfileSmokingClicked();
  }

  /**
   * The view model is attached first, because the toolbar setup and every subscription below read
   * viewModel. Views and the Router can only be used after ButterKnife.bind and inject, so all
   * view work follows those two calls.
   */
  @Override public void onCreate(@Nullable Bundle bundle) {
    attachViewModel(ProfileDetailsViewModel::new, bundle);
    super.onCreate(bundle);
    setContentView(R.layout.activity_frame_with_toolbar, R.layout.activity_profile_details);
    ButterKnife.bind(this);
    component().inject(this);

    // A back tap on the toolbar goes to the view model rather than closing the screen directly.
    // The view model's back() output, subscribed just below, then calls back().
    this.mToolbarView.setBackDelegate(this.viewModel.inputs);
    this.mToolbarView.setCurrentMode(ToolbarView.Mode.NAV_BACK);
    this.mToolbarView.setTitle(this.mProfileDetailsToolbarTitle);

    /*******************/
    /** Output events **/
    /*******************/
    this.viewModel.outputs.back()
        .compose(Transformers.observeForUI())
        .as(AutoDispose.autoDisposable(getScopeProvider()))
        .subscribe(__ -> back());
    // Every subscription follows one pattern: observeForUI moves delivery to the UI thread, and
    // autoDisposable ties the subscription to the activity's scope provider.
    this.viewModel.outputs.enableEthnicityView()
        .compose(Transformers.observeForUI())
        .as(AutoDispose.autoDisposable(getScopeProvider()))
        .subscribe(this::enableEthnicityView);
    this.viewModel.outputs.enableReligionView()
        .compose(Transformers.observeForUI())
        .as(AutoDispose.autoDisposable(getScopeProvider()))
        .subscribe(this::enableReligionView);

    // gender, sexuality and profile age
    this.viewModel.outputs.initGender()
        .compose(Transformers.observeForUI())
        .as(AutoDispose.autoDisposable(getScopeProvider()))
        .subscribe(this::initGender);
    // The gender alert carries no payload; the emitted value is ignored.
    this.viewModel.outputs.showGenderAlertDialog()
        .compose(Transformers.observeForUI())
        .as(AutoDispose.autoDisposable(getScopeProvider()))
        .subscribe(__ -> showGenderAlertDialog());
    this.viewModel.outputs.initSexuality()
        .compose(Transformers.observeForUI())
        .as(AutoDispose.autoDisposable(getScopeProvider()))
        .subscribe(this::initSexuality);
    // The pair carries the current gender and interest, whose tags preselect the sexuality picker.
    this.viewModel.outputs.showPickSexualityActivity()
        .compose(Transformers.observeForUI())
        .as(AutoDispose.autoDisposable(getScopeProvider()))
        .subscribe(this::showPickSexualityActivity);
    this.viewModel.outputs.initAge()
        .compose(Transformers.observeForUI())
        .as(AutoDispose.autoDisposable(getScopeProvider()))
        .subscribe(this::initAge);
    // The emitted Date is the birthday the date picker opens on.
    this.viewModel.outputs.showCalendarDialog()
        .compose(Transformers.observeForUI())
        .as(AutoDispose.autoDisposable(getScopeProvider()))
        .subscribe(this::showCalendarDialog);

    // height
    this.viewModel.outputs.initHeight()
        .compose(Transformers.observeForUI())
        .as(AutoDispose.autoDisposable(getScopeProvider()))
        .subscribe(this::initHeight);
    // The height string emitted here is the current value handed to the height picker.
    this.viewModel.outputs.showPickHeightActivity()
        .compose(Transformers.observeForUI())
        .as(AutoDispose.autoDisposable(getScopeProvider()))
        .subscribe(this::showPickHeightActivity);

    /**
     * Loading display output
     */
    this.viewModel.outputs
        .displayLoadingDialog()
        .compose(Transformers.observeForUI())
        .as(AutoDispose.autoDisposable(getScopeProvider()))
        .subscribe(this::displayLoadingDialog);

    // ethnicity
    this.viewModel.outputs.initEthnicities()
        .compose(Transformers.observeForUI())
        .as(AutoDispose.autoDisposable(getScopeProvider()))
        .subscribe(this::initEthnicity);
    // The ethnicity picker receives the currently selected ethnicities as a list of strings.
    this.viewModel.outputs.showPickEthnicitiesActivity()
        .compose(Transformers.observeForUI())
        .as(AutoDispose.autoDisposable(getScopeProvider()))
        .subscribe(this::showPickEthnicitiesActivity);

    // religion
    this.viewModel.outputs.initReligion()
        .compose(Transformers.observeForUI())
        .as(AutoDispose.autoDisposable(getScopeProvider()))
        .subscribe(this::initReligion);
    this.viewModel.outputs.showPickReligionActivity()
        .compose(Transformers.observeForUI())
        .as(AutoDispose.autoDisposable(getScopeProvider()))
        .subscribe(this::showPickReligionActivity);

    // education
    this.viewModel.outputs.initEducation()
        .compose(Transformers.observeForUI())
        .as(AutoDispose.autoDisposable(getScopeProvider()))
        .subscribe(this::initEducation);
    this.viewModel.outputs.showPickEducationActivity()
        .compose(Transformers.observeForUI())
        .as(AutoDispose.autoDisposable(getScopeProvider()))
        .subscribe(this::showPickEducationActivity);

    // position
    this.viewModel.outputs.initPosition()
        .compose(Transformers.observeForUI())
        .as(AutoDispose.autoDisposable(getScopeProvider()))
        .subscribe(this::initPosition);
    this.viewModel.outputs.showPickPositionActivity()
        .compose(Transformers.observeForUI())
        .as(AutoDispose.autoDisposable(getScopeProvider()))
        .subscribe(this::showPickPositionActivity);

    // employer
    this.viewModel.outputs.initEmployer()
        .compose(Transformers.observeForUI())
        .as(AutoDispose.autoDisposable(getScopeProvider()))
        .subscribe(this::initEmployer);
    this.viewModel.outputs.showPickEmployerActivity()
        .compose(Transformers.observeForUI())
        .as(AutoDispose.autoDisposable(getScopeProvider()))
        .subscribe(this::showPickEmployerActivity);

    // speaks
    this.viewModel.outputs.initSpeaks()
        .compose(Transformers.observeForUI())
        .as(AutoDispose.autoDisposable(getScopeProvider()))
        .subscribe(this::initSpeaks);
    this.viewModel.outputs.showPickLanguagesActivity()
        .compose(Transformers.observeForUI())
        .as(AutoDispose.autoDisposable(getScopeProvider()))
        .subscribe(this::showPickLanguagesActivity);

    // temporary profile options
    this.viewModel.outputs.initTemporaryProfileOptions()
        .compose(Transformers.observeForUI())
        .as(AutoDispose.autoDisposable(getScopeProvider()))
        .subscribe(this::initTemporaryProfileOptions);
    // Opens the picker for one temporary profile option after its row, added by
    // initTemporaryProfileOptions, is clicked.
    this.viewModel.outputs.showPickTemporaryOptionActivity()
        .compose(Transformers.observeForUI())
        .as(AutoDispose.autoDisposable(getScopeProvider()))
        .subscribe(this::showPickTemporaryOptionActivity);

    // politics
    this.viewModel.outputs.initPolitics()
        .compose(Transformers.observeForUI())
        .as(AutoDispose.autoDisposable(getScopeProvider()))
        .subscribe(this::initPolitics);
    this.viewModel.outputs.showPickPoliticsActivity()
        .compose(Transformers.observeForUI())
        .as(AutoDispose.autoDisposable(getScopeProvider()))
        .subscribe(this::showPickPoliticsActivity);

    // kids
    this.viewModel.outputs.initKids()
        .compose(Transformers.observeForUI())
        .as(AutoDispose.autoDisposable(getScopeProvider()))
        .subscribe(this::initKids);
    this.viewModel.outputs.showPickKidsActivity()
        .compose(Transformers.observeForUI())
        .as(AutoDispose.autoDisposable(getScopeProvider()))
        .subscribe(this::showPickKidsActivity);

    // drinking
    this.viewModel.outputs.initDrinking()
        .compose(Transformers.observeForUI())
        .as(AutoDispose.autoDisposable(getScopeProvider()))
        .subscribe(this::initDrinking);
    this.viewModel.outputs.showPickDrinkingActivity()
        .compose(Transformers.observeForUI())
        .as(AutoDispose.autoDisposable(getScopeProvider()))
        .subscribe(this::showPickDrinkingActivity);

    // smoking
    this.viewModel.outputs.initSmoking()
        .compose(Transformers.observeForUI())
        .as(AutoDispose.autoDisposable(getScopeProvider()))
        .subscribe(this::initSmoking);
    this.viewModel.outputs.showPickSmokingActivity()
        .compose(Transformers.observeForUI())
        .as(AutoDispose.autoDisposable(getScopeProvider()))
        .subscribe(this::showPickSmokingActivity);

    // unlock features
    this.viewModel.outputs.showUnlockFeatureDialog()
        .compose(Transformers.observeForUI())
        .filter((Predicate<Boolean>) __ -> this.isOnForeground())
        .as(AutoDispose.autoDisposable(getScopeProvider()))
        .subscribe(__ -> showUnlockFeatureDialog());
    // Routes to another screen and then finishes this one; see showGetAnotherMatch.
    this.viewModel.outputs.showGetAnotherMatch()
        .compose(Transformers.observeForUI())
        .as(AutoDispose.autoDisposable(getScopeProvider()))
        .subscribe(__ -> showGetAnotherMatch());
    /*****************/
    /** Error event **/
    /*****************/
    this.viewModel.errors.fetchUserMeError()
        .compose(Transformers.observeForUI())
        .as(AutoDispose.autoDisposable(getScopeProvider()))
        .subscribe(this::showToastError);
    // All error streams share showToastError, so a failed update shows the envelope's message and
    // leaves the rows as they were.
    this.viewModel.errors.updateSexualityError()
        .compose(Transformers.observeForUI())
        .as(AutoDispose.autoDisposable(getScopeProvider()))
        .subscribe(this::showToastError);
    this.viewModel.errors.updateBirthdayError()
        .compose(Transformers.observeForUI())
        .as(AutoDispose.autoDisposable(getScopeProvider()))
        .subscribe(this::showToastError);
    this.viewModel.errors.updateHeightError()
        .compose(Transformers.observeForUI())
        .as(AutoDispose.autoDisposable(getScopeProvider()))
        .subscribe(this::showToastError);
    this.viewModel.errors.updateEthnicitiesError()
        .compose(Transformers.observeForUI())
        .as(AutoDispose.autoDisposable(getScopeProvider()))
        .subscribe(this::showToastError);
    this.viewModel.errors.updateUserReligionError()
        .compose(Transformers.observeForUI())
        .as(AutoDispose.autoDisposable(getScopeProvider()))
        .subscribe(this::showToastError);
    this.viewModel.errors.updateEducationError()
        .compose(Transformers.observeForUI())
        .as(AutoDispose.autoDisposable(getScopeProvider()))
        .subscribe(this::showToastError);
    this.viewModel.errors.updateOccupationError()
        .compose(Transformers.observeForUI())
        .as(AutoDispose.autoDisposable(getScopeProvider()))
        .subscribe(this::showToastError);
    this.viewModel.errors.updateLanguagesError()
        .compose(Transformers.observeForUI())
        .as(AutoDispose.autoDisposable(getScopeProvider()))
        .subscribe(this::showToastError);
    this.viewModel.errors.updatePoliticsError()
        .compose(Transformers.observeForUI())
        .as(AutoDispose.autoDisposable(getScopeProvider()))
        .subscribe(this::showToastError);
    this.viewModel.errors.updateKidsError()
        .compose(Transformers.observeForUI())
        .as(AutoDispose.autoDisposable(getScopeProvider()))
        .subscribe(this::showToastError);
    this.viewModel.errors.updateDrinkingError()
        .compose(Transformers.observeForUI())
        .as(AutoDispose.autoDisposable(getScopeProvider()))
        .subscribe(this::showToastError);
    this.viewModel.errors.updateSmokingError()
        .compose(Transformers.observeForUI())
        .as(AutoDispose.autoDisposable(getScopeProvider()))
        .subscribe(this::showToastError);
    this.viewModel.errors.updateTemporaryOptionsError()
        .compose(Transformers.observeForUI())
        .as(AutoDispose.autoDisposable(getScopeProvider()))
        .subscribe(this::showToastError);
    /*********************/
    /** Triggered event **/
    /*********************/
    this.viewModel.inputs.shouldInitProfileDetails();
    // These triggers run last, after every subscription exists. Values they cause the view model
    // to emit therefore reach the row updaters and the visibility toggles instead of being emitted
    // with no subscriber.
    this.viewModel.inputs.shouldDisplayEthnicityView();
    this.viewModel.inputs.shouldDisplayReligionView();
  }

  /**
   * Adds nothing to the parent's onResume.
   */
  @Override public void onResume() {
    super.onResume();
  }

  /**
   * The exit animation pair comes from TransitionUtils.exit and is returned unchanged.
   */
  @Override public Pair<Integer, Integer> exitTransition() {
    return TransitionUtils.exit();
  }

  /**
   * init setting views
   */
  private void initGender(Pair<String, Integer> genderImagePair) {
    // The first value is a gender code compared without case. "W" or "w" shows the female label,
    // "m" or "M" shows the male label, and any other string is shown as it is.
    if (genderImagePair.getFirst().equalsIgnoreCase("w")) {
      this.mProfileGenderOnceProfileItem.setValueText(this.mGenderFemaleText);
    } else if (genderImagePair.getFirst().equalsIgnoreCase("m")) {
      this.mProfileGenderOnceProfileItem.setValueText(this.mGenderMaleText);
    } else {
      this.mProfileGenderOnceProfileItem.setValueText(genderImagePair.getFirst());
    }
    // The second value of the pair is used as the icon for the gender row.
    this.mProfileGenderOnceProfileItem.setIcon(genderImagePair.getSecond());
  }

  private void showGenderAlertDialog() {
    // The alert uses the "passed" title and the gender support message, with null as the third
    // argument and "GENDER" as the fourth. It is shown through the inherited mDialogHandler.
    AlertDialogFragment alertDialogFragment = AlertDialogFragment.newInstance(this.mTextTitleAlert,
        this.mTestMessageAlertGender, null, "GENDER");
    this.mDialogHandler.displayDialog(alertDialogFragment);
  }

  /**
   * resString is a string resource id, resolved with getString before it is shown.
   */
  private void initSexuality(int resString) {
    this.mSexualitySettingsItem.setValueText(this.getString(resString));
  }

  private void showPickSexualityActivity(Pair<Gender, InterestedIn> genderPair) {
    // The tags of the pair's Gender and InterestedIn are what the picker receives, along with the
    // title and the three option labels.
    this.mRouter.goToPickSexuality(this, this.mSexualityTitleText, this.mSexualityStraightText,
        this.mSexualityGayText, this.mSexualityBisexualText, genderPair.getFirst().getTag(),
        genderPair.getSecond().getTag());
  }

  private void initAge(String age) {
    this.mProfileAgeOnceProfileItem.setValueText(age);
  }

  /**
   * endYear is read from a fresh Calendar before setTime replaces its date, so it holds the
   * current year and not the birthday's year. The picker then offers the years 1903 to current
   * year minus 18; a current year of Y gives 1903 to Y−18.
   */
  private void showCalendarDialog(Date date) {
    /**
     * Display a date picker to choose birthdate.
     */
    final Calendar calendar = Calendar.getInstance();
    int endYear = calendar.get(Calendar.YEAR);
    calendar.setTime(date);
    // The picker opens on the emitted birthday. Calendar.MONTH is zero-based and Calendar.DATE is
    // the day of the month, the form the picker takes. viewModel.inputs is its listener, so the
    // selection goes straight to the view model.
    com.wdullaer.materialdatetimepicker.date.DatePickerDialog dpd =
        com.wdullaer.materialdatetimepicker.date.DatePickerDialog.newInstance(this.viewModel.inputs,
            calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));

    // 18 is the minimum age
    int startYear = 1903;
    // After this subtraction endYear is the latest year that can be selected, 18 years before the
    // current one.
    endYear -= 18;

    // restrict the selectable years on the picker's own range limiter
    DatePickerDialog limiter = dpd;
    // The throw is reached only if the device's current year is below 1903 plus 18. The range
    // check happens before setYearRange is called.
    if (endYear < startYear) {
      throw new IllegalArgumentException("Year end must be larger than or equal to year start");
    }
    limiter.setYearRange(startYear, endYear);

    // The accent colour is rebuilt from the resource's red, green and blue channels with alpha
    // fixed at 255. Any transparency in the resource colour is dropped.
    int color = androidx.core.content.ContextCompat.getColor(this, R.color.com_once_color_purple);
    dpd.setAccentColor(Color.argb(255, Color.red(color), Color.green(color), Color.blue(color)));
    dpd.show(this.getSupportFragmentManager(), DIALOG_TAG);
  }

  private void initHeight(String height) {
    this.mProfileHeightOnceProfileItem.setValueText(height);
  }

  /**
   * One stream drives both states: true shows the inherited loading dialog and false dismisses it.
   */
  private void displayLoadingDialog(boolean isLoading) {
    if (isLoading) {
      this.showLoadingDialog();
    } else {
      this.dismissLoadingDialog();
    }
  }

  /**
   * Only the envelope's message is shown, as a short toast.
   */
  private void showToastError(ErrorEnvelope error) {
    ToastUtils.showToastShort(this, error.getMessage());
  }

  /**
   * The current height string is what the height picker opens with.
   */
  private void showPickHeightActivity(String height) {
    this.mRouter.goToPickHeight(this, this.mHeightTitleText, height);
  }

  /**
   * GONE removes the ethnicity row from layout entirely rather than leaving a blank gap; the same
   * holds for religion below.
   */
  private void enableEthnicityView(boolean enabled) {
    this.mProfileEthnicityOnceProfileItem.setVisibility(enabled ? View.VISIBLE : View.GONE);
  }

  private void enableReligionView(boolean enabled) {
    this.mProfileReligionOnceProfileItem.setVisibility(enabled ? View.VISIBLE : View.GONE);
  }

  private void initEthnicity(String ethnicity) {
    this.mProfileEthnicityOnceProfileItem.setValueText(ethnicity);
  }

  private void showPickEthnicitiesActivity(List<String> selectedEthnicities) {
    this.mRouter.goToPickEthnicity(this, this.mEthnicityTitleText, selectedEthnicities, 29);
  }

  private void initReligion(String religion) {
    this.mProfileReligionOnceProfileItem.setValueText(religion);
  }

  private void showPickReligionActivity(String religion) {
    // When StringUtils.isEmpty reports the religion empty, the picker gets null instead of the
    // empty string. The politics, kids, drinking and smoking pickers below do the same.
    String religionToPass = StringUtils.isEmpty(religion) ? null : religion;
    this.mRouter.goToPickReligion(this, this.mReligionTitleText, religionToPass);
  }

  private void initEducation(String education) {
    this.mProfileEducationOnceProfileItem.setValueText(education);
  }

  private void showPickEducationActivity(List<Education> educations) {
    // The picker receives a fresh ArrayList copy of the emitted education list.
    this.mRouter.goToPickEducation(this, this.mEducationTitleText, new ArrayList<>(educations));
  }

  private void initPosition(String position) {
    this.mProfilePositionOnceProfileItem.setValueText(position);
  }

  private void showPickPositionActivity(Occupation occupation) {
    // Both the position and employer pickers receive the same Occupation emission, each taking
    // only its own field of it.
    this.mRouter.goToPickPosition(this, this.mPositionTitleText, this.mPositionLabelText,
        occupation.getPosition());
  }

  private void initEmployer(String employer) {
    this.mProfileEmployerOnceProfileItem.setValueText(employer);
  }

  private void showPickEmployerActivity(Occupation occupation) {
    this.mRouter.goToPickEmployer(this, this.mEmployerTitleText, this.mEmployerLabelText,
        occupation.getEmployer());
  }

  private void initSpeaks(String speaks) {
    this.mProfileSpeaksOnceProfileItem.setValueText(speaks);
  }

  private void showPickLanguagesActivity(List<String> languages) {
    this.mRouter.goToPickLanguages(this, this.mLanguageTitle, languages);
  }

  /**
   * One row is inflated per option in list order; an empty list adds nothing. Rows already in the
   * container are not removed first, so every emission appends its rows after the existing ones.
   */
  private void initTemporaryProfileOptions(List<TemporaryProfileOption> temporaryProfileOptions) {
    for (TemporaryProfileOption temporaryProfileOption : temporaryProfileOptions) {
      OnceProfileItemLinearLayout mProfileTemporaryOptionOnceProfileItem =
          (OnceProfileItemLinearLayout) this.getLayoutInflater()
              .inflate(R.layout.widget_once_profile_item, this.mProfileItemsListLinearLayout, false);
      mProfileTemporaryOptionOnceProfileItem.setValueText(
          temporaryProfileOption.getProfileDetailsEntry());
      mProfileTemporaryOptionOnceProfileItem.setIcon(
          temporaryProfileOption.getProfileDetailsEntryIcon());

      // The click goes to viewModel.onProfileTemporaryOptionClicked with the option captured for
      // this row, not through viewModel.inputs. The view model answers with
      // showPickTemporaryOptionActivity.
      mProfileTemporaryOptionOnceProfileItem.setOnClickListener(
          __ -> viewModel.onProfileTemporaryOptionClicked(temporaryProfileOption));
      this.mProfileItemsListLinearLayout.addView(mProfileTemporaryOptionOnceProfileItem);
    }
  }

  private void showPickTemporaryOptionActivity(
      Pair<TemporaryProfileOption, List<TemporaryOption>> temporaryOptionTitlePair) {
    // The cast requires the second value of the pair to be an ArrayList at runtime. A different
    // List type fails here with a ClassCastException.
    this.mRouter.goToPickTemporaryOptions(this, temporaryOptionTitlePair.getFirst(),
        (ArrayList<TemporaryOption>) temporaryOptionTitlePair.getSecond());
  }

  private void initPolitics(String politics) {
    this.mProfilePoliticsOnceProfileItem.setValueText(politics);
  }

  /**
   * Passes null when StringUtils.isEmpty reports politics empty; kids, drinking and smoking follow
   * below in the same way.
   */
  private void showPickPoliticsActivity(String politics) {
    String politicsToPass = StringUtils.isEmpty(politics) ? null : politics;
    this.mRouter.goToPickPolitics(this, this.mPoliticsTitle, politicsToPass);
  }

  private void initKids(String kids) {
    this.mProfileKidsOnceProfileItem.setValueText(kids);
  }

  private void showPickKidsActivity(String kids) {
    String kidsToPass = StringUtils.isEmpty(kids) ? null : kids;
    this.mRouter.goToPickKids(this, this.mKidsTitle, kidsToPass);
  }

  private void initDrinking(String drinking) {
    this.mProfileDrinkingOnceProfileItem.setValueText(drinking);
  }

  private void showPickDrinkingActivity(String drinking) {
    String drinkingToPass = StringUtils.isEmpty(drinking) ? null : drinking;
    this.mRouter.goToPickDrinking(this, this.mDrinkingTitle, drinkingToPass);
  }

  private void initSmoking(String smoking) {
    this.mProfileSmokingOnceProfileItem.setValueText(smoking);
  }

  private void showPickSmokingActivity(String smoking) {
    String smokingToPass = StringUtils.isEmpty(smoking) ? null : smoking;
    this.mRouter.goToPickSmoking(this, this.mSmokingTitle, smokingToPass);
  }

  /**
   * The subscription in onCreate lets this run only while isOnForeground() is true. showNow
   * commits the fragment at once, with viewModel.inputs as the dialog's delegate. The tag is split
   * across two literals that join into one string.
   */
  private void showUnlockFeatureDialog() {
    UnlockFeatureDialogFragment dialogFragment =
        UnlockFeatureDialogFragment.newInstance(0);
    dialogFragment.setDelegate(this.viewModel.inputs);
    dialogFragment.showNow(this.getSupportFragmentManager(), "dialog-unlock-get-another-match"
        + "-feature");
  }

  /**
   * finish() follows the navigation, so this screen closes once the next one is started.
   */
  private void showGetAnotherMatch() {
    this.mRouter.goToGetAnotherMatchNow(this);
    this.finish();
  }
}
