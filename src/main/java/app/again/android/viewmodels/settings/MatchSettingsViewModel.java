/*
 * Drives the match-settings screen: it turns the current user's match settings into display text
 * for age, ethnicity, religion and distance, opens the matching editor when a row is tapped, and
 * saves what an editor returns. Inputs from the view land in PublishSubjects, and the constructor
 * wires every stream once, each bound to the lifecycle through AutoDispose. A refresh happens when
 * shouldInitViews or a settings bus event fires mFetchUserMe; the current user then fans out
 * through currentUserChanges to the four row-text outputs. Editor results arrive through
 * activityResult(), are dispatched by request code, sent to the API, written back into the current
 * user and formatted again.
 */
package app.again.android.viewmodels.settings;

import app.again.android.libs.ActivityResult;
import app.again.android.libs.ActivityViewModel;
import app.again.android.libs.CurrentAppConfigType;
import app.again.android.libs.CurrentUserType;
import app.again.android.libs.Environment;
import app.again.android.libs.Tuple;
import app.again.android.libs.analytics.Analytics;
import app.again.android.libs.analytics.Events;
import app.again.android.libs.predicates.MetricsSystemPredicate;
import app.again.android.libs.utils.ObjectUtils;
import app.again.android.libs.utils.VariousUtils;
import app.again.android.models.UserMe;
import app.again.android.network.webservices.ApiOnceType;
import app.again.android.network.webservices.jsonmodels.ErrorEnvelope;
import app.again.android.viewmodels.settings.errors.MatchSettingsViewModelErrors;
import app.again.android.viewmodels.settings.inputs.MatchSettingsViewModelInputs;
import app.again.android.viewmodels.settings.outputs.MatchSettingsViewModelOutputs;

import com.uber.autodispose.AutoDispose;

import io.reactivex.functions.Function;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import kotlin.Pair;

import static app.again.android.libs.rx.transformers.Transformers.neverError;
import static app.again.android.libs.rx.transformers.Transformers.pipeApiErrorsTo;
import static app.again.android.libs.rx.transformers.Transformers.takeWhen;

/**
 * Implements its own inputs, outputs and errors interfaces; the three public fields below expose
 * this same object under each interface so the view can reach each group separately.
 */
public class MatchSettingsViewModel extends ActivityViewModel implements MatchSettingsViewModelErrors, MatchSettingsViewModelInputs, MatchSettingsViewModelOutputs {

    private final ApiOnceType mApiOnce;
    private final Analytics mAnalytics;
    private final CurrentUserType mCurrentUser;
    private final CurrentAppConfigType mCurrentAppConfig;
    private final Locale mLocale;

    public final MatchSettingsViewModelInputs inputs = this;
    public final MatchSettingsViewModelOutputs outputs = this;
    public final MatchSettingsViewModelErrors errors = this;

    public MatchSettingsViewModel(final Environment environment, final com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider lifecycle) {
        super();

        this.mApiOnce = environment.getApiOnce();
        this.mAnalytics = environment.getAnalytics();
        this.mCurrentUser = environment.getCurrentUser();
        this.mCurrentAppConfig = environment.getCurrentAppConfig();
        this.mLocale = environment.getLocale();

        // Tracked once per construction, before any stream is wired, so opening the screen is
        // counted even if the view never calls shouldInitViews.
        mAnalytics.track(Events.MATCH_SETTINGS_SCREEN_MATCH_SETTINGS);

        // Any event on the bus's settings channel re-fetches the user; PickMaxDistanceViewModel
        // posts there after saving a distance, and since mInitDistance is fed only from
        // currentUserChanges, this is how the distance row here picks up the new value.
        environment.getRxEventUIBus().settings().toObservable()
                .as(AutoDispose.autoDisposable(lifecycle))
                .subscribe(e -> mFetchUserMe.onNext(true));

        // Only OK results reach the dispatcher; a cancelled editor leaves the settings untouched.
        activityResult()
                .filter((io.reactivex.functions.Predicate<ActivityResult>) ActivityResult::isOk)
                .as(AutoDispose.autoDisposable(lifecycle))
                .subscribe(this::handleActivityResultSuccessfully);

        // Shared fan-out point: each user value pulled on a fetch is pushed here, and each of the
        // four subscribers below formats one row from it. Being a PublishSubject, it does not
        // replay earlier values to a subscriber that attaches later.
        final PublishSubject<UserMe> currentUserChanges = PublishSubject.create();

        // takeWhen ties the user stream to mFetchUserMe, so a fetch signal, not every user change,
        // drives a refresh of the rows.
        mCurrentUser.toObservable()
                .compose(takeWhen(mFetchUserMe))
                .as(AutoDispose.autoDisposable(lifecycle))
                .subscribe(currentUserChanges::onNext);

        // Feature flags are read from the app config at the moment of each init call, not at
        // construction.
        mInitViews.map(b1 -> shouldDisplayReligion())
                .as(AutoDispose.autoDisposable(lifecycle))
                .subscribe(enableReligion::onNext);

        mInitViews.map(b1 -> shouldDisplayEthnicity())
                .as(AutoDispose.autoDisposable(lifecycle))
                .subscribe(enableEthnicity::onNext);

        currentUserChanges
                .map(this::getAgeRange)
                .as(AutoDispose.autoDisposable(lifecycle))
                .subscribe(mInitAge::onNext);

        currentUserChanges
                .map(this::getEthnicity)
                .as(AutoDispose.autoDisposable(lifecycle))
                .subscribe(mInitEthnicity::onNext);

        currentUserChanges
                .map(this::getReligion)
                .as(AutoDispose.autoDisposable(lifecycle))
                .subscribe(mInitReligion::onNext);

        currentUserChanges
                .map(this::getDistance)
                .as(AutoDispose.autoDisposable(lifecycle))
                .subscribe(mInitDistance::onNext);

        // When user clicks to edit the age range, show the edit activity
        mCurrentUser.toObservable()
                .compose(takeWhen(mAgeClick))
                .map(user -> new Pair<>(user.getMatchSettings().getAgeMin(), user.getMatchSettings().getAgeMax()))
                .doOnNext(ragePreference -> mAnalytics.track(Events.MATCH_SETTINGS_SCREEN_MATCH_AGE))
                .as(AutoDispose.autoDisposable(lifecycle))
                .subscribe(mShowEditAgeActivity::onNext);

        // Opens the ethnicity editor only when the user has set their own ethnicity; the stream
        // below handles the empty case with a warning, so a click leads either to the editor or to
        // the warning dialog.
        mCurrentUser.toObservable()
                .compose(takeWhen(mEthnicityClick))
                .filter((io.reactivex.functions.Predicate<UserMe>) user -> user.getEthnicity().size() > 0)
                .map(user -> user.getMatchSettings().getEthnicities())
                .doOnNext(selectedEthnicities -> mAnalytics.track(Events.MATCH_SETTINGS_SCREEN_ETHNICITY))
                .as(AutoDispose.autoDisposable(lifecycle))
                .subscribe(mShowEditEthnicityActivity::onNext);

        // Reads the user synchronously through getUser() instead of the stream; size 0 here is the
        // inverse of the filter above.
        mEthnicityClick
                .filter((io.reactivex.functions.Predicate<Boolean>) ethnicity -> mCurrentUser.getUser().getEthnicity().size() == 0)
                .doOnNext(warningDialog -> mAnalytics.track(Events.MATCH_SETTINGS_SCREEN_ETHNICITY_WARNING_DIALOG))
                .as(AutoDispose.autoDisposable(lifecycle))
                .subscribe(warningDialog -> mShowAlertUpdateEthnicity.onNext(true));

        // Same split as ethnicity, except the user's own religion counts as set when it is
        // non-null rather than non-empty.
        mCurrentUser.toObservable()
                .compose(takeWhen(mReligionClick))
                .filter((io.reactivex.functions.Predicate<UserMe>) user -> ObjectUtils.isNotNull(user.getReligion()))
                .map(user -> user.getMatchSettings().getReligions())
                .doOnNext(selectedReligions -> mAnalytics.track(Events.MATCH_SETTINGS_SCREEN_RELIGION))
                .as(AutoDispose.autoDisposable(lifecycle))
                .subscribe(mShowEditReligionActivity::onNext);

        mReligionClick
                .filter((io.reactivex.functions.Predicate<Boolean>) ethnicity -> ObjectUtils.isNull(mCurrentUser.getUser().getReligion()))
                .doOnNext(warningDialogReligion -> mAnalytics.track(Events.MATCH_SETTINGS_SCREEN_RELIGION_WARNING_DIALOG))
                .as(AutoDispose.autoDisposable(lifecycle))
                .subscribe(warningDialogReligion -> mShowAlertUpdateReligion.onNext(true));

       // The picker gets the stored distance already rounded and converted into the display unit,
       // together with the slider maximum and step from maxDistanceInfo.
       mCurrentUser.toObservable()
                .compose(takeWhen(mDistanceClick))
                .map(user -> user.getMatchSettings().getDistance())
                .map(distance -> maxDistanceInfo(distance))
                .doOnNext(MaxDistanceInfo -> mAnalytics.track(Events.MATCH_SETTINGS_SCREEN_DISTANCE))
                .as(AutoDispose.autoDisposable(lifecycle))
                .subscribe(mShowEditMaxDistanceActivity::onNext);

        // The loader is shown before the request; if the API call errors, the loader is hidden and
        // neverError drops the item, so the new text never follows for that submission.
        mActivityResultSuccessAge
                .doOnNext(ageRange -> mShowLoader.onNext(true))
                .switchMap(this::updateSettingsAge)
                .flatMap((Function<Pair<Integer, Integer>, Observable<UserMe>>) ageRange -> updateUserMatchSettingsAge(ageRange))
                .map(this::getAgeRange)
                .doOnNext(ageRangeText -> mHideLoader.onNext(true))
                .as(AutoDispose.autoDisposable(lifecycle))
                .subscribe(mInitAge::onNext);

        // Same pipeline as age: switchMap drops a pending save when a newer editor result arrives,
        // and the stored list goes back through getEthnicity for the row text.
        mActivityResultSuccessEthnicity
                .doOnNext(ethnicity -> mShowLoader.onNext(true))
                .switchMap(this::updateSettingsEthnicity)
                .flatMap((Function<List<String>, Observable<UserMe>>) ethnicity -> updateUserMatchSettingsEthnicity(ethnicity))
                .map(this::getEthnicity)
                .doOnNext(ethnicityText -> mHideLoader.onNext(true))
                .as(AutoDispose.autoDisposable(lifecycle))
                .subscribe(mInitEthnicity::onNext);

        // Same pipeline again for religion, ending in getReligion and mInitReligion.
        mActivityResultSuccessReligion
                .doOnNext(religion -> mShowLoader.onNext(true))
                .switchMap(this::updateSettingsReligion)
                .flatMap((Function<List<String>, Observable<UserMe>>) religion -> updateUserMatchSettingsReligion(religion))
                .map(this::getReligion)
                .doOnNext(religionText -> mHideLoader.onNext(true))
                .as(AutoDispose.autoDisposable(lifecycle))
                .subscribe(mInitReligion::onNext);
    }

    // INPUTS
    private final PublishSubject<Boolean> mBackClick = PublishSubject.create();
    @Override
    public void onBackClicked() {
        mBackClick.onNext(true);
    }

    /**
     * Emitted by shouldInitViews and by settings bus events; each emission re-renders all four
     * rows from the current user.
     */
    private final PublishSubject<Boolean> mFetchUserMe = PublishSubject.create();
    /**
     * Fires once per shouldInitViews to publish the two feature-flag outputs.
     */
    private final PublishSubject<Boolean> mInitViews = PublishSubject.create();
    private final PublishSubject<Boolean> mAgeClick = PublishSubject.create();
    private final PublishSubject<Boolean> mEthnicityClick = PublishSubject.create();
    private final PublishSubject<Boolean> mReligionClick = PublishSubject.create();
    private final PublishSubject<Boolean> mDistanceClick = PublishSubject.create();
    private final PublishSubject<Boolean> mUpdateProfileClick = PublishSubject.create();
    /**
     * The loader pair is driven only by the three save pipelines; mHideLoader also fires on each
     * API error through doOnError in the updateSettings methods.
     */
    private final PublishSubject<Boolean> mShowLoader = PublishSubject.create();
    private final PublishSubject<Boolean> mHideLoader = PublishSubject.create();
    private final PublishSubject<String> mInitAge = PublishSubject.create();
    private final PublishSubject<String> mInitEthnicity = PublishSubject.create();
    private final PublishSubject<String> mInitReligion = PublishSubject.create();
    private final PublishSubject<String> mInitDistance = PublishSubject.create();
    private final PublishSubject<ErrorEnvelope> mErrorEnvelope = PublishSubject.create();
    /**
     * Filled by handleActivityResultSuccessfully with the editor's (min, max); -1 marks an extra
     * that was absent.
     */
    private final PublishSubject<Pair<Integer, Integer>> mActivityResultSuccessAge = PublishSubject.create();
    private final PublishSubject<List<String>> mActivityResultSuccessEthnicity = PublishSubject.create();
    private final PublishSubject<List<String>> mActivityResultSuccessReligion = PublishSubject.create();
    private final PublishSubject<Boolean> mShowAlertUpdateEthnicity = PublishSubject.create();
    private final PublishSubject<Boolean> mShowAlertUpdateReligion = PublishSubject.create();
    private final PublishSubject<Pair<Integer, Integer>> mShowEditAgeActivity = PublishSubject.create();
    //List of Ethnicities selected
    private final PublishSubject<List<String>> mShowEditEthnicityActivity = PublishSubject.create();
    private final PublishSubject<List<String>> mShowEditReligionActivity = PublishSubject.create();
    //Tuple with current distance value, max value and step for the user's unit system
    private final PublishSubject<Tuple<Integer, Integer, Integer>> mShowEditMaxDistanceActivity = PublishSubject.create();
    private final PublishSubject<Boolean> enableReligion = PublishSubject.create();
    private final PublishSubject<Boolean> enableEthnicity = PublishSubject.create();

    /**
     * Holds the text passed to shouldInitViews; a BehaviorSubject so getEthnicity and getReligion
     * can read it synchronously with getValue(). Until shouldInitViews runs, getValue() returns
     * null.
     */
    private final BehaviorSubject<String> mTextAny = BehaviorSubject.create();

    @Override
    public void shouldInitViews(String anyText) {
        // Must come before the fetch below, because the fetch formats ethnicity and religion,
        // which read mTextAny. The text must be non-empty since its first character is
        // upper-cased.
        mTextAny.onNext(anyText);
        mFetchUserMe.onNext(true);
        mInitViews.onNext(true);
    }

    @Override
    public void ageClick() {
        mAgeClick.onNext(true);
    }

    @Override
    public void ethnicityClick() {
        mEthnicityClick.onNext(true);
    }

    @Override
    public void religionClick() {
        mReligionClick.onNext(true);
    }

    @Override
    public void distanceClick() {
        mDistanceClick.onNext(true);
    }

    @Override
    public void onClickAlertOnceTextCenteredButton() {
        mUpdateProfileClick.onNext(true);
    }

    // OUTPUTS
    private final Observable<Boolean> mBack = mBackClick;
    @Override
    public Observable<Boolean> back() {
        return mBack;
    }

    @Override
    public Observable<Boolean> showLoaderView() {
        return mShowLoader;
    }

    @Override
    public Observable<Boolean> hideLoaderView() {
        return mHideLoader;
    }

    @Override
    public Observable<String> initAge() {
        return mInitAge;
    }

    @Override
    public Observable<String> initEthnicity() {
        return mInitEthnicity;
    }

    @Override
    public Observable<String> initReligion() {
        return mInitReligion;
    }

    @Override
    public Observable<String> initDistance() {
        return mInitDistance;
    }

    @Override
    public Observable<Boolean> enableReligion() {
        return enableReligion;
    }

    @Override
    public Observable<Boolean> enableEthnicity() {
        return enableEthnicity;
    }

    @Override
    public Observable<Pair<Integer, Integer>> showEditAgeActivity() {
        return mShowEditAgeActivity;
    }

    @Override
    public Observable<List<String>> showEditEthnicityActivity() {
        return mShowEditEthnicityActivity;
    }

    @Override
    public Observable<List<String>> showEditReligionActivity() {
        return mShowEditReligionActivity;
    }

    @Override
    public Observable<Tuple<Integer, Integer, Integer>> showEditMaxDistanceActivity() {
        return mShowEditMaxDistanceActivity;
    }

    @Override
    public Observable<Boolean> showAlertUpdateEthnicity() {
        return mShowAlertUpdateEthnicity;
    }

    @Override
    public Observable<Boolean> showAlertUpdateReligion() {
        return mShowAlertUpdateReligion;
    }

    /**
     * The click is passed through unchanged; nothing in this class filters or transforms it.
     */
    private final Observable<Boolean> mShowEditProfileDetails = mUpdateProfileClick;
    @Override
    public Observable<Boolean> showEditProfileDetails() {
        return mShowEditProfileDetails;
    }

    // ERROR OUTPUTS
    @Override
    public Observable<ErrorEnvelope> showErrorToast() {
        return mErrorEnvelope;
    }

    /**
     * Evaluated on every mInitViews emission, so a config change is picked up on the next init.
     */
    private boolean shouldDisplayReligion() {
        return mCurrentAppConfig.features().getFeatureDisplayReligions().isEnable();
    }

    private boolean shouldDisplayEthnicity() {
        return mCurrentAppConfig.features().getFeatureDisplayEthnicities().isEnable();
    }

    private void handleActivityResultSuccessfully(ActivityResult result) {
        // Request code 11 carries a religion selection, 12 an ethnicity selection and 14 an age
        // range; any other code is ignored. Both list codes read the same extra key, so the
        // request code alone decides which pipeline gets the array.
        switch (result.getRequestCode()) {
            case 11:
                //List of religions selected
                String[] selectedReligions = (String[]) result.getIntent().getSerializableExtra("KEY_SELECTED_KEY");
                mActivityResultSuccessReligion.onNext(Arrays.asList(selectedReligions));
                break;
            case 12:
                //List of ethnicities selected
                String[] selectedEthnicities = (String[]) result.getIntent().getSerializableExtra("KEY_SELECTED_KEY");
                mActivityResultSuccessEthnicity.onNext(Arrays.asList(selectedEthnicities));
                break;
            case 14:
                // -1 is the default when an extra is absent, and it is forwarded to the API as is.
                int min = result.getIntent().getIntExtra("KEY_SELECTED_MIN_VALUE", -1);
                int max = result.getIntent().getIntExtra("KEY_SELECTED_MAX_VALUE", -1);
                mActivityResultSuccessAge.onNext(new Pair<>(min, max));
                break;
        }
    }

    private String getAgeRange(UserMe user) {
        // An upper bound of 100 or more shows as open-ended: min 25, max 40 gives "25-40"; min 25,
        // max 100 gives "25-100+".
        final String ageMaxString = user.getMatchSettings().getAgeMax() >= 100 ? "100+" : "" + user.getMatchSettings().getAgeMax();
        return user.getMatchSettings().getAgeMin() + "-" + ageMaxString;
    }

    private String getEthnicity(UserMe user) {
        List<String> ethnicitySelected = user.getMatchSettings().getEthnicities();

        final StringBuilder stringBuilder = new StringBuilder();
        // Selecting none and selecting every configured ethnicity both mean no restriction and
        // show the capitalised text from mTextAny, e.g. "any" becomes "Any". Otherwise each key is
        // looked up in the config map and the labels are joined with newlines, so two keys give
        // "label1\nlabel2".
        if (ethnicitySelected.size() == 0 || ethnicitySelected.size() == mCurrentAppConfig.ethnicities().size()) {
            final String anyText = mTextAny.getValue();
            // Upper-cases only the first character, using the device default locale rather than
            // mLocale.
            stringBuilder.append(anyText.substring(0, 1).toUpperCase(Locale.getDefault()) + anyText.substring(1));
        } else {
            String delimiter = "";
            for (final String key : ethnicitySelected) {
                stringBuilder.append(delimiter);
                // The delimiter starts empty and becomes a newline after the first item, so no
                // separator precedes the first label or trails the last.
                delimiter = "\n";
                stringBuilder.append((String) mCurrentAppConfig.ethnicities().get(key));
            }
        }
        return stringBuilder.toString();
    }

    private String getReligion(UserMe user) {
        List<String> religionSelected = user.getMatchSettings().getReligions();

        final StringBuilder stringBuilder = new StringBuilder();
        // Same rules as getEthnicity, checked against the configured religions map.
        if (religionSelected.size() == 0 || religionSelected.size() == mCurrentAppConfig.religions().size()) {
            final String anyText = mTextAny.getValue();
            stringBuilder.append(anyText.substring(0, 1).toUpperCase(Locale.getDefault()) + anyText.substring(1));
        } else {
            String delimiter = "";
            for (final String key : religionSelected) {
                stringBuilder.append(delimiter);
                delimiter = "\n";
                stringBuilder.append((String) mCurrentAppConfig.religions().get(key));
            }
        }
        return stringBuilder.toString();
    }

    private String getDistance(UserMe user) {
        // The stored distance is in kilometres; imperial locales see it converted to miles. Both
        // branches round to the nearest whole unit, e.g. 24.6 km shows as "25 km".
        if (MetricsSystemPredicate.isImperial(mLocale)) {
            return String.valueOf(Math.round(VariousUtils.convertKmToMi(user.getMatchSettings().getDistance()))) + " mi";
        }
        return String.valueOf(Math.round(user.getMatchSettings().getDistance())) + " km";
    }

    private Tuple<Integer, Integer, Integer> maxDistanceInfo(double distance) {
        int value;
        int max;
        int steps;

        // Picks the unit with VariousUtils.isImperialSystem(), not mLocale as getDistance does.
        // Metric 42.4 km gives (42, 100, 5): current value, slider maximum and step; imperial caps
        // the slider at 60 with steps of 3.
        if (VariousUtils.isImperialSystem()) {
            value = (int) Math.round(VariousUtils.convertKmToMi(distance));
            max = 60;
            steps = 3;
        } else {
            value = (int) Math.round(distance);
            max = 100;
            steps = 5;
        }
        return new Tuple<>(value, max, steps);
    }

    private Observable<Pair<Integer, Integer>> updateSettingsAge(Pair<Integer, Integer> ageRange) {
        // Hides the loader on failure before errors are routed to mErrorEnvelope and swallowed by
        // neverError; on success the API item is replaced by the submitted range so the next step
        // can write it locally.
        return mApiOnce.updateSettingsAge(ageRange.getFirst(), ageRange.getSecond())
                .doOnError(throwable -> mHideLoader.onNext(true))
                .compose(pipeApiErrorsTo(mErrorEnvelope))
                .compose(neverError())
                .map(empty -> ageRange);
    }

    private Observable<UserMe> updateUserMatchSettingsAge(Pair<Integer, Integer> ageRage) {
        // Runs downstream of updateSettingsAge, so the local user changes only after the API call
        // emitted; returning the user stream lets the caller format the new text.
        mCurrentUser.updatePreferenceMatchAgeRage(ageRage);
        mAnalytics.track(Events.MATCH_SETTINGS_TRACK_AGE_SET);
        return mCurrentUser.toObservable();
    }

    private Observable<List<String>> updateSettingsEthnicity(List<String> ethnicity) {
        return mApiOnce.updateSettingsEthnicities(ethnicity)
                .doOnError(throwable -> mHideLoader.onNext(true))
                .compose(pipeApiErrorsTo(mErrorEnvelope))
                .compose(neverError())
                .map(empty -> ethnicity);
    }

    private Observable<UserMe> updateUserMatchSettingsEthnicity(List<String> ethnicity) {

        // Selecting every configured ethnicity is stored as an empty list, the same value that
        // means no restriction; e.g. 6 of 6 selected stores an empty list. An empty selection
        // falls to the else branch and is stored as given, which is also empty.
        if (ethnicity.size() == mCurrentAppConfig.ethnicities().size()) {
            mCurrentUser.updatePreferenceMatchEthnicities(new ArrayList<>());
        } else {
            mCurrentUser.updatePreferenceMatchEthnicities(ethnicity);
        }

        mAnalytics.track(Events.MATCH_SETTINGS_TRACK_ETHNICITY_SET);

        return mCurrentUser.toObservable();
    }

    private Observable<List<String>> updateSettingsReligion(List<String> religion) {
        return mApiOnce.updateSettingsReligions(religion)
                .doOnError(throwable -> mHideLoader.onNext(true))
                .compose(pipeApiErrorsTo(mErrorEnvelope))
                .compose(neverError())
                .map(empty -> religion);
    }

    /**
     * Unlike the ethnicity version, an explicitly empty list also takes the first branch; either
     * way the stored list is empty in that case.
     */
    private Observable<UserMe> updateUserMatchSettingsReligion(List<String> religion) {

        // If religion selected are all available, or the list is empty we check all the available religions
        if (religion.size() == mCurrentAppConfig.religions().size() || religion.size() == 0) {
            mCurrentUser.updatePreferenceMatchReligions(new ArrayList<>());
        } else {
            mCurrentUser.updatePreferenceMatchReligions(religion);
        }

        mAnalytics.track(Events.MATCH_SETTINGS_TRACK_RELIGION_SET);

        return mCurrentUser.toObservable();
    }
}
