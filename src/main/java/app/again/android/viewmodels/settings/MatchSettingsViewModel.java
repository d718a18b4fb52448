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

import com.uber.autodispose.c;

import io.reactivex.c.f;
import io.reactivex.h.a_2;
import io.reactivex.h.b_2;
import io.reactivex.j;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import kotlin.h;

import static app.again.android.libs.rx.transformers.Transformers.neverError;
import static app.again.android.libs.rx.transformers.Transformers.pipeApiErrorsTo;
import static app.again.android.libs.rx.transformers.Transformers.takeWhen;

public class MatchSettingsViewModel extends ActivityViewModel implements MatchSettingsViewModelErrors, MatchSettingsViewModelInputs, MatchSettingsViewModelOutputs {

    private final ApiOnceType mApiOnce;
    private final Analytics mAnalytics;
    private final CurrentUserType mCurrentUser;
    private final CurrentAppConfigType mCurrentAppConfig;
    private final Locale mLocale;

    public final MatchSettingsViewModelInputs inputs = this;
    public final MatchSettingsViewModelOutputs outputs = this;
    public final MatchSettingsViewModelErrors errors = this;

    public MatchSettingsViewModel(final Environment environment, final com.uber.autodispose.android.lifecycle.a_2 lifecycle) {
        super();

        this.mApiOnce = environment.getApiOnce();
        this.mAnalytics = environment.getAnalytics();
        this.mCurrentUser = environment.getCurrentUser();
        this.mCurrentAppConfig = environment.getCurrentAppConfig();
        this.mLocale = environment.getLocale();

        mAnalytics.track(Events.MATCH_SETTINGS_SCREEN_MATCH_SETTINGS);

        // Any settings event on the UI bus, such as a saved distance from the picker screen,
        // triggers a fresh read of the current user so the summary rows are redrawn.
        environment.getRxEventUIBus().settings().toObservable()
                .a(c.a(lifecycle))
                .a(e -> mFetchUserMe.onNext(true));

        activityResult()
                .a((io.reactivex.c.j<ActivityResult>) ActivityResult::isOk)
                .a(c.a(lifecycle))
                .a(this::handleActivityResultSuccessfully);

        final b_2<UserMe> currentUserChanges = b_2.c();

        // Only emits when mFetchUserMe fires; changing the stored user alone does not refresh the
        // rows until a fetch is requested.
        mCurrentUser.toObservable()
                .a(takeWhen(mFetchUserMe))
                .a(c.a(lifecycle))
                .a(currentUserChanges::onNext);

        // The feature flags are read once per shouldInitViews call, not per user change.
        mInitViews.b(b1 -> shouldDisplayReligion())
                .a(c.a(lifecycle))
                .a(enableReligion::onNext);

        mInitViews.b(b1 -> shouldDisplayEthnicity())
                .a(c.a(lifecycle))
                .a(enableEthnicity::onNext);

        currentUserChanges
                .b(this::getAgeRange)
                .a(c.a(lifecycle))
                .a(mInitAge::onNext);

        currentUserChanges
                .b(this::getEthnicity)
                .a(c.a(lifecycle))
                .a(mInitEthnicity::onNext);

        currentUserChanges
                .b(this::getReligion)
                .a(c.a(lifecycle))
                .a(mInitReligion::onNext);

        currentUserChanges
                .b(this::getDistance)
                .a(c.a(lifecycle))
                .a(mInitDistance::onNext);

        // When user clicks to edit the age range, show the edit activity
        mCurrentUser.toObservable()
                .a(takeWhen(mAgeClick))
                .b(user -> new h<>(user.getMatchSettings().getAgeMin(), user.getMatchSettings().getAgeMax()))
                .b(ragePreference -> mAnalytics.track(Events.MATCH_SETTINGS_SCREEN_MATCH_AGE))
                .a(c.a(lifecycle))
                .a(mShowEditAgeActivity::onNext);

        mCurrentUser.toObservable()
                .a(takeWhen(mEthnicityClick))
                .a((io.reactivex.c.j<UserMe>) user -> user.getEthnicity().size() > 0)
                .b(user -> user.getMatchSettings().getEthnicities())
                .b(selectedEthnicities -> mAnalytics.track(Events.MATCH_SETTINGS_SCREEN_ETHNICITY))
                .a(c.a(lifecycle))
                .a(mShowEditEthnicityActivity::onNext);

        // Runs alongside the chain above: with no ethnicity on the profile the editor is filtered
        // out and this warning dialog is shown instead, so exactly one of the two fires per click.
        mEthnicityClick
                .a((io.reactivex.c.j<Boolean>) ethnicity -> mCurrentUser.getUser().getEthnicity().size() == 0)
                .b(warningDialog -> mAnalytics.track(Events.MATCH_SETTINGS_SCREEN_ETHNICITY_WARNING_DIALOG))
                .a(c.a(lifecycle))
                .a(warningDialog -> mShowAlertUpdateEthnicity.onNext(true));

        mCurrentUser.toObservable()
                .a(takeWhen(mReligionClick))
                .a((io.reactivex.c.j<UserMe>) user -> ObjectUtils.isNotNull(user.getReligion()))
                .b(user -> user.getMatchSettings().getReligions())
                .b(selectedReligions -> mAnalytics.track(Events.MATCH_SETTINGS_SCREEN_RELIGION))
                .a(c.a(lifecycle))
                .a(mShowEditReligionActivity::onNext);

        // Mirrors the ethnicity pair: a null religion on the profile shows the warning, a non-null
        // one opens the editor.
        mReligionClick
                .a((io.reactivex.c.j<Boolean>) ethnicity -> ObjectUtils.isNull(mCurrentUser.getUser().getReligion()))
                .b(warningDialogReligion -> mAnalytics.track(Events.MATCH_SETTINGS_SCREEN_RELIGION_WARNING_DIALOG))
                .a(c.a(lifecycle))
                .a(warningDialogReligion -> mShowAlertUpdateReligion.onNext(true));

       // The distance tuple is built in the user's unit: 50 km stored becomes value 31, max 60,
       // step 3 in imperial, or value 50, max 100, step 5 in metric.
       mCurrentUser.toObservable()
                .a(takeWhen(mDistanceClick))
                .b(user -> user.getMatchSettings().getDistance())
                .b(distance -> maxDistanceInfo(distance))
                .b(MaxDistanceInfo -> mAnalytics.track(Events.MATCH_SETTINGS_SCREEN_DISTANCE))
                .a(c.a(lifecycle))
                .a(mShowEditMaxDistanceActivity::onNext);

        // The loader is shown before the request; if the API call errors, neverError drops the
        // item, so the hide signal and the new text never follow for that submission.
        mActivityResultSuccessAge
                .b(ageRange -> mShowLoader.onNext(true))
                .d(this::updateSettingsAge)
                .a((f<h<Integer, Integer>, j<UserMe>>) ageRange -> updateUserMatchSettingsAge(ageRange))
                .b(this::getAgeRange)
                .b(ageRangeText -> mHideLoader.onNext(true))
                .a(c.a(lifecycle))
                .a(mInitAge::onNext);

        // Same save order as age: server first, then local preferences, then the row text.
        mActivityResultSuccessEthnicity
                .b(ethnicity -> mShowLoader.onNext(true))
                .d(this::updateSettingsEthnicity)
                .a((f<List<String>, j<UserMe>>) ethnicity -> updateUserMatchSettingsEthnicity(ethnicity))
                .b(this::getEthnicity)
                .b(ethnicityText -> mHideLoader.onNext(true))
                .a(c.a(lifecycle))
                .a(mInitEthnicity::onNext);

        mActivityResultSuccessReligion
                .b(religion -> mShowLoader.onNext(true))
                .d(this::updateSettingsReligion)
                .a((f<List<String>, j<UserMe>>) religion -> updateUserMatchSettingsReligion(religion))
                .b(this::getReligion)
                .b(religionText -> mHideLoader.onNext(true))
                .a(c.a(lifecycle))
                .a(mInitReligion::onNext);
    }

    // INPUTS
    private final b_2<Boolean> mBackClick = b_2.c();
    @Override
    public void onBackClicked() {
        mBackClick.onNext(true);
    }

    private final b_2<Boolean> mFetchUserMe = b_2.c();
    private final b_2<Boolean> mInitViews = b_2.c();
    private final b_2<Boolean> mAgeClick = b_2.c();
    private final b_2<Boolean> mEthnicityClick = b_2.c();
    private final b_2<Boolean> mReligionClick = b_2.c();
    private final b_2<Boolean> mDistanceClick = b_2.c();
    private final b_2<Boolean> mUpdateProfileClick = b_2.c();
    private final b_2<Boolean> mShowLoader = b_2.c();
    private final b_2<Boolean> mHideLoader = b_2.c();
    private final b_2<String> mInitAge = b_2.c();
    private final b_2<String> mInitEthnicity = b_2.c();
    private final b_2<String> mInitReligion = b_2.c();
    private final b_2<String> mInitDistance = b_2.c();
    private final b_2<ErrorEnvelope> mErrorEnvelope = b_2.c();
    private final b_2<h<Integer, Integer>> mActivityResultSuccessAge = b_2.c();
    private final b_2<List<String>> mActivityResultSuccessEthnicity = b_2.c();
    private final b_2<List<String>> mActivityResultSuccessReligion = b_2.c();
    private final b_2<Boolean> mShowAlertUpdateEthnicity = b_2.c();
    private final b_2<Boolean> mShowAlertUpdateReligion = b_2.c();
    private final b_2<h<Integer, Integer>> mShowEditAgeActivity = b_2.c();
    //List of Ethnicities selected
    private final b_2<List<String>> mShowEditEthnicityActivity = b_2.c();
    private final b_2<List<String>> mShowEditReligionActivity = b_2.c();
    //Tuple with current distance value, max value and step for the user's unit system
    private final b_2<Tuple<Integer, Integer, Integer>> mShowEditMaxDistanceActivity = b_2.c();
    private final b_2<Boolean> enableReligion = b_2.c();
    private final b_2<Boolean> enableEthnicity = b_2.c();

    /**
     * Behavior subject so the "any" label set in shouldInitViews stays available to later text
     * builds; it must receive a value before any ethnicity or religion text is built, or d() has
     * nothing to return.
     */
    private final a_2<String> mTextAny = a_2.c();

    /**
     * Order matters: the label is stored before the fetch so getEthnicity and getReligion can read
     * it when the user emits.
     */
    @Override
    public void shouldInitViews(String anyText) {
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
    private final j<Boolean> mBack = mBackClick;
    @Override
    public j<Boolean> back() {
        return mBack;
    }

    @Override
    public j<Boolean> showLoaderView() {
        return mShowLoader;
    }

    @Override
    public j<Boolean> hideLoaderView() {
        return mHideLoader;
    }

    @Override
    public j<String> initAge() {
        return mInitAge;
    }

    @Override
    public j<String> initEthnicity() {
        return mInitEthnicity;
    }

    @Override
    public j<String> initReligion() {
        return mInitReligion;
    }

    @Override
    public j<String> initDistance() {
        return mInitDistance;
    }

    @Override
    public j<Boolean> enableReligion() {
        return enableReligion;
    }

    @Override
    public j<Boolean> enableEthnicity() {
        return enableEthnicity;
    }

    @Override
    public j<h<Integer, Integer>> showEditAgeActivity() {
        return mShowEditAgeActivity;
    }

    @Override
    public j<List<String>> showEditEthnicityActivity() {
        return mShowEditEthnicityActivity;
    }

    @Override
    public j<List<String>> showEditReligionActivity() {
        return mShowEditReligionActivity;
    }

    @Override
    public j<Tuple<Integer, Integer, Integer>> showEditMaxDistanceActivity() {
        return mShowEditMaxDistanceActivity;
    }

    @Override
    public j<Boolean> showAlertUpdateEthnicity() {
        return mShowAlertUpdateEthnicity;
    }

    @Override
    public j<Boolean> showAlertUpdateReligion() {
        return mShowAlertUpdateReligion;
    }

    private final j<Boolean> mShowEditProfileDetails = mUpdateProfileClick;
    @Override
    public j<Boolean> showEditProfileDetails() {
        return mShowEditProfileDetails;
    }

    // ERROR OUTPUTS
    @Override
    public j<ErrorEnvelope> showErrorToast() {
        return mErrorEnvelope;
    }

    private boolean shouldDisplayReligion() {
        return mCurrentAppConfig.features().getFeatureDisplayReligions().isEnable();
    }

    private boolean shouldDisplayEthnicity() {
        return mCurrentAppConfig.features().getFeatureDisplayEthnicities().isEnable();
    }

    /**
     * Request codes 11, 12 and 14 map to religion, ethnicity and age; other codes are ignored. The
     * list extras are expected as String arrays under the same key.
     */
    private void handleActivityResultSuccessfully(ActivityResult result) {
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
                // Missing extras fall back to -1, which is sent on to the server as is.
                int min = result.getIntent().getIntExtra("KEY_SELECTED_MIN_VALUE", -1);
                int max = result.getIntent().getIntExtra("KEY_SELECTED_MAX_VALUE", -1);
                mActivityResultSuccessAge.onNext(new h<>(min, max));
                break;
        }
    }

    private String getAgeRange(UserMe user) {
        final String ageMaxString = user.getMatchSettings().getAgeMax() >= 100 ? "100+" : "" + user.getMatchSettings().getAgeMax();
        return user.getMatchSettings().getAgeMin() + "-" + ageMaxString;
    }

    /**
     * An empty selection or one covering every configured ethnicity reads as the capitalised "any"
     * label; otherwise the display names are joined one per line. An empty "any" label would make
     * substring(0, 1) throw.
     */
    private String getEthnicity(UserMe user) {
        List<String> ethnicitySelected = user.getMatchSettings().getEthnicities();

        final StringBuilder stringBuilder = new StringBuilder();
        if (ethnicitySelected.size() == 0 || ethnicitySelected.size() == mCurrentAppConfig.ethnicities().size()) {
            final String anyText = mTextAny.d();
            stringBuilder.append(anyText.substring(0, 1).toUpperCase(Locale.getDefault()) + anyText.substring(1));
        } else {
            String delimiter = "";
            for (final String key : ethnicitySelected) {
                stringBuilder.append(delimiter);
                delimiter = "\n";
                // Keys not present in the config map yield null, which appends as "null".
                stringBuilder.append((String) mCurrentAppConfig.ethnicities().get(key));
            }
        }
        return stringBuilder.toString();
    }

    private String getReligion(UserMe user) {
        List<String> religionSelected = user.getMatchSettings().getReligions();

        final StringBuilder stringBuilder = new StringBuilder();
        if (religionSelected.size() == 0 || religionSelected.size() == mCurrentAppConfig.religions().size()) {
            final String anyText = mTextAny.d();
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

    /**
     * Uses the injected locale for the unit, while maxDistanceInfo asks VariousUtils; the two must
     * agree for value and label to match.
     */
    private String getDistance(UserMe user) {
        if (MetricsSystemPredicate.isImperial(mLocale)) {
            return String.valueOf(Math.round(VariousUtils.convertKmToMi(user.getMatchSettings().getDistance()))) + " mi";
        }
        return String.valueOf(Math.round(user.getMatchSettings().getDistance())) + " km";
    }

    private Tuple<Integer, Integer, Integer> maxDistanceInfo(double distance) {
        int value;
        int max;
        int steps;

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

    /**
     * Re-emits the submitted range once the call completes, so the next step stores exactly what
     * was sent.
     */
    private j<h<Integer, Integer>> updateSettingsAge(h<Integer, Integer> ageRange) {
        return mApiOnce.updateSettingsAge(ageRange.a(), ageRange.b())
                .a(pipeApiErrorsTo(mErrorEnvelope))
                .a(neverError())
                .b(empty -> ageRange);
    }

    private j<UserMe> updateUserMatchSettingsAge(h<Integer, Integer> ageRage) {
        mCurrentUser.updatePreferenceMatchAgeRage(ageRage);
        mAnalytics.track(Events.MATCH_SETTINGS_TRACK_AGE_SET);
        return mCurrentUser.toObservable();
    }

    private j<List<String>> updateSettingsEthnicity(List<String> ethnicity) {
        return mApiOnce.updateSettingsEthnicities(ethnicity)
                .a(pipeApiErrorsTo(mErrorEnvelope))
                .a(neverError())
                .b(empty -> ethnicity);
    }

    /**
     * Selecting every ethnicity is stored as an empty list, the same form getEthnicity renders as
     * "any".
     */
    private j<UserMe> updateUserMatchSettingsEthnicity(List<String> ethnicity) {

        if (ethnicity.size() == mCurrentAppConfig.ethnicities().size()) {
            mCurrentUser.updatePreferenceMatchEthnicities(new ArrayList<>());
        } else {
            mCurrentUser.updatePreferenceMatchEthnicities(ethnicity);
        }

        mAnalytics.track(Events.MATCH_SETTINGS_TRACK_ETHNICITY_SET);

        return mCurrentUser.toObservable();
    }

    private j<List<String>> updateSettingsReligion(List<String> religion) {
        return mApiOnce.updateSettingsReligions(religion)
                .a(pipeApiErrorsTo(mErrorEnvelope))
                .a(neverError())
                .b(empty -> religion);
    }

    /**
     * Both a full and an empty selection collapse to an empty list here.
     */
    private j<UserMe> updateUserMatchSettingsReligion(List<String> religion) {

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
