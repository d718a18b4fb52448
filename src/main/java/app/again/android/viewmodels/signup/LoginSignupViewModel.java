/*
 * Drives the login and signup screens. The view calls the input methods, which push events into
 * subjects, and it subscribes to the output methods to learn which screen, dialog or permission
 * request to show next. A coordinator receives each completed signup step and emits the next
 * State, and the constructor maps each State to its own launch subject. Facebook login results
 * land in a single token subject, and the mFacebookFlow field decides which of the signup, login
 * or albums pipelines acts on each token. After a successful connection, four API calls run in
 * parallel and their combined result launches the paywall. mFacebookFlow must be set before a
 * token arrives, and activityContext must be called before a Facebook album picture is converted
 * to a Uri.
 */
package app.again.android.viewmodels.signup;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;

import app.again.android.libs.ActivityResult;
import app.again.android.libs.ActivityViewModel;
import app.again.android.libs.CurrentLoginSignupType;
import app.again.android.libs.CurrentUserType;
import app.again.android.libs.Environment;
import app.again.android.libs.OLog;
import app.again.android.libs.PayWallData;
import app.again.android.libs.PayWallState;
import app.again.android.libs.analytics.Analytics;
import app.again.android.libs.analytics.Events;
import app.again.android.libs.crashreports.CrashReporterType;
import app.again.android.libs.payment.BillingType;
import app.again.android.libs.payment.CurrentPricesType;
import app.again.android.libs.rx.Irrelevant;
import app.again.android.libs.rx.transformers.Transformers;
import app.again.android.libs.utils.FacebookPictureGraph;
import app.again.android.libs.utils.FilesUtils;
import app.again.android.libs.utils.ObjectUtils;
import app.again.android.libs.utils.StringUtils;
import app.again.android.models.Prices;
import app.again.android.models.UserMe;
import app.again.android.models.appconfig.AppConfig;
import app.again.android.models.enums.FacebookConnect;
import app.again.android.models.match.Location;
import app.again.android.models.user.FacebookPicture;
import app.again.android.network.webservices.ApiOnceType;
import app.again.android.network.webservices.jsonmodels.ConnectEnvelope;
import app.again.android.network.webservices.jsonmodels.ErrorEnvelope;
import app.again.android.ui.activities.signup.LoginSignupActivity;
import app.again.android.viewmodels.signup.coordinators.FacebookInfos;
import app.again.android.viewmodels.signup.coordinators.LoginSignupCoordinator;
import app.again.android.viewmodels.signup.coordinators.LoginSignupCoordinatorType;
import app.again.android.viewmodels.signup.coordinators.State;
import app.again.android.viewmodels.signup.errors.LoginSignupViewModelErrors;
import app.again.android.viewmodels.signup.inputs.LoginSignupViewModelInputs;
import app.again.android.viewmodels.signup.outputs.LoginSignupViewModelOutputs;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.HttpMethod;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.uber.autodispose.AutoDispose;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.Observable;

import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements its own inputs, outputs and errors interfaces. Input methods forward view events into
 * subjects, and output methods return observables built in the constructor. Nearly all behaviour
 * is wired once in the constructor and lives until the lifecycle scope ends.
 */
public class LoginSignupViewModel extends ActivityViewModel implements LoginSignupViewModelErrors, LoginSignupViewModelInputs, LoginSignupViewModelOutputs {

    /**
     * Created in registerFacebookCallback. Every activity result is forwarded to it, which is how
     * the Facebook SDK delivers a login result to the registered callback.
     */
    private CallbackManager mCallbackManager;

    /**
     * PublishSubjects reach only current subscribers, so an event pushed before the view
     * subscribes to the matching output is not replayed.
     */
    private final PublishSubject<Boolean> mShowSignUpFlow = PublishSubject.create();
    private final PublishSubject<Boolean> mShowLoginFlow = PublishSubject.create();
    private final PublishSubject<Boolean> mPhoneLoginClick = PublishSubject.create();
    private final PublishSubject<Boolean> mOkClick = PublishSubject.create();
    private final PublishSubject<Boolean> mLocationPermissionPreviouslyGranted = PublishSubject.create();
    private final PublishSubject<Boolean> mLocationPermissionNotYetGranted = PublishSubject.create();
    private final PublishSubject<Boolean> mGalleryPermissionPreviouslyGranted = PublishSubject.create();
    private final PublishSubject<Boolean> mGalleryPermissionNotYetGranted = PublishSubject.create();
    private final PublishSubject<Boolean> mLocationPermissionGranted = PublishSubject.create();
    private final PublishSubject<Boolean> mGalleryPermissionGranted = PublishSubject.create();
    private final PublishSubject<Boolean> mLocationPermissionDenied = PublishSubject.create();
    private final PublishSubject<Location> mLocation = PublishSubject.create();
    private final PublishSubject<Boolean> mLocationNotFindError = PublishSubject.create();
    private final PublishSubject<ErrorEnvelope> mUpdateSignupLocation = PublishSubject.create();
    private final PublishSubject<Boolean> mClosePermissionLocationDialog = PublishSubject.create();
    private final PublishSubject<Boolean> mFetchCurrentLocation = PublishSubject.create();
    private final PublishSubject<ErrorEnvelope> mSignupFacebookError = PublishSubject.create();
    private final PublishSubject<ErrorEnvelope> mLoginFacebookError = PublishSubject.create();
    private final PublishSubject<Boolean> mLaunchPicture = PublishSubject.create();
    private final PublishSubject<Boolean> mShowFacebookAlbums = PublishSubject.create();
    private final PublishSubject<Boolean> mShowGallery = PublishSubject.create();
    private final PublishSubject<Uri> mLaunchUCrop = PublishSubject.create();
    private final PublishSubject<Boolean> mAskFacebookAlbumsConnection = PublishSubject.create();
    private final PublishSubject<AccessToken> mLaunchFacebookAlbums = PublishSubject.create();
    private final PublishSubject<Boolean> mShowLoginPhoneCodeVerify = PublishSubject.create();
    private final PublishSubject<Boolean> mClearBackgroundActivity = PublishSubject.create();
    private final PublishSubject<ErrorEnvelope> mFetchUserMeError = PublishSubject.create();
    private final PublishSubject<ErrorEnvelope> mDataError = PublishSubject.create();
    private final PublishSubject<ErrorEnvelope> mPricesError = PublishSubject.create();
    private final PublishSubject<Boolean> mLaunchFacebookPhoneVerification = PublishSubject.create();
    private final PublishSubject<Boolean> mLaunchMatch = PublishSubject.create();
    private final PublishSubject<PayWallData> mLaunchPayWall = PublishSubject.create();
    private final PublishSubject<Boolean> mLaunchGallery = PublishSubject.create();
    private final PublishSubject<Boolean> mAskGalleryPermission = PublishSubject.create();
    private final PublishSubject<String> mLaunchLocationMap = PublishSubject.create();
    private final PublishSubject<Boolean> mCheckLocationSetting = PublishSubject.create();
    private final PublishSubject<Boolean> mLaunchSignupPhoneNumberFlow = PublishSubject.create();
    private final PublishSubject<Boolean> mLaunchSignupPhoneCodeVerify = PublishSubject.create();
    private final PublishSubject<Boolean> mLaunchFirstName = PublishSubject.create();
    private final PublishSubject<Boolean> mLaunchAge = PublishSubject.create();
    private final PublishSubject<Boolean> mLaunchGender = PublishSubject.create();
    private final PublishSubject<Boolean> mLaunchPermissionLocation = PublishSubject.create();
    private final PublishSubject<Boolean> mDisplayLoaderView = PublishSubject.create();
    private final PublishSubject<Boolean> mLaunchDialogInfoAccountReactivated = PublishSubject.create();
    private final PublishSubject<ErrorEnvelope> mFetchPayWallDataApiError = PublishSubject.create();

    /**
     * BehaviorSubjects keep their latest value. The token is read back with getValue for the
     * albums launch and for the conflict retry, and mContext is read the same way when a bitmap is
     * converted.
     */
    private final BehaviorSubject<AccessToken> mFacebookAccessToken = BehaviorSubject.create();
    private final BehaviorSubject<FacebookException> mFacebookAuthorizationError = BehaviorSubject.create();
    private final BehaviorSubject<Irrelevant> mConnectSuccessfully = BehaviorSubject.create();
    /**
     * Null until activityContext supplies a context, and getUriFromBitmap reads it through
     * getValue.
     */
    private final BehaviorSubject<Context> mContext = BehaviorSubject.create();

    /**
     * Routes each token emission: only the pipeline whose filter matches this value (SIGNUP, LOGIN
     * or ALBUMS) acts, and null matches none of them. The filters read the field at emission time,
     * so changing it redirects later emissions of the same token.
     */
    private FacebookConnect mFacebookFlow = null;
    /**
     * Set when a location update succeeds or when an OK result arrives for request code 32.
     * onPermissionLocationDialogDisappeared advances the flow only while this is true, and nothing
     * in this class sets it back to false.
     */
    private boolean mLocationUpdated = false;

    /**
     * The connection callbacks below take no action.
     */
    @Override
    public void onConnected(Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    /**
     * Services taken from the Environment in the constructor.
     */
    private final Analytics mAnalytics;
    private final ApiOnceType mApiOnce;
    private final CurrentLoginSignupType mCurrentSignup;
    private final CurrentUserType mCurrentUser;
    private final BillingType mBilling;
    private final CurrentPricesType mCurrentPrices;
    private final CrashReporterType mCrashReporter;

    /**
     * Receives each completed step through updateCurrentState and publishes the next State through
     * goToNextView, which the constructor maps to launch subjects.
     */
    private LoginSignupCoordinatorType mLoginSignupCoordinator;
    private FacebookInfos mFacebookInfos;

    /**
     * Outputs that alias an input subject directly, assigned in the constructor, so an input event
     * reaches the view unchanged.
     */
    private final Observable<Boolean> mLaunchSignUpFlow;
    private final Observable<Boolean> mAskLocationPermission;
    private final Observable<Boolean> mCheckLocationPermission;
    private final Observable<Boolean> mCheckGalleryPermission;
    private final Observable<Boolean> mClearBackground;
    private final Observable<Boolean> mLaunchLoginFlow;
    private final Observable<Boolean> mLaunchLoginPhoneNumberFlow;
    private final Observable<Boolean> mLaunchLoginPhoneCodeVerify;


    /**
     * All three refer to this same object and only narrow the interface the view sees.
     */
    public final LoginSignupViewModelInputs inputs = this;
    public final LoginSignupViewModelOutputs outputs = this;
    public final LoginSignupViewModelErrors errors = this;

    /**
     * Every subscription is bound to the given lifecycle through AutoDispose, so none outlives the
     * scope. Helper methods are reached through self as method references in the chains.
     */
    public LoginSignupViewModel(final Environment environment,
                                final com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider lifecycle) {
        final LoginSignupViewModel self = this;

        mAnalytics = environment.getAnalytics();
        mApiOnce = environment.getApiOnce();
        mCurrentSignup = environment.getCurrentLoginSignup();
        mCurrentUser = environment.getCurrentUser();
        mBilling = environment.getBilling();
        mCurrentPrices = environment.getCurrentPrices();
        mCrashReporter = environment.getCrashReporter();

        // The coordinator shares the current signup store, so the State it emits can depend on
        // data already stored there.
        mLoginSignupCoordinator = new LoginSignupCoordinator(mCurrentSignup);
        mFacebookInfos = new FacebookInfos();

        // Runs before the activity-result subscription below, so mCallbackManager is set by the
        // time the first result is forwarded to it.
        registerFacebookCallback();

        // Activity result
        this.activityResult()
                .as(AutoDispose.autoDisposable(lifecycle))
                .subscribe(result ->
                        mCallbackManager.onActivityResult(result.getRequestCode(), result.getResultCode(), result.getIntent()));

        // Outputs
        mLaunchSignUpFlow = mShowSignUpFlow;
        mAskLocationPermission = mLocationPermissionNotYetGranted;
        // A click on OK in the location dialog goes straight out as checkLocationPermission with
        // no other work.
        mCheckLocationPermission = mOkClick;
        mCheckGalleryPermission = mShowGallery;
        mClearBackground = mClearBackgroundActivity;
        mLaunchLoginFlow = mShowLoginFlow;
        mLaunchLoginPhoneNumberFlow = mPhoneLoginClick;
        mLaunchLoginPhoneCodeVerify = mShowLoginPhoneCodeVerify;

        // Eight subscriptions follow. Each filters goToNextView for one State predicate and fires
        // the matching launch subject, so a State that matches no predicate launches nothing.
        mLoginSignupCoordinator.goToNextView()
                .filter((io.reactivex.functions.Predicate<State>) state -> state.isSingUpPhoneNumber())
                .as(AutoDispose.autoDisposable(lifecycle))
                .subscribe(state -> mLaunchSignupPhoneNumberFlow.onNext(true));

        mLoginSignupCoordinator.goToNextView()
                .filter((io.reactivex.functions.Predicate<State>) state -> state.isSingUpPhoneCode())
                .as(AutoDispose.autoDisposable(lifecycle))
                .subscribe(state -> mLaunchSignupPhoneCodeVerify.onNext(true));

        mLoginSignupCoordinator.goToNextView()
                .filter((io.reactivex.functions.Predicate<State>) state -> state.isFirstName())
                .as(AutoDispose.autoDisposable(lifecycle))
                .subscribe(state -> mLaunchFirstName.onNext(true));

        mLoginSignupCoordinator.goToNextView()
                .filter((io.reactivex.functions.Predicate<State>) state -> state.isAge())
                .as(AutoDispose.autoDisposable(lifecycle))
                .subscribe(state -> mLaunchAge.onNext(true));

        mLoginSignupCoordinator.goToNextView()
                .filter((io.reactivex.functions.Predicate<State>) state -> state.isGender())
                .as(AutoDispose.autoDisposable(lifecycle))
                .subscribe(state -> mLaunchGender.onNext(true));

        // The location step also records its screen event before asking the view to show the
        // permission screen.
        mLoginSignupCoordinator.goToNextView()
                .filter((io.reactivex.functions.Predicate<State>) state -> state.isLocation())
                .doOnNext(state -> mAnalytics.track(Events.SIGNUP_V2_SCREEN_REQUEST_LOCATION))
                .as(AutoDispose.autoDisposable(lifecycle))
                .subscribe(state -> mLaunchPermissionLocation.onNext(true));

        mLoginSignupCoordinator.goToNextView()
                .filter((io.reactivex.functions.Predicate<State>) state -> state.isPicture())
                .as(AutoDispose.autoDisposable(lifecycle))
                .subscribe(state -> mLaunchPicture.onNext(true));

        mLoginSignupCoordinator.goToNextView()
                .filter((io.reactivex.functions.Predicate<State>) state -> state.isMatch())
                .as(AutoDispose.autoDisposable(lifecycle))
                .subscribe(state -> mLaunchMatch.onNext(true));

        // A fresh grant and an earlier grant both lead to the same location-settings check.
        mLocationPermissionGranted
                .as(AutoDispose.autoDisposable(lifecycle))
                .subscribe(__ -> mCheckLocationSetting.onNext(true));

        mLocationPermissionPreviouslyGranted
                .as(AutoDispose.autoDisposable(lifecycle))
                .subscribe(__ -> mCheckLocationSetting.onNext(true));

        // An OK result for request code 44 starts a location fetch, the same effect as
        // locationSettingsSatisfied.
        this.activityResult()
                .filter((io.reactivex.functions.Predicate<ActivityResult>) ActivityResult::isOk)
                .filter((io.reactivex.functions.Predicate<ActivityResult>) result -> result.getRequestCode() == 44)
                .as(AutoDispose.autoDisposable(lifecycle))
                .subscribe(result -> mFetchCurrentLocation.onNext(true));

        // When permission is denied, the view gets the current flow string and opens the map
        // picker; in this class the flow is set to "fb" or "phone".
        mLocationPermissionDenied
                .map(__ -> {
                    return mCurrentSignup.getFlow();
                })
                .as(AutoDispose.autoDisposable(lifecycle))
                .subscribe(mLaunchLocationMap::onNext);

        // A failed or empty fix is logged with the current stack trace, then falls back to the
        // same map picker as a denial.
        mLocationNotFindError
                .doOnNext(__ -> OLog.reportText("Location Google Api null", Thread.currentThread().getStackTrace()))
                .map(__ -> {
                    return mCurrentSignup.getFlow();
                })
                .as(AutoDispose.autoDisposable(lifecycle))
                .subscribe(mLaunchLocationMap::onNext);

        // switchMap drops a pending update when a newer location arrives. API errors are piped to
        // mUpdateSignupLocation and suppressed, so only successful updates set the flag, record OK
        // and close the dialog.
        mLocation
                .switchMap(self::updateSignupLocation)
                .doOnNext(envelope -> {
                    mLocationUpdated = true;
                })
                .doOnNext(envelope -> mAnalytics.track(Events.SIGNUP_V2_TRACK_SEND_LOCATION_AUTO_RESULT, "flow", mCurrentSignup.getFlow(), "result", "OK"))
                .as(AutoDispose.autoDisposable(lifecycle))
                .subscribe(envelope -> mClosePermissionLocationDialog.onNext(true));

        // An OK result for request code 32 counts as a location update. The dialog closes 500 ms
        // later on the environment scheduler, and the flag is already set by then.
        this.activityResult()
                .filter((io.reactivex.functions.Predicate<ActivityResult>) ActivityResult::isOk)
                .filter((io.reactivex.functions.Predicate<ActivityResult>) result -> result.getRequestCode() == 32)
                .doOnNext(result -> {
                    mLocationUpdated = true;
                })
                .delay(500, TimeUnit.MILLISECONDS, environment.getScheduler())
                .as(AutoDispose.autoDisposable(lifecycle))
                .subscribe(result -> mClosePermissionLocationDialog.onNext(true));

        // Separates the Facebook Graph work from the signup call, so the signup starts only after
        // the profile-picture count has been applied.
        final PublishSubject<Boolean> signupFacebookTrigger = PublishSubject.create();
        // SIGNUP pipeline: marks the flow as "fb", shows the loader, asks the Graph for the user's
        // fields, derives a profile-album id, counts that album's photos and updates hasPhoto. If
        // the Graph returns no object, fetchFacebookGraph emits nothing and no signup is
        // triggered. A newer token cancels in-flight work through switchMap.
        mFacebookAccessToken
                .filter((io.reactivex.functions.Predicate<AccessToken>) token -> mFacebookFlow == FacebookConnect.SIGNUP)
                .doOnNext(token -> mCurrentSignup.flow("fb"))
                .doOnNext(token -> mDisplayLoaderView.onNext(true))
                .switchMap(self::fetchFacebookGraph)
                .map(self::parseFacebookJson)
                .switchMap(self::fetchFacebookProfilePictures)
                .doOnNext(self::updateFacebookInfos)
                .as(AutoDispose.autoDisposable(lifecycle))
                .subscribe(integer -> signupFacebookTrigger.onNext(true));

        // On a successful signup, the returned id and the gathered Facebook infos are stored in
        // the current signup, the loader is hidden and the coordinator moves to SIGN_UP_FB_FLOW.
        // Failures go to mSignupFacebookError and stop here.
        signupFacebookTrigger
                .switchMap(__ -> self.signupFacebook())
                .doOnNext(envelope -> mAnalytics.track(Events.SIGNUP_V2_TRACK_START_FACEBOOK_SIGNUP,
                        "flow", "fb",
                        "KEY_USER_ID", envelope.id,
                        "phone", AccessToken.getCurrentAccessToken().getUserId()))
                .doOnNext(envelope -> mAnalytics.track(Events.SIGNUP_V2_TRACK_FACEBOOK_SIGNUP_RESULT, "result", "OK"))
                .doOnNext(envelope -> mCurrentSignup.id(envelope.id))
                .doOnNext(envelope -> mCurrentSignup.facebookInfos(mFacebookInfos))
                .doOnNext(envelope -> mDisplayLoaderView.onNext(false))
                .as(AutoDispose.autoDisposable(lifecycle))
                .subscribe(envelope -> mLoginSignupCoordinator.updateCurrentState(State.SIGN_UP_FB_FLOW));

        // A conflict on signup retries as a login. The flow switches to LOGIN, and the latest
        // token is pushed into the token subject again, so now only the LOGIN filter passes. For
        // example, a SIGNUP token that returns a conflict error is re-emitted and reaches
        // loginFacebook instead.
        mSignupFacebookError
                .filter((io.reactivex.functions.Predicate<ErrorEnvelope>) ErrorEnvelope::isConflictError)
                .doOnNext(envelope -> mAnalytics.track(Events.SIGNUP_V2_TRACK_FACEBOOK_SIGNUP_RESULT, "result", "KO", "error", envelope.error))
                .doOnNext(envelope -> {
                    mFacebookFlow = FacebookConnect.LOGIN;
                })
                .map(envelope -> {
                    return mFacebookAccessToken.getValue();
                })
                .as(AutoDispose.autoDisposable(lifecycle))
                .subscribe(mFacebookAccessToken::onNext);

        // An earlier gallery grant and a fresh grant (below) both open the gallery directly.
        mGalleryPermissionPreviouslyGranted
                .as(AutoDispose.autoDisposable(lifecycle))
                .subscribe(__ -> mLaunchGallery.onNext(true));

        mGalleryPermissionGranted
                .as(AutoDispose.autoDisposable(lifecycle))
                .subscribe(__ -> mLaunchGallery.onNext(true));

        // Records the permission request before asking the view to show the system prompt.
        mGalleryPermissionNotYetGranted
                .doOnNext(__ -> mAnalytics.track(Events.SIGNUP_V2_TRACK_REQUEST_PICTURE_PERMISSION, "flow", mCurrentSignup.getFlow()))
                .as(AutoDispose.autoDisposable(lifecycle))
                .subscribe(__ -> mAskGalleryPermission.onNext(true));

        // Picture picked from the gallery
        this.activityResult()
                .filter((io.reactivex.functions.Predicate<ActivityResult>) ActivityResult::isOk)
                .filter((io.reactivex.functions.Predicate<ActivityResult>) result -> result.getRequestCode() == 3)
                .filter((io.reactivex.functions.Predicate<ActivityResult>) result -> ObjectUtils.isNotNull(result.getIntent()))
                .map(ActivityResult::getIntent)
                .filter((io.reactivex.functions.Predicate<Intent>) intent -> ObjectUtils.isNotNull(intent.getData()))
                .map(Intent::getData)
                .as(AutoDispose.autoDisposable(lifecycle))
                .subscribe(mLaunchUCrop::onNext);

        // These two subscriptions split an albums click on whether a token is held: with a token
        // the albums open at once, and without one the view is asked to connect to Facebook first.
        mShowFacebookAlbums
                .filter((io.reactivex.functions.Predicate<Boolean>) __ -> ObjectUtils.isNotNull(mFacebookAccessToken.getValue()))
                .as(AutoDispose.autoDisposable(lifecycle))
                .subscribe(__ -> mLaunchFacebookAlbums.onNext(mFacebookAccessToken.getValue()));

        mShowFacebookAlbums
                .filter((io.reactivex.functions.Predicate<Boolean>) __ -> ObjectUtils.isNull(mFacebookAccessToken.getValue()))
                .as(AutoDispose.autoDisposable(lifecycle))
                .subscribe(__ -> mAskFacebookAlbumsConnection.onNext(true));

        // ALBUMS pipeline: after a connection started for albums, the new token opens the albums
        // screen.
        mFacebookAccessToken
                .filter((io.reactivex.functions.Predicate<AccessToken>) token -> mFacebookFlow == FacebookConnect.ALBUMS)
                .as(AutoDispose.autoDisposable(lifecycle))
                .subscribe(mLaunchFacebookAlbums::onNext);

        // Picture picked from the Facebook albums
        this.activityResult()
                .filter((io.reactivex.functions.Predicate<ActivityResult>) ActivityResult::isOk)
                .filter((io.reactivex.functions.Predicate<ActivityResult>) result -> result.getRequestCode() == 1)
                .filter((io.reactivex.functions.Predicate<ActivityResult>) result -> ObjectUtils.isNotNull(result.getIntent()))
                .map(ActivityResult::getIntent)
                .map(self::getFacebookPictureData)
                .map(self::buildFacebookPictureUrl)
                .flatMap(self::fetchFacebookPictureFromUrl)
                .flatMap(self::getUriFromBitmap)
                .as(AutoDispose.autoDisposable(lifecycle))
                .subscribe(mLaunchUCrop::onNext);


        // LOGIN pipeline: sends the token string to the API, shows the reactivation dialog for an
        // account that was disabled, hides the loader, stores the returned token and tracks the
        // login. Only an account that was not disabled goes on to mConnectSuccessfully. A disabled
        // account stops after the dialog, and matchShowNextStep or loginSuccessfully can fire the
        // connection later.
        mFacebookAccessToken
                .filter((io.reactivex.functions.Predicate<AccessToken>) token -> mFacebookFlow == FacebookConnect.LOGIN)
                .doOnNext(token -> mCurrentSignup.flow("fb"))
                .doOnNext(token -> mDisplayLoaderView.onNext(true))
                .map(AccessToken::getToken)
                .switchMap(self::loginFacebook)
                .doOnNext(self::handlePreviouslyDisableAccount)
                .doOnNext(envelope -> mDisplayLoaderView.onNext(false))
                .doOnNext(envelope -> mCurrentUser.setAccessToken(envelope.token))
                .doOnNext(envelope -> mAnalytics.trackLogin(envelope, 1))
                .doOnNext(envelope -> mAnalytics.track(Events.LOGIN_V2_TRACK_FACEBOOK_LOGIN_RESULT, "result", "OK"))
                .filter((io.reactivex.functions.Predicate<ConnectEnvelope>) envelope -> !envelope.wasDisabled)
                .as(AutoDispose.autoDisposable(lifecycle))
                .subscribe(envelope -> mConnectSuccessfully.onNext(Irrelevant.INSTANCE));

        // On an authorization error, the SDK session is logged out only when the SDK still holds a
        // current token.
        mFacebookAuthorizationError
                .filter((io.reactivex.functions.Predicate<FacebookException>) e -> AccessToken.getCurrentAccessToken() != null)
                .as(AutoDispose.autoDisposable(lifecycle))
                .subscribe(e -> LoginManager.getInstance().logOut());


        // Each of the four streams below restarts its own API call on every connection event and
        // shows the loader first. A failed call is piped to its error subject and emits nothing.
        final Observable<UserMe> userMeStream = mConnectSuccessfully
                .doOnNext(__ -> mDisplayLoaderView.onNext(true))
                .switchMap(__ -> self.fetchUserMe())
                .doOnNext(self::refreshUserInfos);

        final Observable<AppConfig> dataStream = mConnectSuccessfully
                .doOnNext(__ -> mDisplayLoaderView.onNext(true))
                .switchMap(__ -> self.fetchData())
                .doOnNext(environment.getCurrentAppConfig()::refresh);

        final Observable<Prices> pricesStream = mConnectSuccessfully
                .doOnNext(__ -> mDisplayLoaderView.onNext(true))
                .switchMap(__ -> self.fetchPrices())
                .doOnNext(self::refreshPrices);

        final Observable<PayWallData> payWallStream = mConnectSuccessfully
                .doOnNext(__ -> mDisplayLoaderView.onNext(true))
                .switchMap(__ -> self.fetchPayWallData());

        mFetchPayWallDataApiError
                .as(AutoDispose.autoDisposable(lifecycle))
                .subscribe(envelope -> mAnalytics.track(Events.PAYWALL_TRACK_GET_PAYWALL_STATE, "result", "KO"));

        // Emits only after all four streams have produced at least one value. After that, each new
        // value from any stream emits again, paired with the latest of the others. Only the
        // paywall data is passed on, and the other three exist for their refresh side effects.
        Observable.combineLatest(userMeStream, dataStream, pricesStream, payWallStream, (userMe, config, prices, payWall) -> payWall)
                .doOnNext(data -> mDisplayLoaderView.onNext(false))
                .doOnNext(data -> mAnalytics.track(Events.PAYWALL_TRACK_GET_PAYWALL_STATE, "result", "OK"))
                .doOnNext(data -> self.trackPaywallStatus(data))
                .as(AutoDispose.autoDisposable(lifecycle))
                .subscribe(mLaunchPayWall::onNext);
    }

    /**
     * Success pushes the granted token into the token subject, and mFacebookFlow then picks which
     * pipeline handles it. Cancel is ignored, and of the errors only
     * FacebookAuthorizationException is forwarded.
     */
    private void registerFacebookCallback() {
        mCallbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(mCallbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(final LoginResult loginResult) {
                        mFacebookAccessToken.onNext(loginResult.getAccessToken());
                        mAnalytics.track(Events.SIGNUP_V2_TRACK_FACEBOOK_LOGIN_DONE);
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onError(FacebookException error) {
                        if (error instanceof FacebookAuthorizationException) {
                            mFacebookAuthorizationError.onNext(error);
                        }
                    }
                });
    }

    /**
     * Sends the coordinates for the signup id already stored in mCurrentSignup. Errors go to
     * mUpdateSignupLocation, which the updateSignupLocation output exposes.
     */
    private Observable<ConnectEnvelope> updateSignupLocation(final Location location) {
        return mApiOnce
                .updateSignupLocation(mCurrentSignup.getId(), location.getLat(), location.getLon(), false)
                .compose(Transformers.pipeApiErrorsTo(mUpdateSignupLocation))
                .compose(Transformers.neverError());

    }


    @Override
    public void showSignUpFlow() {
        mShowSignUpFlow.onNext(true);
    }

    @Override
    public void showLoginFlow() {
        mShowLoginFlow.onNext(true);
    }

    /**
     * Uses the SDK's current token rather than the emitted one. Errors reach mSignupFacebookError,
     * which is split into conflict and non-conflict handling.
     */
    private Observable<ConnectEnvelope> signupFacebook() {
        return mApiOnce.signup(null, AccessToken.getCurrentAccessToken().getToken())
                .compose(Transformers.pipeApiErrorsTo(mSignupFacebookError))
                .compose(Transformers.neverError());
    }

    /**
     * Errors are piped to mLoginFacebookError and exposed through loginFacebookError. The returned
     * stream itself never errors.
     */
    private Observable<ConnectEnvelope> loginFacebook(final String facebookAccessToken) {
        return mApiOnce.loginFacebook(facebookAccessToken)
                .compose(Transformers.pipeApiErrorsTo(mLoginFacebookError))
                .compose(Transformers.neverError());
    }

    /**
     * Sets the flow before any token is emitted, so the right pipeline receives it. An unexpired
     * current token is reused at once. Otherwise the SDK session is logged out and a new login
     * starts, and its result returns through the registered callback.
     */
    @Override
    public void onClickFacebookSignupButton(final LoginSignupActivity activity, final List<String> permissions, final FacebookConnect facebookFlow) {
        mFacebookFlow = facebookFlow;
        if (AccessToken.getCurrentAccessToken() != null && !AccessToken.getCurrentAccessToken().isExpired()) {
            mFacebookAccessToken.onNext(AccessToken.getCurrentAccessToken());
        } else {
            LoginManager.getInstance().logOut();
            LoginManager.getInstance().logInWithReadPermissions(activity, permissions);
        }
    }

    /**
     * Issues an asynchronous Graph me request for permissions, photos, birthday, albums and
     * gender. The returned subject emits the JSON once the callback fires with a non-null object,
     * and otherwise stays silent.
     */
    private Observable<JSONObject> fetchFacebookGraph(final AccessToken accessToken) {
        final PublishSubject<JSONObject> facebookGraph = PublishSubject.create();
        final GraphRequest request = GraphRequest.newMeRequest(accessToken, (jsonObject, response) -> {
            if (jsonObject != null) {
                facebookGraph.onNext(jsonObject);
            }
        });

        final Bundle params = new Bundle();
        params.putString("fields", "permissions, photos, birthday, albums, gender");
        request.setParameters(params);
        request.executeAsync();
        return facebookGraph;
    }

    /**
     * Sets hasPhoto only when user_photos is granted and photos.data is non-empty. For example, a
     * granted permission plus two photos gives 1 and 1, so true. Returns the id of the last album
     * named "Profile Pictures" ignoring case, or an empty string. A JSON error is logged and keeps
     * whatever values were found before it.
     */
    private String parseFacebookJson(final JSONObject object) {
        int value = 0;
        int value1 = 0;
        String albumId = "";
        try {
            if (object.has("permissions")) {
                final JSONObject jsonObject = object.getJSONObject("permissions");
                if (jsonObject.has("data")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("data");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        if (jsonArray.getJSONObject(i).getString("permission").equalsIgnoreCase("user_photos")
                                && jsonArray.getJSONObject(i).getString("status").equalsIgnoreCase("granted")) {
                            value = 1;
                        }
                    }
                }
            }
            if (object.has("photos")) {
                JSONObject jsonObject = object.getJSONObject("photos");
                if (jsonObject.has("data")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    if (jsonArray.length() > 0) {
                        value1 = 1;
                    }
                }
            }
            if (object.has("albums")) {
                JSONObject jsonObject = object.getJSONObject("albums");
                if (jsonObject.has("data")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        if (jsonArray.getJSONObject(i).getString("name").equalsIgnoreCase("Profile Pictures")) {
                            albumId = jsonArray.getJSONObject(i).getString("id");
                        }
                    }
                }
            }
        } catch (JSONException e) {
            OLog.e(e);
        }
        mFacebookInfos.setHasPhoto(value == 1 && value1 == 1);
        return albumId;
    }

    /**
     * An empty album id gives 0 at once. Otherwise the album's photos are requested and exactly
     * one count is emitted: the length of the response's data array, or 0 when data is missing,
     * empty or fails to parse. The early returns stop the final 0 from being sent twice.
     */
    private Observable<Integer> fetchFacebookProfilePictures(final String albumId) {
        final PublishSubject<Integer> mSubject = PublishSubject.create();
        if (StringUtils.isNotEmpty(albumId)) {
            final GraphRequest request = new GraphRequest(AccessToken.getCurrentAccessToken(), "/" + albumId + "/photos", null, HttpMethod.GET,
                    response -> {
                        if (response.getJSONObject() != null && response.getJSONObject().has("data")) {
                            try {
                                final JSONArray jsonArray = response.getJSONObject().getJSONArray("data");
                                if (jsonArray.length() > 0) {
                                    mSubject.onNext(jsonArray.length());
                                    return;
                                } else {
                                    mSubject.onNext(0);
                                    return;
                                }
                            } catch (JSONException e) {
                                OLog.e(e);
                            }
                        }
                        mSubject.onNext(0);
                    });
            request.executeAsync();
            return mSubject;
        } else {
            return Observable.just(0);
        }
    }

    /**
     * Can only set hasPhoto to true. The result is therefore true when the parse step already
     * found photos or when the profile album count is above zero.
     */
    private void updateFacebookInfos(final int value) {
        if (value > 0) {
            mFacebookInfos.setHasPhoto(true);
        }
    }

    /**
     * The albums screen returns the chosen picture as a parcel together with an access token, both
     * in the result intent's extras.
     */
    private Pair<FacebookPicture, String> getFacebookPictureData(final Intent intent) {
        final FacebookPicture facebookPicture = FacebookPicture.fromParcel(intent.getParcelableExtra("KEY_FB_PICTURE"));
        final String accessToken = intent.getStringExtra("KEY_ACCESS_TOKEN");
        return new Pair<>(facebookPicture, accessToken);
    }

    /**
     * The picture URL is built from the picture id and the token returned with it.
     */
    private String buildFacebookPictureUrl(final Pair<FacebookPicture, String> facebookPictureData) {
        return FacebookPictureGraph.getUrl(facebookPictureData.first.getId(), facebookPictureData.second);
    }

    /**
     * Runs the download and decode on the io scheduler. An exception while opening or reading the
     * URL reaches the stream as an error.
     */
    private Observable<Bitmap> fetchFacebookPictureFromUrl(final String pictureUrl) {
        return Observable.fromCallable((Callable<Bitmap>) () -> {
            URL url = new URL(pictureUrl);
            URLConnection urlConnection = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            return BitmapFactory.decodeStream(urlConnection.getInputStream());
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    /**
     * Depends on a context already given through activityContext. The resulting Uri is sent to the
     * crop screen.
     */
    private Observable<Uri> getUriFromBitmap(final Bitmap facebookPictureBitmap) {
        return FilesUtils.bitmapToUriConverter(mContext.getValue(), facebookPictureBitmap, false);
    }

    /**
     * Starts the phone signup by recording the flow and letting the coordinator choose the first
     * phone screen.
     */
    @Override
    public void onClickPhoneSignupButton() {
        mCurrentSignup.flow("phone");
        mLoginSignupCoordinator.updateCurrentState(State.SIGN_UP_PHONE_FLOW);
    }

    @Override
    public Observable<Boolean> launchSignUpFlow() {
        return mLaunchSignUpFlow;
    }

    @Override
    public Observable<Boolean> launchLoginFlow() {
        return mLaunchLoginFlow;
    }

    @Override
    public Observable<Boolean> launchSignupPhoneNumberFlow() {
        return mLaunchSignupPhoneNumberFlow;
    }

    @Override
    public Observable<Boolean> launchLoginPhoneNumberFlow() {
        return mLaunchLoginPhoneNumberFlow;
    }

    @Override
    public Observable<Boolean> launchSignupPhoneCodeVerify() {
        return mLaunchSignupPhoneCodeVerify;
    }

    @Override
    public Observable<Boolean> launchLoginPhoneCodeVerify() {
        return mLaunchLoginPhoneCodeVerify;
    }

    @Override
    public Observable<Boolean> launchFirstName() {
        return mLaunchFirstName;
    }

    @Override
    public Observable<Boolean> launchAge() {
        return mLaunchAge;
    }

    @Override
    public Observable<Boolean> launchGender() {
        return mLaunchGender;
    }

    @Override
    public Observable<Boolean> launchPermissionLocation() {
        return mLaunchPermissionLocation;
    }

    @Override
    public Observable<Boolean> checkLocationPermission() {
        return mCheckLocationPermission;
    }

    @Override
    public Observable<Boolean> checkLocationSetting() {
        return mCheckLocationSetting;
    }

    @Override
    public Observable<Boolean> checkGalleryPermission() {
        return mCheckGalleryPermission;
    }

    @Override
    public Observable<Boolean> askLocationPermission() {
        return mAskLocationPermission;
    }

    @Override
    public Observable<Boolean> askGalleryPermission() {
        return mAskGalleryPermission;
    }

    @Override
    public Observable<String> launchLocationMap() {
        return mLaunchLocationMap;
    }

    @Override
    public Observable<Boolean> fetchCurrentLocation() {
        return mFetchCurrentLocation;
    }

    @Override
    public Observable<Boolean> closePermissionLocationDialog() {
        return mClosePermissionLocationDialog;
    }

    @Override
    public Observable<Boolean> launchPicture() {
        return mLaunchPicture;
    }

    @Override
    public Observable<Boolean> launchGallery() {
        return mLaunchGallery;
    }

    @Override
    public Observable<Uri> launchUCrop() {
        return mLaunchUCrop;
    }

    @Override
    public Observable<Boolean> launchMatch() {
        return mLaunchMatch;
    }

    @Override
    public Observable<PayWallData> launchPayWall() {
        return mLaunchPayWall;
    }

    /**
     * Takes no action here.
     */
    @Override
    public void onInfoDialogFragmentDisappeared(boolean fromActivity) {
        // DO NOTHING
    }

    /**
     * This and the step methods below each report a completed signup step to the coordinator,
     * which chooses the next screen.
     */
    @Override
    public void signupWithPhoneNumberSent() {
        mLoginSignupCoordinator.updateCurrentState(State.SIGN_UP_PHONE_NUMBER);
    }

    /**
     * An SMS retriever failure is only tracked and logged, and the flow does not change.
     */
    @Override
    public void smsRetrieverOnFailure(final Exception e) {
        mAnalytics.track(Events.SIGNUP_V2_TRACK_SMS_RETRIEVER_FAILURE, "error", e.getMessage());
        OLog.e(e);
    }

    /**
     * An earlier grant is tracked as OK in the same way as a fresh grant.
     */
    @Override
    public void locationPermissionPreviouslyGranted() {
        mAnalytics.track(Events.SIGNUP_V2_TRACK_REQUEST_LOCATION_PERMISSION_RESULT, "flow", mCurrentSignup.getFlow(), "result", "OK");
        mLocationPermissionPreviouslyGranted.onNext(true);
    }

    @Override
    public void galleryPermissionPreviouslyGranted() {
        mAnalytics.track(Events.SIGNUP_V2_TRACK_REQUEST_PICTURE_PERMISSION_RESULT, "flow", mCurrentSignup.getFlow(), "result", "OK");
        mGalleryPermissionPreviouslyGranted.onNext(true);
    }

    @Override
    public void locationPermissionNotYetGranted() {
        mLocationPermissionNotYetGranted.onNext(true);
    }

    @Override
    public void galleryPermissionNotYetGranted() {
        mGalleryPermissionNotYetGranted.onNext(true);
    }

    @Override
    public void locationPermissionGranted() {
        mAnalytics.track(Events.SIGNUP_V2_TRACK_REQUEST_LOCATION_PERMISSION_RESULT, "flow", mCurrentSignup.getFlow(), "result", "OK");
        mLocationPermissionGranted.onNext(true);
    }

    @Override
    public void galleryPermissionGranted() {
        mAnalytics.track(Events.SIGNUP_V2_TRACK_REQUEST_PICTURE_PERMISSION_RESULT, "flow", mCurrentSignup.getFlow(), "result", "OK");
        mGalleryPermissionGranted.onNext(true);
    }

    @Override
    public void locationPermissionDenied() {
        mAnalytics.track(Events.SIGNUP_V2_TRACK_REQUEST_LOCATION_PERMISSION_RESULT, "flow", mCurrentSignup.getFlow(), "result", "KO");
        mAnalytics.track(Events.SIGNUP_V2_SCREEN_PICK_LOCATION_FROM_MAP, "flow", mCurrentSignup.getFlow());
        mLocationPermissionDenied.onNext(true);
    }

    /**
     * A gallery denial is only tracked, so no screen is launched.
     */
    @Override
    public void galleryPermissionDenied() {
        mAnalytics.track(Events.SIGNUP_V2_TRACK_REQUEST_PICTURE_PERMISSION_RESULT, "flow", mCurrentSignup.getFlow(), "result", "KO");
    }

    /**
     * Exactly (0, 0) is treated as no fix and falls back to the map. Any other pair, such as
     * (48.85, 2.35), becomes a Location and is sent to the API.
     */
    @Override
    public void fetchLocationSuccess(double latitude, double longitude) {
        if (latitude == 0 && longitude == 0) {
            mLocationNotFindError.onNext(true);
        } else {
            mLocation.onNext(buildLocation(latitude, longitude));
        }
    }

    @Override
    public void fetchLocationFailure() {
        mLocationNotFindError.onNext(true);
    }

    @Override
    public void locationSettingsSatisfied() {
        mFetchCurrentLocation.onNext(true);
    }

    /**
     * Needed before a Facebook album picture is converted, because getUriFromBitmap reads this
     * value.
     */
    @Override
    public void activityContext(final Context context) {
        mContext.onNext(context);
    }

    @Override
    public void signupPhoneNumberVerified() {
        mLoginSignupCoordinator.updateCurrentState(State.SIGN_UP_PHONE_CODE);
    }

    @Override
    public void signupFirstNameSent() {
        mLoginSignupCoordinator.updateCurrentState(State.FIRST_NAME);
    }

    @Override
    public void signupAgeSent() {
        mLoginSignupCoordinator.updateCurrentState(State.AGE);
    }

    @Override
    public void signupGenderSent() {
        mLoginSignupCoordinator.updateCurrentState(State.GENDER);
    }

    @Override
    public void onClickOK() {
        mAnalytics.track(Events.SIGNUP_V2_TRACK_REQUEST_LOCATION_PERMISSION_CLICKED, "flow", mCurrentSignup.getFlow());
        mOkClick.onNext(true);
    }

    /**
     * Moves the coordinator past LOCATION only when a location was actually sent. Otherwise the
     * user stays on the current step.
     */
    @Override
    public void onPermissionLocationDialogDisappeared() {
        if (mLocationUpdated) {
            mLoginSignupCoordinator.updateCurrentState(State.LOCATION);
        }
    }

    @Override
    public void showFacebookAlbums() {
        mShowFacebookAlbums.onNext(true);
    }

    @Override
    public void showGallery() {
        mShowGallery.onNext(true);
    }

    @Override
    public void signupPictureSent() {
        mLoginSignupCoordinator.updateCurrentState(State.PICTURE);
    }

    @Override
    public void displayLoaderView(boolean display) {
        mDisplayLoaderView.onNext(display);
    }

    /**
     * Unlike the signup button, this always starts an SDK login and does not reuse an existing
     * token.
     */
    @Override
    public void onClickFacebookLoginButton(final LoginSignupActivity activity, final List<String> permissions, final FacebookConnect facebookFlow) {
        mFacebookFlow = facebookFlow;
        LoginManager.getInstance().logInWithReadPermissions(activity, permissions);
    }

    @Override
    public void onClickPhoneLoginButton() {
        mPhoneLoginClick.onNext(true);
    }

    // Login flow
    @Override
    public void showLoginPhoneCodeVerify() {
        mShowLoginPhoneCodeVerify.onNext(true);
    }

    /**
     * Like loginSuccessfully, this fires a connection event and restarts the four post-connect
     * fetches.
     */
    @Override
    public void matchShowNextStep() {
        mConnectSuccessfully.onNext(Irrelevant.INSTANCE);
    }

    @Override
    public void clearBackgroundActivity() {
        mClearBackgroundActivity.onNext(true);
    }

    @Override
    public void loginSuccessfully() {
        mConnectSuccessfully.onNext(Irrelevant.INSTANCE);
    }

    /**
     * Each subscriber adds its own KO tracking, so the event is recorded once per subscriber for
     * each error.
     */
    @Override
    public Observable<ErrorEnvelope> updateSignupLocation() {
        return mUpdateSignupLocation
                .doOnNext(envelope ->
                        mAnalytics.track(Events.SIGNUP_V2_TRACK_SEND_LOCATION_AUTO_RESULT, "flow", mCurrentSignup.getFlow(), "result", "KO", "error", envelope.error));
    }

    @Override
    public Observable<Boolean> launchFacebookPhoneVerification() {
        return mLaunchFacebookPhoneVerification;
    }

    @Override
    public Observable<AccessToken> launchFacebookAlbums() {
        return mLaunchFacebookAlbums;
    }

    @Override
    public Observable<Boolean> askFacebookAlbumsConnection() {
        return mAskFacebookAlbumsConnection;
    }

    @Override
    public Observable<Boolean> clearBackground() {
        return mClearBackground;
    }

    @Override
    public Observable<Boolean> displayLoaderView() {
        return mDisplayLoaderView;
    }

    @Override
    public Observable<Boolean> launchDialogInfoAccountReactivated() {
        return mLaunchDialogInfoAccountReactivated;
    }

    /**
     * Hides the loader and records the failure before the view receives the error.
     */
    @Override
    public Observable<ErrorEnvelope> loginFacebookError() {
        return mLoginFacebookError
                .doOnNext(error -> mDisplayLoaderView.onNext(false))
                .doOnNext(error -> mAnalytics.track(Events.LOGIN_V2_TRACK_FACEBOOK_LOGIN_RESULT, "result", "KO", "error", error.error));
    }

    /**
     * Only non-conflict errors reach the view, because conflicts are retried as a login inside the
     * constructor.
     */
    @Override
    public Observable<ErrorEnvelope> signupFacebookError() {
        return mSignupFacebookError
                .filter((io.reactivex.functions.Predicate<ErrorEnvelope>) ErrorEnvelope::isNotConflictError)
                .doOnNext(envelope -> mDisplayLoaderView.onNext(false))
                .doOnNext(envelope -> mAnalytics.track(Events.SIGNUP_V2_TRACK_FACEBOOK_SIGNUP_RESULT,
                        "result", "KO", "error", envelope.error));
    }

    private Location buildLocation(final double latitude, final double longitude) {
        return new Location(latitude, longitude);
    }

    /**
     * Only shows the dialog, and the caller then filters the disabled account out of the
     * connection step.
     */
    private void handlePreviouslyDisableAccount(final ConnectEnvelope connectEnvelope) {
        if (connectEnvelope.isWasDisabled()) {
            mLaunchDialogInfoAccountReactivated.onNext(true);
        }
    }

    /**
     * This fetch and the two below each pipe their API errors to their own subject and never
     * error, so a failed call simply emits nothing.
     */
    private Observable<UserMe> fetchUserMe() {
        return mApiOnce.fetchUserMe()
                .compose(Transformers.pipeApiErrorsTo(mFetchUserMeError))
                .compose(Transformers.neverError());
    }

    private Observable<AppConfig> fetchData() {
        return mApiOnce.fetchData()
                .compose(Transformers.pipeApiErrorsTo(mDataError))
                .compose(Transformers.neverError());
    }

    private Observable<Prices> fetchPrices() {
        return mApiOnce.fetchPrices()
                .compose(Transformers.pipeApiErrorsTo(mPricesError))
                .compose(Transformers.neverError());
    }

    /**
     * Updates the current user and the crash reporter's user with the same fetched profile.
     */
    private void refreshUserInfos(final UserMe userMe) {
        mCurrentUser.refresh(userMe);
        mCrashReporter.initUser(userMe);
    }

    /**
     * Stores the prices in mCurrentPrices before billing is told they are ready.
     */
    private void refreshPrices(final Prices prices) {
        mCurrentPrices.setBackendPrices(prices);
        mBilling.backendPricesReady();
    }

    /**
     * Failures go to mFetchPayWallDataApiError, where the constructor tracks them as KO.
     */
    private Observable<PayWallData> fetchPayWallData() {
        return mApiOnce.fetchPayWallData()
                .compose(Transformers.pipeApiErrorsTo(mFetchPayWallDataApiError))
                .compose(Transformers.neverError());
    }

    /**
     * An extra event is tracked only for an active paywall state, and other states track nothing
     * here.
     */
    private void trackPaywallStatus(final PayWallData payWall) {
        if (payWall.getPayWallState() == PayWallState.ACTIVE) {
            mAnalytics.track(Events.PAYWALL_TRACK_MY_SUB_IS_ACTIVE);
        }
    }
}
