/*
 * Drives the profile details screen with RxJava subjects wired once in the constructor. The view
 * calls the input methods, which push onto private PublishSubjects, and it subscribes to the
 * output and error Observables. The screen is built from stored user data: after
 * shouldInitProfileDetails, every user that mCurrentUser emits is turned into display strings for
 * each row. A click reads the current user to open a picker. An OK picker result comes back
 * through activityResult(), goes through update() to an ApiOnce call and a fresh user fetch, and
 * is handed to updated(), which stores the user and so redraws the rows.
 */
package app.again.android.viewmodels.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.again.android.R;
import app.again.android.libs.ActivityRequestCodes;
import app.again.android.libs.ActivityResult;
import app.again.android.libs.ActivityViewModel;
import app.again.android.libs.CurrentAppConfigType;
import app.again.android.libs.CurrentUserType;
import app.again.android.libs.Environment;
import app.again.android.libs.EventStoreType;
import app.again.android.libs.analytics.Analytics;
import app.again.android.libs.analytics.Event;
import app.again.android.libs.analytics.Events;
import app.again.android.libs.predicates.FeaturesPredicate;
import app.again.android.libs.predicates.SexualityPredicate;
import app.again.android.libs.rx.transformers.Transformers;
import app.again.android.libs.utils.Constants;
import app.again.android.libs.utils.DetailsItemsHelper;
import app.again.android.libs.utils.ObjectUtils;
import app.again.android.libs.utils.OnceAppUtils;
import app.again.android.libs.utils.StringUtils;
import app.again.android.libs.utils.VariousUtils;
import app.again.android.models.Education;
import app.again.android.models.Occupation;
import app.again.android.models.UserMe;
import app.again.android.models.appconfig.TemporaryOption;
import app.again.android.models.appconfig.TemporaryProfileOption;
import app.again.android.models.enums.Gender;
import app.again.android.models.enums.InterestedIn;
import app.again.android.network.webservices.ApiOnceType;
import app.again.android.network.webservices.jsonmodels.ErrorEnvelope;
import app.again.android.viewmodels.profile.errors.ProfileDetailsViewModelErrors;
import app.again.android.viewmodels.profile.inputs.ProfileDetailsViewModelInputs;
import app.again.android.viewmodels.profile.outputs.ProfileDetailsViewModelOutputs;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import io.reactivex.Observable;
import io.reactivex.functions.Predicate;
import io.reactivex.subjects.PublishSubject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Pair;

import okhttp3.ResponseBody;

/**
 * View model of the profile details screen. Each row shows a value of the current user; a click
 * opens its picker, and the picker's result is sent through its ApiOnce update call. The user is
 * then fetched again and stored, which redraws every row.
 */
public class ProfileDetailsViewModel extends ActivityViewModel implements ProfileDetailsViewModelInputs, ProfileDetailsViewModelOutputs, ProfileDetailsViewModelErrors {

    /**
     * API client for every update call and for the user fetch that follows each one.
     */
    private final ApiOnceType mApiOnce;
    private final Analytics mAnalytics;
    /**
     * Source of the user both for drawing rows and for opening pickers; updated() writes the
     * fetched user back into it.
     */
    private final CurrentUserType mCurrentUser;
    /**
     * Read on each emission rather than cached, so the features, name maps and temporary options
     * always come from the config held at that moment.
     */
    private final CurrentAppConfigType mCurrentAppConfig;
    /**
     * Only passed to FeaturesPredicate when deciding whether the unlock dialog should appear.
     */
    private final EventStoreType mEventStore;

    /**
     * Application context, kept from onCreate; the height is written with its unit strings.
     */
    private Context mContext;

    /**
     * These three fields are the same object seen through each interface, so the view can write
     * viewModel.inputs.x(), viewModel.outputs.y() or viewModel.errors.z() and see only that side.
     */
    public final ProfileDetailsViewModelInputs inputs = this;
    public final ProfileDetailsViewModelOutputs outputs = this;
    public final ProfileDetailsViewModelErrors errors = this;

    // INPUTS
    private final PublishSubject<Boolean> mBackClick = PublishSubject.create();
    /**
     * Feeds two pipelines, the temporary option rows and the user stream that redraws every row,
     * so one init call starts both.
     */
    private final PublishSubject<Boolean> mShouldInitProfileDetails = PublishSubject.create();
    private final PublishSubject<Boolean> mShouldDisplayEthnicityView = PublishSubject.create();
    private final PublishSubject<Boolean> mShouldDisplayReligionView = PublishSubject.create();
    private final PublishSubject<Boolean> mGenderClick = PublishSubject.create();
    private final PublishSubject<Boolean> mSexualityClick = PublishSubject.create();
    private final PublishSubject<Boolean> mAgeClick = PublishSubject.create();
    /**
     * Carries the midnight Date built in onDateSet, not the raw picker fields.
     */
    private final PublishSubject<Date> mBirthdaySet = PublishSubject.create();
    private final PublishSubject<Boolean> mHeightClick = PublishSubject.create();
    private final PublishSubject<Boolean> mEthnicityClick = PublishSubject.create();
    private final PublishSubject<Boolean> mReligionClick = PublishSubject.create();
    private final PublishSubject<Boolean> mEducationClick = PublishSubject.create();
    private final PublishSubject<Boolean> mPositionClick = PublishSubject.create();
    private final PublishSubject<Boolean> mEmployerClick = PublishSubject.create();
    private final PublishSubject<Boolean> mSpeaksClick = PublishSubject.create();
    private final PublishSubject<Boolean> mPoliticsClick = PublishSubject.create();
    private final PublishSubject<Boolean> mKidsClick = PublishSubject.create();
    private final PublishSubject<Boolean> mDrinkingClick = PublishSubject.create();
    private final PublishSubject<Boolean> mSmokingClick = PublishSubject.create();
    /**
     * Unlike the other clicks, this carries the clicked option, because there is one row per
     * config option and the click must say which one.
     */
    private final PublishSubject<TemporaryProfileOption> mTemporaryOptionClick = PublishSubject.create();
    private final PublishSubject<Boolean> mGetAnotherMatchClick = PublishSubject.create();

    // OUTPUTS
    private final PublishSubject<Boolean> mBack = PublishSubject.create();
    /**
     * Outputs are PublishSubjects and keep nothing, so a view that subscribes after a value was
     * sent never sees it. The view must subscribe before it calls shouldInitProfileDetails or a
     * click input.
     */
    private final PublishSubject<Boolean> mEnableEthnicityView = PublishSubject.create();
    private final PublishSubject<Boolean> mEnableReligionView = PublishSubject.create();
    private final PublishSubject<Pair<String, Integer>> mInitGender = PublishSubject.create();
    /**
     * Receives true when an update() chain is subscribed and false when it ends, fails or is
     * disposed.
     */
    private final PublishSubject<Boolean> mDisplayLoadingDialog = PublishSubject.create();
    private final PublishSubject<String> mInitAge = PublishSubject.create();
    private final PublishSubject<String> mInitHeight = PublishSubject.create();
    private final PublishSubject<Integer> mInitSexuality = PublishSubject.create();
    private final PublishSubject<String> mInitKids = PublishSubject.create();
    private final PublishSubject<String> mInitSmoking = PublishSubject.create();
    private final PublishSubject<String> mInitDrinking = PublishSubject.create();
    private final PublishSubject<String> mInitEducation = PublishSubject.create();
    private final PublishSubject<String> mInitEmployer = PublishSubject.create();
    private final PublishSubject<String> mInitPosition = PublishSubject.create();
    private final PublishSubject<String> mInitSpeaks = PublishSubject.create();
    private final PublishSubject<String> mInitPolitics = PublishSubject.create();
    /**
     * Holds the preselected date for the calendar: the parsed birthday, or a fallback worked out
     * from the age.
     */
    private final PublishSubject<Date> mShowCalendarDialog = PublishSubject.create();
    private final PublishSubject<Boolean> mShowGenderAlertDialog = PublishSubject.create();
    private final PublishSubject<Boolean> mShowGetAnotherMatch = PublishSubject.create();
    private final PublishSubject<String> mInitEthnicities = PublishSubject.create();
    private final PublishSubject<String> mInitReligion = PublishSubject.create();
    private final PublishSubject<List<String>> mShowPickEthnicitiesActivity = PublishSubject.create();
    private final PublishSubject<String> mShowPickReligionActivity = PublishSubject.create();
    private final PublishSubject<Pair<Gender, InterestedIn>> mShowPickSexualityActivity = PublishSubject.create();
    private final PublishSubject<String> mShowPickHeightActivity = PublishSubject.create();
    private final PublishSubject<String> mShowPickKidsActivity = PublishSubject.create();
    private final PublishSubject<String> mShowPickSmokingActivity = PublishSubject.create();
    private final PublishSubject<String> mShowPickDrinkingActivity = PublishSubject.create();
    private final PublishSubject<List<Education>> mShowPickEducationActivity = PublishSubject.create();
    private final PublishSubject<List<String>> mShowPickLanguagesActivity = PublishSubject.create();
    private final PublishSubject<String> mShowPickPoliticsActivity = PublishSubject.create();
    /**
     * Sends the config's whole option list, not the user's choices; the user's choices reach the
     * picker only through mShowPickTemporaryOptionActivity.
     */
    private final PublishSubject<List<TemporaryProfileOption>> mInitTemporaryProfileOptions = PublishSubject.create();
    private final PublishSubject<Pair<TemporaryProfileOption, List<TemporaryOption>>> mShowPickTemporaryOptionActivity = PublishSubject.create();
    /**
     * Only updated() emits here, after a successful update whose fetched user passes both
     * FeaturesPredicate checks.
     */
    private final PublishSubject<Boolean> mShowUnlockFeatureDialog = PublishSubject.create();
    private final PublishSubject<Occupation> mShowPickEmployerActivity = PublishSubject.create();
    private final PublishSubject<Occupation> mShowPickPositionActivity = PublishSubject.create();

    // ERRORS
    private final PublishSubject<ErrorEnvelope> mUpdateDrinkingError = PublishSubject.create();
    private final PublishSubject<ErrorEnvelope> mUpdateSmokingError = PublishSubject.create();
    private final PublishSubject<ErrorEnvelope> mUpdateHeightError = PublishSubject.create();
    private final PublishSubject<ErrorEnvelope> mUpdateKidsError = PublishSubject.create();
    private final PublishSubject<ErrorEnvelope> mUpdateOccupationError = PublishSubject.create();
    private final PublishSubject<ErrorEnvelope> mUpdateLanguagesError = PublishSubject.create();
    private final PublishSubject<ErrorEnvelope> mUpdateEducationError = PublishSubject.create();
    private final PublishSubject<ErrorEnvelope> mUpdateUserReligionError = PublishSubject.create();
    private final PublishSubject<ErrorEnvelope> mUpdateSexualityError = PublishSubject.create();
    private final PublishSubject<ErrorEnvelope> mUpdateEthnicitiesError = PublishSubject.create();
    private final PublishSubject<ErrorEnvelope> mUpdatePoliticsError = PublishSubject.create();
    private final PublishSubject<ErrorEnvelope> mUpdateBirthdayError = PublishSubject.create();
    /**
     * Shared by every update, because all of them fetch the user again through fetchUserMe().
     */
    private final PublishSubject<ErrorEnvelope> mFetchUserMeError = PublishSubject.create();
    private final PublishSubject<ErrorEnvelope> mUpdateTemporaryOptionsError = PublishSubject.create();

    /**
     * Every subscription is made here, before any input can fire, so no emission is missed. Each
     * one is bound to the lifecycle provider through AutoDispose and ends with that scope.
     */
    public ProfileDetailsViewModel(final Environment environment, final AndroidLifecycleScopeProvider lifecycle) {
        super();

        this.mApiOnce = environment.getApiOnce();
        this.mAnalytics = environment.getAnalytics();
        this.mCurrentUser = environment.getCurrentUser();
        this.mCurrentAppConfig = environment.getCurrentAppConfig();
        this.mEventStore = environment.getEventStore();

        // Tracked once per view model instance, when it is built, not on each init call.
        mAnalytics.track(Events.USER_PROFILE_SCREEN_MY_PROFILE_DETAILS);

        // AutoDispose.autoDisposable(lifecycle) is applied to every chain in this constructor, so
        // none of them outlives the view's lifecycle scope.
        mBackClick
                .as(AutoDispose.autoDisposable(lifecycle))
                .subscribe(mBack::onNext);

        // The Boolean pushed by the view is ignored. The output is whether the config's display
        // ethnicities feature is enabled at the moment of the call, so calling again after the
        // config changes gives the new answer.
        mShouldDisplayEthnicityView
                .map(b -> mCurrentAppConfig.features().getFeatureDisplayEthnicities().isEnable())
                .as(AutoDispose.autoDisposable(lifecycle))
                .subscribe(mEnableEthnicityView::onNext);

        // Works like the ethnicity chain, using the religions feature flag.
        mShouldDisplayReligionView
                .map(b -> mCurrentAppConfig.features().getFeatureDisplayReligions().isEnable())
                .as(AutoDispose.autoDisposable(lifecycle))
                .subscribe(mEnableReligionView::onNext);

        // One row per temporary option of the app config, added once
        mShouldInitProfileDetails
                .map(b -> mCurrentAppConfig.temporaryProfilesOptions())
                .as(AutoDispose.autoDisposable(lifecycle))
                .subscribe(mInitTemporaryProfileOptions::onNext);

        // Once the screen is initialised, every stored user (this one, then each refreshed one)
        // redraws all the rows.
        final PublishSubject<UserMe> currentUserChanges = PublishSubject.create();
        // switchMap drops the previous subscription to the user stream on each init call, so
        // calling shouldInitProfileDetails twice does not double every row emission. Routing
        // through currentUserChanges means the user stream is subscribed once per init instead of
        // once per row.
        mShouldInitProfileDetails
                .switchMap(b -> mCurrentUser.toObservable())
                .as(AutoDispose.autoDisposable(lifecycle))
                .subscribe(currentUserChanges::onNext);

        // The rows below only run after init, because currentUserChanges only gets users from the
        // switchMap above. height() also reads mContext, so onCreate must have run by then.
        currentUserChanges.map(this::gender).as(AutoDispose.autoDisposable(lifecycle)).subscribe(mInitGender::onNext);
        currentUserChanges.map(this::sexuality).as(AutoDispose.autoDisposable(lifecycle)).subscribe(mInitSexuality::onNext);
        // The age is shown as its decimal number; for example 29 becomes "29".
        currentUserChanges.map(user -> String.valueOf(user.getAge())).as(AutoDispose.autoDisposable(lifecycle)).subscribe(mInitAge::onNext);
        currentUserChanges.map(this::height).as(AutoDispose.autoDisposable(lifecycle)).subscribe(mInitHeight::onNext);
        // Ethnicity and languages can hold many keys and go through values(); the single-key rows
        // use value(). In both cases each key becomes the config's display name.
        currentUserChanges.map(user -> values(user.getEthnicity(), mCurrentAppConfig.ethnicities()))
                .as(AutoDispose.autoDisposable(lifecycle)).subscribe(mInitEthnicities::onNext);
        currentUserChanges.map(user -> value(user.getReligion(), mCurrentAppConfig.religions()))
                .as(AutoDispose.autoDisposable(lifecycle)).subscribe(mInitReligion::onNext);
        currentUserChanges.map(this::education).as(AutoDispose.autoDisposable(lifecycle)).subscribe(mInitEducation::onNext);
        // Position and employer are shown as stored, with null turned into "", and not looked up
        // in any config map.
        currentUserChanges.map(user -> safe(user.getOccupation().getPosition()))
                .as(AutoDispose.autoDisposable(lifecycle)).subscribe(mInitPosition::onNext);
        currentUserChanges.map(user -> safe(user.getOccupation().getEmployer()))
                .as(AutoDispose.autoDisposable(lifecycle)).subscribe(mInitEmployer::onNext);
        currentUserChanges.map(user -> values(user.getLanguages(), mCurrentAppConfig.languages()))
                .as(AutoDispose.autoDisposable(lifecycle)).subscribe(mInitSpeaks::onNext);
        currentUserChanges.map(user -> value(user.getPolitics(), mCurrentAppConfig.politics()))
                .as(AutoDispose.autoDisposable(lifecycle)).subscribe(mInitPolitics::onNext);
        currentUserChanges.map(user -> value(user.getKids(), mCurrentAppConfig.kids()))
                .as(AutoDispose.autoDisposable(lifecycle)).subscribe(mInitKids::onNext);
        currentUserChanges.map(user -> value(user.getDrinking(), mCurrentAppConfig.drinking()))
                .as(AutoDispose.autoDisposable(lifecycle)).subscribe(mInitDrinking::onNext);
        currentUserChanges.map(user -> value(user.getSmoking(), mCurrentAppConfig.smoking()))
                .as(AutoDispose.autoDisposable(lifecycle)).subscribe(mInitSmoking::onNext);

        // Clicks: each opens its picker with the current value
        mGenderClick
                .doOnNext(b -> mAnalytics.track(Events.USER_PROFILE_SCREEN_GENDER_WARNING_DIALOG))
                .as(AutoDispose.autoDisposable(lifecycle))
                .subscribe(mShowGenderAlertDialog::onNext);

        // The source is the user stream and the click goes to takeWhen, so what reaches the picker
        // is user data and not the click's Boolean. Each click chain subscribes to the user stream
        // on its own and does not depend on shouldInitProfileDetails.
        mCurrentUser.toObservable()
                .compose(Transformers.takeWhen(mSexualityClick))
                .doOnNext(user -> mAnalytics.track(Events.USER_PROFILE_SCREEN_INTERESTED_IN_SCREEN))
                .map(user -> new Pair<>(user.getGender(), user.getInterestedIn()))
                .as(AutoDispose.autoDisposable(lifecycle))
                .subscribe(mShowPickSexualityActivity::onNext);

        // The calendar opens on the stored birthday. If that string can't be parsed, birthday()
        // works a date out from the age instead.
        mCurrentUser.toObservable()
                .compose(Transformers.takeWhen(mAgeClick))
                .doOnNext(user -> mAnalytics.track(Events.USER_PROFILE_SCREEN_AGE_DIALOG))
                .map(this::birthday)
                .as(AutoDispose.autoDisposable(lifecycle))
                .subscribe(mShowCalendarDialog::onNext);

        // A height of 0 or below preselects nothing (""). Otherwise the picker gets the centimetre
        // number as text, for example 175 becomes "175", whatever unit system is used for display.
        mCurrentUser.toObservable()
                .compose(Transformers.takeWhen(mHeightClick))
                .doOnNext(user -> mAnalytics.track(Events.USER_PROFILE_SCREEN_HEIGHT))
                .map(user -> user.getHeight() > 0 ? String.valueOf(user.getHeight()) : "")
                .as(AutoDispose.autoDisposable(lifecycle))
                .subscribe(mShowPickHeightActivity::onNext);

        mCurrentUser.toObservable()
                .compose(Transformers.takeWhen(mEthnicityClick))
                .doOnNext(user -> mAnalytics.track(Events.USER_PROFILE_SCREEN_ETHNICITY))
                .map(UserMe::getEthnicity)
                .as(AutoDispose.autoDisposable(lifecycle))
                .subscribe(mShowPickEthnicitiesActivity::onNext);

        // A null religion becomes "" so the picker gets a non-null key. Politics, kids, drinking
        // and smoking do the same below.
        mCurrentUser.toObservable()
                .compose(Transformers.takeWhen(mReligionClick))
                .doOnNext(user -> mAnalytics.track(Events.USER_PROFILE_SCREEN_RELIGION))
                .map(user -> safe(user.getReligion()))
                .as(AutoDispose.autoDisposable(lifecycle))
                .subscribe(mShowPickReligionActivity::onNext);

        mCurrentUser.toObservable()
                .compose(Transformers.takeWhen(mEducationClick))
                .doOnNext(user -> mAnalytics.track(Events.USER_PROFILE_SCREEN_EDUCATION))
                .map(UserMe::getEducations)
                .as(AutoDispose.autoDisposable(lifecycle))
                .subscribe(mShowPickEducationActivity::onNext);

        // Position and employer both open with the whole Occupation and track the same event. Only
        // the output differs, so the view can open the right text field.
        mCurrentUser.toObservable()
                .compose(Transformers.takeWhen(mPositionClick))
                .doOnNext(user -> mAnalytics.track(Events.USER_PROFILE_SCREEN_POSITION_EMPLOYER))
                .map(UserMe::getOccupation)
                .as(AutoDispose.autoDisposable(lifecycle))
                .subscribe(mShowPickPositionActivity::onNext);

        mCurrentUser.toObservable()
                .compose(Transformers.takeWhen(mEmployerClick))
                .doOnNext(user -> mAnalytics.track(Events.USER_PROFILE_SCREEN_POSITION_EMPLOYER))
                .map(UserMe::getOccupation)
                .as(AutoDispose.autoDisposable(lifecycle))
                .subscribe(mShowPickEmployerActivity::onNext);

        mCurrentUser.toObservable()
                .compose(Transformers.takeWhen(mSpeaksClick))
                .doOnNext(user -> mAnalytics.track(Events.USER_PROFILE_SCREEN_LANGUAGES))
                .map(UserMe::getLanguages)
                .as(AutoDispose.autoDisposable(lifecycle))
                .subscribe(mShowPickLanguagesActivity::onNext);

        mCurrentUser.toObservable()
                .compose(Transformers.takeWhen(mPoliticsClick))
                .doOnNext(user -> mAnalytics.track(Events.USER_PROFILE_SCREEN_POLITICS))
                .map(user -> safe(user.getPolitics()))
                .as(AutoDispose.autoDisposable(lifecycle))
                .subscribe(mShowPickPoliticsActivity::onNext);

        mCurrentUser.toObservable()
                .compose(Transformers.takeWhen(mKidsClick))
                .doOnNext(user -> mAnalytics.track(Events.USER_PROFILE_SCREEN_KIDS))
                .map(user -> safe(user.getKids()))
                .as(AutoDispose.autoDisposable(lifecycle))
                .subscribe(mShowPickKidsActivity::onNext);

        mCurrentUser.toObservable()
                .compose(Transformers.takeWhen(mDrinkingClick))
                .doOnNext(user -> mAnalytics.track(Events.USER_PROFILE_SCREEN_DRINKING))
                .map(user -> safe(user.getDrinking()))
                .as(AutoDispose.autoDisposable(lifecycle))
                .subscribe(mShowPickDrinkingActivity::onNext);

        mCurrentUser.toObservable()
                .compose(Transformers.takeWhen(mSmokingClick))
                .doOnNext(user -> mAnalytics.track(Events.USER_PROFILE_SCREEN_SMOKING))
                .map(user -> safe(user.getSmoking()))
                .as(AutoDispose.autoDisposable(lifecycle))
                .subscribe(mShowPickSmokingActivity::onNext);

        // The user's current choices for this option are read at click time, so the picker shows
        // what is stored now and not what was stored when the row was drawn.
        mTemporaryOptionClick
                .doOnNext(option -> mAnalytics.track(Events.USER_PROFILE_SCREEN_EXTRA_PROFILE_INFO))
                .map(option -> new Pair<TemporaryProfileOption, List<TemporaryOption>>(option, selectedTemporaryOptions(option)))
                .as(AutoDispose.autoDisposable(lifecycle))
                .subscribe(mShowPickTemporaryOptionActivity::onNext);

        // Passed straight through to the view; only the unlock dialog's callback feeds this input.
        mGetAnotherMatchClick
                .as(AutoDispose.autoDisposable(lifecycle))
                .subscribe(mShowGetAnotherMatch::onNext);

        // Updates: each picker's result is sent, then the user is fetched again and stored
        mBirthdaySet
                .switchMap(birthday -> update(mApiOnce.updateUserBirthday(birthday), mUpdateBirthdayError))
                .as(AutoDispose.autoDisposable(lifecycle))
                .subscribe(user -> updated(user, Events.USER_PROFILE_TRACK_AGE_SET));

        // The filter keeps an empty array or an empty first key from reaching charAt(0). Such a
        // result sends no request and shows no loading dialog. For a result ["x"] the character
        // 'x' is sent.
        pickerResult(ActivityRequestCodes.REQUEST_CODE_PROFILE_SEXUALITY)
                .map(this::selectedKeys)
                .filter((Predicate<String[]>) keys -> keys.length > 0 && keys[0].length() > 0)
                .switchMap(keys -> update(mApiOnce.updateSettingsSexuality(keys[0].charAt(0)), mUpdateSexualityError))
                .as(AutoDispose.autoDisposable(lifecycle))
                .subscribe(user -> updated(user, Events.USER_PROFILE_TRACK_SEXUALITY_SET));

        // Unlike sexuality there is no filter, so an empty keys array is still sent as it is.
        pickerResult(ActivityRequestCodes.REQUEST_CODE_PROFILE_HEIGHT)
                .map(this::selectedKeys)
                .switchMap(keys -> update(mApiOnce.updateUserHeight(keys), mUpdateHeightError))
                .as(AutoDispose.autoDisposable(lifecycle))
                .subscribe(user -> updated(user, Events.USER_PROFILE_TRACK_HEIGHT_SET));

        pickerResult(ActivityRequestCodes.REQUEST_CODE_PROFILE_ETHNICITY)
                .map(this::selectedKeys)
                .switchMap(keys -> update(mApiOnce.updateUserEthnicity(keys), mUpdateEthnicitiesError))
                .as(AutoDispose.autoDisposable(lifecycle))
                .subscribe(user -> updated(user, Events.USER_PROFILE_TRACK_ETHNICITY_SET));

        // selectedKey gives "" when nothing is picked, and that "" is sent, so the single-choice
        // updates below can clear a value.
        pickerResult(ActivityRequestCodes.REQUEST_CODE_PROFILE_RELIGION)
                .map(this::selectedKey)
                .switchMap(key -> update(mApiOnce.updateUserReligion(key), mUpdateUserReligionError))
                .as(AutoDispose.autoDisposable(lifecycle))
                .subscribe(user -> updated(user, Events.USER_PROFILE_TRACK_RELIGION_SET));

        pickerResult(ActivityRequestCodes.REQUEST_CODE_PROFILE_POLITICS)
                .map(this::selectedKey)
                .switchMap(key -> update(mApiOnce.updateUserPolitics(key), mUpdatePoliticsError))
                .as(AutoDispose.autoDisposable(lifecycle))
                .subscribe(user -> updated(user, Events.USER_PROFILE_TRACK_POLITICS_SET));

        pickerResult(ActivityRequestCodes.REQUEST_CODE_PROFILE_KIDS)
                .map(this::selectedKey)
                .switchMap(key -> update(mApiOnce.updateUserKids(key), mUpdateKidsError))
                .as(AutoDispose.autoDisposable(lifecycle))
                .subscribe(user -> updated(user, Events.USER_PROFILE_TRACK_KIDS_SET));

        pickerResult(ActivityRequestCodes.REQUEST_CODE_PROFILE_DRINKING)
                .map(this::selectedKey)
                .switchMap(key -> update(mApiOnce.updateUserDrinking(key), mUpdateDrinkingError))
                .as(AutoDispose.autoDisposable(lifecycle))
                .subscribe(user -> updated(user, Events.USER_PROFILE_TRACK_DRINKING_SET));

        pickerResult(ActivityRequestCodes.REQUEST_CODE_PROFILE_SMOKING)
                .map(this::selectedKey)
                .switchMap(key -> update(mApiOnce.updateUserSmoking(key), mUpdateSmokingError))
                .as(AutoDispose.autoDisposable(lifecycle))
                .subscribe(user -> updated(user, Events.USER_PROFILE_TRACK_SMOKING_SET));

        pickerResult(ActivityRequestCodes.REQUEST_CODE_PROFILE_LANGUAGES)
                .map(this::selectedKeys)
                .switchMap(keys -> update(mApiOnce.updateUserLanguages(keys), mUpdateLanguagesError))
                .as(AutoDispose.autoDisposable(lifecycle))
                .subscribe(user -> updated(user, Events.USER_PROFILE_TRACK_LANGUAGES_SET));

        // educations() drops blank entries, so the list sent can be shorter than the one edited,
        // and it can be empty.
        pickerResult(ActivityRequestCodes.REQUEST_CODE_PROFILE_EDUCATION)
                .map(this::educations)
                .switchMap(educations -> update(mApiOnce.updateUserEducation(educations), mUpdateEducationError))
                .as(AutoDispose.autoDisposable(lifecycle))
                .subscribe(user -> updated(user, Events.USER_PROFILE_TRACK_EDUCATION_SET));

        // Position and employer are sent together; the field not edited keeps its stored value
        pickerResult(ActivityRequestCodes.REQUEST_CODE_PROFILE_POSITION)
                .map(this::filledText)
                .map(position -> new Occupation(mCurrentUser.getUser().getOccupation().getEmployer(), position))
                .switchMap(occupation -> update(mApiOnce.updateUserOccupation(occupation), mUpdateOccupationError))
                .as(AutoDispose.autoDisposable(lifecycle))
                .subscribe(user -> updated(user, Events.USER_PROFILE_TRACK_POSITION_EMPLOYER_SET));

        // This mirrors the position chain: the typed employer is paired with the stored position.
        pickerResult(ActivityRequestCodes.REQUEST_CODE_PROFILE_EMPLOYER)
                .map(this::filledText)
                .map(employer -> new Occupation(employer, mCurrentUser.getUser().getOccupation().getPosition()))
                .switchMap(occupation -> update(mApiOnce.updateUserOccupation(occupation), mUpdateOccupationError))
                .as(AutoDispose.autoDisposable(lifecycle))
                .subscribe(user -> updated(user, Events.USER_PROFILE_TRACK_POSITION_EMPLOYER_SET));

        // The picker returns one whole TemporaryProfileOption, which is merged into the user's
        // list before the full list is sent.
        pickerResult(ActivityRequestCodes.REQUEST_CODE_TEMPORARY_PROFILE_OPTION)
                .map(intent -> (TemporaryProfileOption) intent.getParcelableExtra("KEY_SELECTED_OPTIONS"))
                .map(this::temporaryProfileOptionsWith)
                .switchMap(options -> update(mApiOnce.updateTemporaryProfileOptions(options), mUpdateTemporaryOptionsError))
                .as(AutoDispose.autoDisposable(lifecycle))
                .subscribe(user -> updated(user, Events.USER_PROFILE_TRACK_EXTRA_PROFILE_INFO_SET));
    }

    /**
     * Keeps the application context for the height's unit strings.
     */
    @Override
    public void onCreate(Context context, Bundle savedInstanceState) {
        // The context is taken in onCreate and not in the constructor, so rows can only be drawn
        // after this call.
        super.onCreate(context, savedInstanceState);
        // The application context is kept instead of the activity's own, so this field does not
        // hold on to the activity.
        mContext = context.getApplicationContext();
    }

    // INPUTS
    @Override
    public void onBackClicked() {
        // Every input below does nothing but push onto its subject. All the logic lives in the
        // constructor chains.
        mBackClick.onNext(true);
    }

    @Override
    public void onProfileEthnicityClicked() {
        mEthnicityClick.onNext(true);
    }

    @Override
    public void shouldDisplayEthnicityView() {
        mShouldDisplayEthnicityView.onNext(true);
    }

    @Override
    public void onProfileReligionClicked() {
        mReligionClick.onNext(true);
    }

    @Override
    public void shouldDisplayReligionView() {
        mShouldDisplayReligionView.onNext(true);
    }

    @Override
    public void onGenderClicked() {
        mGenderClick.onNext(true);
    }

    @Override
    public void shouldInitProfileDetails() {
        // This is the only thing that starts row drawing. Call it after the outputs are subscribed
        // and after onCreate.
        mShouldInitProfileDetails.onNext(true);
    }

    @Override
    public void onSexualityClicked() {
        mSexualityClick.onNext(true);
    }

    @Override
    public void onProfileAgeClicked() {
        mAgeClick.onNext(true);
    }

    @Override
    public void onProfileHeightClicked() {
        mHeightClick.onNext(true);
    }

    @Override
    public void onProfileKidsClicked() {
        mKidsClick.onNext(true);
    }

    @Override
    public void onProfileSmokingClicked() {
        mSmokingClick.onNext(true);
    }

    @Override
    public void onProfileDrinkingClicked() {
        mDrinkingClick.onNext(true);
    }

    @Override
    public void onProfileEducationClicked() {
        mEducationClick.onNext(true);
    }

    @Override
    public void onProfileEmployerClicked() {
        mEmployerClick.onNext(true);
    }

    @Override
    public void onProfilePositionClicked() {
        mPositionClick.onNext(true);
    }

    @Override
    public void onProfileSpeaksClicked() {
        mSpeaksClick.onNext(true);
    }

    @Override
    public void onProfilePoliticsClicked() {
        mPoliticsClick.onNext(true);
    }

    @Override
    public void onProfileTemporaryOptionClicked(TemporaryProfileOption temporaryProfileOption) {
        // The clicked option is forwarded as it is; its id is what later matches it against the
        // user's stored options.
        mTemporaryOptionClick.onNext(temporaryProfileOption);
    }

    /**
     * Birthday picked in the calendar dialog (the month counts from 0).
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // Calendar.getInstance() uses the default time zone, so the Date marks midnight of the
        // picked day in that zone.
        final Calendar calendar = Calendar.getInstance();
        // clear() wipes the hours, minutes, seconds and milliseconds of "now", so only the picked
        // day remains. For example, (1990, 4, 12) becomes 12 May 1990 at 00:00:00.000.
        calendar.clear();
        calendar.set(year, monthOfYear, dayOfMonth);
        // Going through the subject lets the constructor's switchMap handle update ordering and
        // the loading dialog.
        mBirthdaySet.onNext(calendar.getTime());
    }

    // Unlock feature dialog: only its "get another match" action leads away from this screen.
    @Override
    public void openGetAnotherMatchClicked() {
        // This is the only unlock dialog action that leads to an output.
        mGetAnotherMatchClick.onNext(true);
    }

    /**
     * The profile is this screen, so there is nowhere else to go.
     */
    @Override
    public void openProfileClicked() {
    }

    /**
     * The dialog shown here is the "get another match" one, which has no pick tomorrow action.
     */
    @Override
    public void openPickTomorrowClicked() {
    }

    /**
     * Nothing to redraw: an unlock is stored by the dialog itself.
     */
    @Override
    public void onDialogDisappear(boolean aFeatureUnlocked) {
    }

    // OUTPUTS
    @Override
    public Observable<Boolean> back() {
        // Each getter returns the subject itself, typed as Observable, so the view can subscribe
        // but cannot emit.
        return mBack;
    }

    @Override
    public Observable<Boolean> enableEthnicityView() {
        return mEnableEthnicityView;
    }

    @Override
    public Observable<Boolean> enableReligionView() {
        return mEnableReligionView;
    }

    @Override
    public Observable<Pair<String, Integer>> initGender() {
        return mInitGender;
    }

    @Override
    public Observable<Boolean> displayLoadingDialog() {
        // Emits true and false in pairs around each update chain. If updates overlap through
        // switchMap, the values from the old and new chains interleave.
        return mDisplayLoadingDialog;
    }

    @Override
    public Observable<String> initAge() {
        return mInitAge;
    }

    @Override
    public Observable<String> initHeight() {
        return mInitHeight;
    }

    @Override
    public Observable<Integer> initSexuality() {
        return mInitSexuality;
    }

    @Override
    public Observable<String> initKids() {
        return mInitKids;
    }

    @Override
    public Observable<String> initSmoking() {
        return mInitSmoking;
    }

    @Override
    public Observable<String> initDrinking() {
        return mInitDrinking;
    }

    @Override
    public Observable<String> initEducation() {
        return mInitEducation;
    }

    @Override
    public Observable<String> initEmployer() {
        return mInitEmployer;
    }

    @Override
    public Observable<String> initPosition() {
        return mInitPosition;
    }

    @Override
    public Observable<String> initSpeaks() {
        return mInitSpeaks;
    }

    @Override
    public Observable<String> initPolitics() {
        return mInitPolitics;
    }

    @Override
    public Observable<Date> showCalendarDialog() {
        return mShowCalendarDialog;
    }

    @Override
    public Observable<Boolean> showGenderAlertDialog() {
        return mShowGenderAlertDialog;
    }

    @Override
    public Observable<Boolean> showGetAnotherMatch() {
        return mShowGetAnotherMatch;
    }

    @Override
    public Observable<String> initEthnicities() {
        return mInitEthnicities;
    }

    @Override
    public Observable<String> initReligion() {
        return mInitReligion;
    }

    @Override
    public Observable<List<String>> showPickEthnicitiesActivity() {
        return mShowPickEthnicitiesActivity;
    }

    @Override
    public Observable<String> showPickReligionActivity() {
        return mShowPickReligionActivity;
    }

    @Override
    public Observable<Pair<Gender, InterestedIn>> showPickSexualityActivity() {
        return mShowPickSexualityActivity;
    }

    @Override
    public Observable<String> showPickHeightActivity() {
        return mShowPickHeightActivity;
    }

    @Override
    public Observable<String> showPickKidsActivity() {
        return mShowPickKidsActivity;
    }

    @Override
    public Observable<String> showPickSmokingActivity() {
        return mShowPickSmokingActivity;
    }

    @Override
    public Observable<String> showPickDrinkingActivity() {
        return mShowPickDrinkingActivity;
    }

    @Override
    public Observable<List<Education>> showPickEducationActivity() {
        return mShowPickEducationActivity;
    }

    @Override
    public Observable<List<String>> showPickLanguagesActivity() {
        return mShowPickLanguagesActivity;
    }

    @Override
    public Observable<String> showPickPoliticsActivity() {
        return mShowPickPoliticsActivity;
    }

    @Override
    public Observable<List<TemporaryProfileOption>> initTemporaryProfileOptions() {
        return mInitTemporaryProfileOptions;
    }

    @Override
    public Observable<Pair<TemporaryProfileOption, List<TemporaryOption>>> showPickTemporaryOptionActivity() {
        return mShowPickTemporaryOptionActivity;
    }

    @Override
    public Observable<Boolean> showUnlockFeatureDialog() {
        return mShowUnlockFeatureDialog;
    }

    @Override
    public Observable<Occupation> showPickEmployerActivity() {
        return mShowPickEmployerActivity;
    }

    @Override
    public Observable<Occupation> showPickPositionActivity() {
        return mShowPickPositionActivity;
    }

    // ERRORS
    @Override
    public Observable<ErrorEnvelope> updateDrinkingError() {
        return mUpdateDrinkingError;
    }

    @Override
    public Observable<ErrorEnvelope> updateSmokingError() {
        return mUpdateSmokingError;
    }

    @Override
    public Observable<ErrorEnvelope> updateHeightError() {
        return mUpdateHeightError;
    }

    @Override
    public Observable<ErrorEnvelope> updateKidsError() {
        return mUpdateKidsError;
    }

    @Override
    public Observable<ErrorEnvelope> updateOccupationError() {
        return mUpdateOccupationError;
    }

    @Override
    public Observable<ErrorEnvelope> updateLanguagesError() {
        return mUpdateLanguagesError;
    }

    @Override
    public Observable<ErrorEnvelope> updateEducationError() {
        return mUpdateEducationError;
    }

    @Override
    public Observable<ErrorEnvelope> updateUserReligionError() {
        return mUpdateUserReligionError;
    }

    @Override
    public Observable<ErrorEnvelope> updateSexualityError() {
        return mUpdateSexualityError;
    }

    @Override
    public Observable<ErrorEnvelope> updateEthnicitiesError() {
        return mUpdateEthnicitiesError;
    }

    @Override
    public Observable<ErrorEnvelope> updatePoliticsError() {
        return mUpdatePoliticsError;
    }

    @Override
    public Observable<ErrorEnvelope> updateBirthdayError() {
        return mUpdateBirthdayError;
    }

    @Override
    public Observable<ErrorEnvelope> fetchUserMeError() {
        // Reports failures of the refetch that follows every update, whichever field was edited.
        return mFetchUserMeError;
    }

    @Override
    public Observable<ErrorEnvelope> updateTemporaryOptionsError() {
        return mUpdateTemporaryOptionsError;
    }

    /**
     * The intent of a picker that ended with OK under this request code.
     */
    private Observable<Intent> pickerResult(int requestCode) {
        // activityResult() comes from ActivityViewModel, and each call builds a new filtered chain
        // on it. For example, a cancelled height picker, or an OK result for another request code,
        // never reaches updateUserHeight. A result without an Intent is also dropped, so the
        // extras readers below always get a non-null Intent.
        return activityResult()
                .filter((Predicate<ActivityResult>) ActivityResult::isOk)
                .filter((Predicate<ActivityResult>) result -> result.isRequestCode(requestCode))
                .filter((Predicate<ActivityResult>) result -> ObjectUtils.isNotNull(result.getIntent()))
                .map(ActivityResult::getIntent);
    }

    /**
     * Sends one update with the loading dialog shown, then fetches the user it changed. A failure
     * goes to the given error output (or to fetchUserMeError) and ends only this update.
     */
    private Observable<UserMe> update(Observable<ResponseBody> update, PublishSubject<ErrorEnvelope> errorSubject) {
        // The response body is discarded. Each successful update is followed by a full
        // fetchUserMe(), and that fetched user is what the caller receives.
        return update
                .compose(Transformers.pipeApiErrorsTo(errorSubject))
                .compose(Transformers.neverError())
                .switchMap(responseBody -> fetchUserMe())
                .doOnSubscribe(disposable -> mDisplayLoadingDialog.onNext(true))
                .doFinally(() -> mDisplayLoadingDialog.onNext(false));
    }

    private Observable<UserMe> fetchUserMe() {
        // Errors go to mFetchUserMeError and the stream is kept from erroring. A failed fetch
        // emits no user, so updated() is not called and the rows keep the old values.
        return mApiOnce.fetchUserMe()
                .compose(Transformers.pipeApiErrorsTo(mFetchUserMeError))
                .compose(Transformers.neverError());
    }

    /**
     * Stores the fetched user, which redraws the rows, and offers the "get another match" unlock
     * once enough details are filled.
     */
    private void updated(UserMe user, Event event) {
        // The user is refreshed first. mCurrentUser's stream then emits it, which redraws the rows
        // through currentUserChanges and gives later click chains the new values. The unlock check
        // below uses the same fetched user.
        mCurrentUser.refresh(user);
        mAnalytics.track(event);
        // Both predicates must hold: the get-another-match feature must still be locked for this
        // user, and the number of filled non-mandatory details must be enough to unlock it.
        if (FeaturesPredicate.isFeatureGetAnotherMatchLock(mCurrentAppConfig.features(), mEventStore, user)
                && FeaturesPredicate.isEnoughItemsToUnlockFeatureGetAnotherMatch(mCurrentAppConfig.features(), DetailsItemsHelper.countItemsNotMandatoryFilled(user))) {
            mShowUnlockFeatureDialog.onNext(true);
        }
    }

    /**
     * The keys picked in PickStringValueActivity; an empty array when everything was unselected.
     */
    private String[] selectedKeys(Intent intent) {
        // The cast expects a String[] under "KEY_SELECTED_KEY". A missing extra is turned into an
        // empty array so callers never see null.
        final String[] keys = (String[]) intent.getSerializableExtra("KEY_SELECTED_KEY");
        return keys != null ? keys : new String[0];
    }

    /**
     * A single-choice picker's key, or "" when it was unselected (which clears the value).
     */
    private String selectedKey(Intent intent) {
        // Only the first key counts. For example, ["a", "b"] gives "a", and [] gives "".
        final String[] keys = selectedKeys(intent);
        return keys.length > 0 ? keys[0] : "";
    }

    /**
     * The first text of FillTextFieldsActivity, trimmed.
     */
    private String filledText(Intent intent) {
        // Only the first entry of "KEY_VALUES" is used. For example, [" Acme ", "x"] gives "Acme",
        // and a missing extra, an empty array or a null first entry gives "".
        final String[] values = (String[]) intent.getSerializableExtra("KEY_VALUES");
        return values != null && values.length > 0 && values[0] != null ? values[0].trim() : "";
    }

    /**
     * The educations of FillEducationInfoActivity; an entry added but left blank is not sent.
     */
    private ArrayList<Education> educations(Intent intent) {
        // A new list is built instead of filtering the extra in place, so the intent's list is
        // left unchanged.
        final ArrayList<Education> educations = new ArrayList<>();
        final ArrayList<Education> values = intent.getParcelableArrayListExtra("KEY_VALUES");
        if (values != null) {
            for (Education education : values) {
                // An entry is kept if it has either a degree or a school name. For example, [("",
                // ""), ("BSc", "")] keeps only the second entry.
                if (StringUtils.isNotEmpty(education.getDegree()) || StringUtils.isNotEmpty(education.getSchoolName())) {
                    educations.add(education);
                }
            }
        }
        return educations;
    }

    /**
     * The user's temporary options with the picked one in place of the one of the same id.
     */
    private List<TemporaryProfileOption> temporaryProfileOptionsWith(TemporaryProfileOption picked) {
        // The user's order is kept. For example, stored [A, B] with B' picked gives [A, B']; with
        // C picked it gives [A, B, C]. Every stored entry with the picked id is replaced, so
        // duplicates of that id would each become the picked option.
        final List<TemporaryProfileOption> options = new ArrayList<>();
        boolean replaced = false;
        for (TemporaryProfileOption option : mCurrentUser.getUser().getTemporaryProfileOptions()) {
            if (option.getId().equals(picked.getId())) {
                options.add(picked);
                replaced = true;
            } else {
                options.add(option);
            }
        }
        // An option the user never had is appended at the end instead of being lost.
        if (!replaced) {
            options.add(picked);
        }
        return options;
    }

    /**
     * The choices the user already made for this option, as a list the picker can take.
     */
    private List<TemporaryOption> selectedTemporaryOptions(TemporaryProfileOption temporaryProfileOption) {
        // With no stored user the list is empty, so the picker opens with nothing selected.
        final ArrayList<TemporaryOption> selected = new ArrayList<>();
        final UserMe user = mCurrentUser.getUser();
        if (user != null) {
            for (TemporaryProfileOption option : user.getTemporaryProfileOptions()) {
                // The choices of every stored entry with this id are joined into one list.
                if (option.getId().equals(temporaryProfileOption.getId())) {
                    selected.addAll(option.getProfileExtraInfoList());
                }
            }
        }
        return selected;
    }

    private Pair<String, Integer> gender(UserMe user) {
        // Only WOMAN gets the woman icon. Every other gender gets the man icon. The text is the
        // gender's tag, and the pair's second value is a drawable resource id.
        final int icon = user.getGender() == Gender.WOMAN ? R.drawable.ic_gender_woman : R.drawable.ic_gender_man;
        return new Pair<>(user.getGender().getTag(), icon);
    }

    /**
     * The view gets a string resource id, not text. Bisexual is checked first, so a user matching
     * both predicates shows as bisexual, and a user matching neither shows as straight.
     */
    private Integer sexuality(UserMe user) {
        if (SexualityPredicate.isBiSexual(user)) {
            return R.string.com_once_strings_word_bisexual;
        } else if (SexualityPredicate.isGay(user)) {
            return R.string.com_once_strings_word_gay;
        }
        return R.string.com_once_strings_word_straight;
    }

    /**
     * The birthday stored as yyyy-MM-dd, or the day the user had their age today if it can't be
     * read.
     */
    private Date birthday(UserMe user) {
        try {
            // Locale.US fixes how the digits and fields of the stored string are parsed, whatever
            // the device locale is.
            return new SimpleDateFormat(Constants.SERVER_DATEFORMAT, Locale.US).parse(user.getBirthday());
        } catch (ParseException e) {
            // The fallback is today minus the age in years, for example age 30 on any day gives
            // that same day 30 years back, with the current time of day.
            final Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.YEAR, -user.getAge());
            return calendar.getTime();
        }
    }

    /**
     * 175 cm shows as "175 cm", or in feet and inches in the imperial system; no height shows
     * nothing.
     */
    private String height(UserMe user) {
        // Zero and negative heights both count as no height.
        if (user.getHeight() <= 0) {
            return "";
        } else if (VariousUtils.isImperialSystem()) {
            // Which branch runs is decided at each call, so a change in unit system shows up on
            // the next redraw.
            return OnceAppUtils.convertCmToInchDisplay(mContext, user.getHeight());
        }
        // The number is joined to the localised unit string with a space between them.
        return user.getHeight() + " " + mContext.getString(R.string.com_once_strings_unit_cm);
    }

    /**
     * The schools, one per line.
     */
    private String education(UserMe user) {
        // Only school names are shown; degrees are not part of the row. For example, schools "A"
        // and "B" give "A\nB", and no educations give "".
        final StringBuilder builder = new StringBuilder();
        for (Education education : user.getEducations()) {
            if (builder.length() > 0) {
                builder.append("\n");
            }
            builder.append(education.getSchoolName());
        }
        return builder.toString();
    }

    /**
     * The app config's names of these keys, separated by commas; keys it doesn't know are left out.
     */
    private static String values(List<String> keys, Map<String, String> names) {
        // The output follows the order of the keys, not of the map. For example, keys ["k1", "k2"]
        // with names {k1: "One"} give "One", and ["k1", "k3"] with {k1: "One", k3: "Three"} give
        // "One, Three".
        final List<String> values = new ArrayList<>();
        for (String key : keys) {
            if (StringUtils.isNotEmpty(names.get(key))) {
                values.add(names.get(key));
            }
        }
        // An empty list joins to "", so a user with no known keys shows an empty row.
        return android.text.TextUtils.join(", ", values);
    }

    private static String value(String key, Map<String, String> names) {
        // An empty key gives "" without a map lookup. Otherwise the key is wrapped in a
        // one-element list so it gets the same unknown-key handling as values().
        return StringUtils.isEmpty(key) ? "" : values(Arrays.asList(key), names);
    }

    private static String safe(String value) {
        // Turns null into "" for rows and pickers that expect a non-null String.
        return value != null ? value : "";
    }
}
