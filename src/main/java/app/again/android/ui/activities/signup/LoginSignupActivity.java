/*
 * Runs the whole login and signup sequence in one activity. The view model emits navigation,
 * permission and error events, and each subscription in onCreate turns one event into a fragment
 * swap, a permission or settings prompt, a location fetch, a photo pick and crop, or a jump to
 * another activity. Every step fragment is created once, gets the view model's inputs as its
 * delegate, and is swapped into one container. Permission, location and SMS retriever results flow
 * back into those same inputs. Fragments that are added when state is saved are stored under fixed
 * keys and read back on restore so their delegates can be set again. Behind the fragments,
 * background views are scattered, pushed off screen or faded, driven by fragment resumes and by
 * the window height shrinking.
 */
package app.again.android.ui.activities.signup;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.again.android.R;
import app.again.android.libs.PayWallData;
import app.again.android.libs.SubscriptionIntentResolver;
import app.again.android.libs.rooters.Router;
import app.again.android.libs.rx.transformers.Transformers;
import app.again.android.libs.utils.AndroidUtils;
import app.again.android.libs.utils.ObjectUtils;
import app.again.android.libs.utils.PermissionStatus;
import app.again.android.libs.utils.ToastUtils;
import app.again.android.libs.utils.TransitionUtils;
import app.again.android.libs.utils.UiUtils;
import app.again.android.models.enums.FacebookConnect;
import app.again.android.models.signup.LocationExtra;
import app.again.android.network.webservices.jsonmodels.ErrorEnvelope;
import app.again.android.ui.activities.MotherActivity;
import app.again.android.ui.fragments.dialogs.InfoDialogFragment;
import app.again.android.ui.fragments.dialogs.MatchDialogFragment;
import app.again.android.ui.fragments.signup.LoginStepFlowChooserFragment;
import app.again.android.ui.fragments.signup.LoginStepPhoneCodeVerifyFragment;
import app.again.android.ui.fragments.signup.LoginStepPhoneNumberFragment;
import app.again.android.ui.fragments.signup.PermissionLocationDialogFragment;
import app.again.android.ui.fragments.signup.SignupStepAgeUserFragment;
import app.again.android.ui.fragments.signup.SignupStepFirstNameUserFragment;
import app.again.android.ui.fragments.signup.SignupStepFlowChooserFragment;
import app.again.android.ui.fragments.signup.SignupStepGenderUserFragment;
import app.again.android.ui.fragments.signup.SignupStepMatchFragment;
import app.again.android.ui.fragments.signup.SignupStepPhoneCodeVerifyFragment;
import app.again.android.ui.fragments.signup.SignupStepPhoneNumberFragment;
import app.again.android.ui.fragments.signup.SignupStepPictureUserFragment;
import app.again.android.ui.fragments.signup.WelcomeFragment;
import app.again.android.viewmodels.signup.LoginSignupViewModel;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.AccessToken;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.tasks.Task;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.uber.autodispose.AutoDispose;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import io.reactivex.functions.Predicate;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;
import javax.inject.Inject;

/**
 * The generic argument binds the activity to LoginSignupViewModel, which is reached through the
 * inherited viewModel field and its inputs, outputs and errors groups.
 */
public class LoginSignupActivity extends MotherActivity<LoginSignupViewModel> {

    /* ********************************************************************************************
     * CONSTANTS
     **********************************************************************************************/

    private static final String CROPPED_IMAGE_FILE_NAME = "/temp-cropped-image.jpg";
    /**
     * Passed as both the width and the height ratio of the crop, so every cropped picture is
     * square.
     */
    private static final int ASPECT_RATIO_OF_CROP = 1;
    /**
     * Length in milliseconds of every background animation started in this class, including fades,
     * moves and the reset sweep.
     */
    private static final int ANIMATION_DURATION = 500;

    /**
     * Bundle keys for putFragment and getFragment. The key used when saving a fragment must match
     * the one read on restore, or the restored fragment keeps no delegate.
     */
    private static final String WELCOME_FRAGMENT = "WELCOME_FRAGMENT";
    private static final String SIGN_UP_FLOW_CHOOSER_FRAGMENT = "SIGN_UP_FLOW_CHOOSER_FRAGMENT";
    private static final String SIGN_UP_PHONE_NUMBER_FRAGMENT = "SIGN_UP_PHONE_NUMBER_FRAGMENT";
    private static final String SIGN_UP_PHONE_CODE_VERIFY_FRAGMENT = "SIGN_UP_PHONE_CODE_VERIFY_FRAGMENT";
    private static final String SIGN_UP_FIRST_NAME_FRAGMENT = "SIGN_UP_FIRST_NAME_FRAGMENT";
    private static final String SIGN_UP_AGE_FRAGMENT = "SIGN_UP_AGE_FRAGMENT";
    private static final String SIGN_UP_GENDER_FRAGMENT = "SIGN_UP_GENDER_FRAGMENT";
    private static final String SIGN_UP_PICTURE_FRAGMENT = "SIGN_UP_PICTURE_FRAGMENT";
    private static final String SIGN_UP_MATCH_FRAGMENT = "SIGN_UP_MATCH_FRAGMENT";
    private static final String LOGIN_FLOW_CHOOSER_FRAGMENT = "LOGIN_FLOW_CHOOSER_FRAGMENT";
    private static final String LOGIN_PHONE_NUMBER_FRAGMENT = "LOGIN_PHONE_NUMBER_FRAGMENT";
    private static final String LOGIN_PHONE_CODE_VERIFY_FRAGMENT = "LOGIN_PHONE_CODE_VERIFY_FRAGMENT";
    /**
     * This key is only for the saved-state bundle; the dialog itself is shown with the separate
     * tag "LOCATION_DIALOG".
     */
    private static final String PERMISSION_LOCATION_DIALOG_FRAGMENT = "PERMISSION_LOCATION_DIALOG_FRAGMENT";

    /**
     * Names attached to back stack entries. Nothing in this class pops by name; clearBackStack
     * pops entries by count.
     */
    private static final String STACK_SIGN_UP = "STACK_SIGN_UP";
    private static final String STACK_LOGIN = "STACK_LOGIN";
    /**
     * Fragment tag for the account-reactivated info dialog.
     */
    private static final String KEY_REACTIVATED_ACCOUNT_DIALOG = "KEY_REACTIVATED_ACCOUNT_DIALOG";

    /* ********************************************************************************************
     * LOCALS
     **********************************************************************************************/

    private boolean mFirstLaunch = true;
    /**
     * mViewsShown records whether the three thumbnail views are visible. It starts true and
     * changes only in animation end callbacks, so it lags up to ANIMATION_DURATION behind a fade
     * that has started. mFirstLaunch, above it, is cleared on the first global layout pass.
     */
    private boolean mViewsShown = true;
    /**
     * Built once in initGoogleApiClient and set back to null in onDestroy after disconnecting.
     */
    private GoogleApiClient mGoogleApiClient;
    /**
     * Built together with the client; getHintPickerIntent needs both of them.
     */
    private HintRequest mHintRequest;
    /**
     * Filled in initAnim. This list holds all eight background views that playBackgroundAnimation
     * moves; the other two lists hold only the three thumbnails.
     */
    private List<View> mAnimatedViews = new ArrayList<>();
    private List<View> mViewsToHide = new ArrayList<>();
    private List<View> mViewsToRotate = new ArrayList<>();
    /**
     * Cached Y position and height of the two space views. A value of 0 means "not read yet", so
     * the read waits until a real layout has given the views their sizes.
     */
    private float mSpace1Y;
    private float mSpace2Y;
    private float mSpace1Height;
    private float mSpace2Height;

    /* ********************************************************************************************
     * INJECTED
     **********************************************************************************************/

    @Inject
    protected Router mRouter;

    /* ********************************************************************************************
     * BINDINGS
     **********************************************************************************************/

    @BindView(R.id.mMainLayout)
    protected RelativeLayout mMainLayout;

    /**
     * Its layout passes drive the keyboard and first-launch logic, and its width bounds the random
     * X placement of background views.
     */
    @BindView(R.id.mBackgroundContainerFrameLayout)
    protected FrameLayout mBackgroundContainerFrameLayout;

    /**
     * The two space views mark horizontal bands; background views are placed at random inside one
     * of them.
     */
    @BindView(R.id.mSpace1View)
    protected View mSpace1View;

    @BindView(R.id.mSpace2View)
    protected View mSpace2View;

    /**
     * The five plain animated views are moved but never rotated or faded out.
     */
    @BindView(R.id.mAnimatedView1)
    protected View mAnimatedView1;

    @BindView(R.id.mAnimatedView2)
    protected View mAnimatedView2;

    @BindView(R.id.mAnimatedView3)
    protected View mAnimatedView3;

    @BindView(R.id.mAnimatedView4)
    protected View mAnimatedView4;

    @BindView(R.id.mAnimatedView5)
    protected View mAnimatedView5;

    /**
     * The three thumbnail views are moved, and also rotated and faded depending on the current
     * step.
     */
    @BindView(R.id.mManThumbView)
    protected View mManThumbView;

    @BindView(R.id.mWomanThumbView)
    protected View mWomanThumbView;

    @BindView(R.id.mWoman2ThumbView)
    protected View mWoman2ThumbView;
    /* ********************************************************************************************
     * FRAGMENTS
     **********************************************************************************************/

    private WelcomeFragment mWelcomeFragment = WelcomeFragment.newInstance();
    /**
     * Each step fragment is created with the activity and the same instance is reused on every
     * visit. On restore, handleRestoredActivity swaps in the instance the fragment manager
     * recreated.
     */
    private SignupStepFlowChooserFragment mSignupStepFlowChooserFragment = SignupStepFlowChooserFragment.newInstance();
    private SignupStepPhoneNumberFragment mSignupStepPhoneNumberFragment = SignupStepPhoneNumberFragment.newInstance();
    private SignupStepPhoneCodeVerifyFragment mSignupStepPhoneCodeVerifyFragment = SignupStepPhoneCodeVerifyFragment.newInstance();
    private SignupStepFirstNameUserFragment mSignupStepFirstNameUserFragment = SignupStepFirstNameUserFragment.newInstance();
    private SignupStepAgeUserFragment mSignupStepAgeUserFragment = SignupStepAgeUserFragment.newInstance();
    private SignupStepGenderUserFragment mSignupStepGenderUserFragment = SignupStepGenderUserFragment.newInstance();
    private SignupStepPictureUserFragment mSignupStepPictureUserFragment = SignupStepPictureUserFragment.newInstance();
    private SignupStepMatchFragment mSignupStepMatchFragment = SignupStepMatchFragment.newInstance();
    private LoginStepFlowChooserFragment mLoginStepFlowChooserFragment = LoginStepFlowChooserFragment.newInstance();
    private LoginStepPhoneNumberFragment mLoginStepPhoneNumberFragment = LoginStepPhoneNumberFragment.newInstance();
    private LoginStepPhoneCodeVerifyFragment mLoginStepPhoneCodeVerifyFragment = LoginStepPhoneCodeVerifyFragment.newInstance();
    /**
     * Null until the location dialog is first launched or restored from saved state.
     */
    private PermissionLocationDialogFragment mPermissionLocationDialogFragment;
    /**
     * Assigned in initGoogleApiClient and used by fetchCurrentLocation.
     */
    private FusedLocationProviderClient mFusedLocationClient;

    /* ********************************************************************************************
     * OVERRIDDEN METHODS
     **********************************************************************************************/

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // The view model is attached, with the saved state, before the superclass onCreate runs.
        super.attachViewModel(LoginSignupViewModel::new, savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_signup);
        // Binding must follow setContentView, since the bound ids are looked up in the inflated
        // layout; injection then fills mRouter.
        ButterKnife.bind(this);
        component().inject(this);

        // On recreation the fragment manager has already restored its fragments, so only their
        // references and delegates are refreshed. Only a fresh start adds the welcome fragment.
        if (savedInstanceState != null) {
            handleRestoredActivity(savedInstanceState);
        } else {
            initViews();
        }

        // initAnim runs after binding because it reads the bound views and registers the layout
        // and fragment-resume listeners.
        initGoogleApiClient();
        initSMSRetriever();
        initAnim();

        // Navigation outputs pass through isOnForeground, so a step emitted while the activity is
        // in the background is dropped, not queued. AutoDispose ends each subscription with the
        // activity's scope.
        viewModel.outputs.launchSignUpFlow()
                .compose(Transformers.observeForUI())
                .filter((Predicate<Boolean>) intent -> isOnForeground())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(o -> launchSignUpFlow());

        viewModel.outputs.launchSignupPhoneNumberFlow()
                .compose(Transformers.observeForUI())
                .filter((Predicate<Boolean>) intent -> isOnForeground())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(o -> launchSignupPhoneNumberFlow());

        viewModel.outputs.launchSignupPhoneCodeVerify()
                .compose(Transformers.observeForUI())
                .filter((Predicate<Boolean>) intent -> isOnForeground())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(o -> launchSignupPhoneCodeVerify());

        viewModel.outputs.launchFirstName()
                .compose(Transformers.observeForUI())
                .filter((Predicate<Boolean>) intent -> isOnForeground())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(o -> launchFirstName());

        viewModel.outputs.launchAge()
                .compose(Transformers.observeForUI())
                .filter((Predicate<Boolean>) intent -> isOnForeground())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(o -> launchAge());

        viewModel.outputs.launchGender()
                .compose(Transformers.observeForUI())
                .filter((Predicate<Boolean>) intent -> isOnForeground())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(o -> launchGender());

        viewModel.outputs.launchPermissionLocation()
                .compose(Transformers.observeForUI())
                .filter((Predicate<Boolean>) intent -> isOnForeground())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(o -> launchSignupLocationDialog());

        // The permission, settings and location outputs below have no foreground filter, so they
        // are handled whenever they arrive.
        viewModel.outputs.checkLocationPermission()
                .compose(Transformers.observeForUI())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(o -> checkLocationPermission());

        viewModel.outputs.checkGalleryPermission()
                .compose(Transformers.observeForUI())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(o -> checkGalleryPermission());

        viewModel.outputs.askLocationPermission()
                .compose(Transformers.observeForUI())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(o -> askLocationPermission());

        // The emitted string is the location text already entered, passed on to the map picker.
        viewModel.outputs.launchLocationMap()
                .compose(Transformers.observeForUI())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(name -> launchLocationMap(name));

        viewModel.outputs.fetchCurrentLocation()
                .compose(Transformers.observeForUI())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(o -> fetchCurrentLocation());

        // Cancels whatever dialog instance the field holds, which is the one last created by
        // launchSignupLocationDialog or restored.
        viewModel.outputs.closePermissionLocationDialog()
                .compose(Transformers.observeForUI())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(o -> mPermissionLocationDialogFragment.cancel());

        // The picture step is shown after a 300 ms delay. The delay runs on a separate scheduler,
        // then the step goes back to the main thread. Only the predicate after it sees the
        // foreground state at the time the step is shown.
        viewModel.outputs.launchPicture()
                .compose(Transformers.observeForUI())
                .debounce(300L, TimeUnit.MILLISECONDS, io.reactivex.schedulers.Schedulers.computation())
                .compose(Transformers.observeForUI())
                .filter((Predicate<Boolean>) intent -> isOnForeground())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(o -> launchPicture());

        // Gallery permission prompting follows the same check-then-ask split as location:
        // checkGalleryPermission reports the status and the view model decides whether to ask.
        viewModel.outputs.askGalleryPermission()
                .compose(Transformers.observeForUI())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(o -> askGalleryPermission());

        viewModel.outputs.launchGallery()
                .compose(Transformers.observeForUI())
                .filter((Predicate<Boolean>) o -> isOnForeground())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(o -> launchGalleryIntent());

        viewModel.outputs.launchUCrop()
                .compose(Transformers.observeForUI())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(uri -> launchUCrop(uri));

        viewModel.outputs.askFacebookAlbumsConnection()
                .compose(Transformers.observeForUI())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(o -> askFacebookAlbumsConnection());

        // This stream is gated on the picture fragment reference being non-null, not on foreground
        // state, and carries the Facebook token to the album picker.
        viewModel.outputs.launchFacebookAlbums()
                .compose(Transformers.observeForUI())
                .filter((Predicate<AccessToken>) o -> ObjectUtils.isNotNull(mSignupStepPictureUserFragment))
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(facebookToken -> launchFacebookAlbums(facebookToken));

        // launchMatch clears the back stack itself before showing the match step.
        viewModel.outputs.launchMatch()
                .compose(Transformers.observeForUI())
                .filter((Predicate<Boolean>) o -> isOnForeground())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(o -> launchMatch());

        viewModel.outputs.launchPayWall()
                .compose(Transformers.observeForUI())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(data -> launchPayWall(data));

        // doOnNext empties the back stack before the login chooser is pushed, so back from the
        // chooser leaves the login stack and does not return to earlier sign-up steps.
        viewModel.outputs.launchLoginFlow()
                .compose(Transformers.observeForUI())
                .filter((Predicate<Boolean>) intent -> isOnForeground())
                .doOnNext(intent -> clearBackStack())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(o -> launchLoginFlow());

        viewModel.outputs.launchLoginPhoneNumberFlow()
                .compose(Transformers.observeForUI())
                .filter((Predicate<Boolean>) intent -> isOnForeground())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(o -> launchLoginPhoneNumberFlow());

        viewModel.outputs.launchLoginPhoneCodeVerify()
                .compose(Transformers.observeForUI())
                .filter((Predicate<Boolean>) intent -> isOnForeground())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(o -> launchLoginPhoneCodeVerify());

        viewModel.outputs.clearBackground()
                .compose(Transformers.observeForUI())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(o -> clearBackgroundAnimation());

        viewModel.outputs.launchFacebookPhoneVerification()
                .compose(Transformers.observeForUI())
                .filter((Predicate<Boolean>) intent -> isOnForeground())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(o -> launchFacebookPhoneVerification());

        viewModel.outputs.checkLocationSetting()
                .compose(Transformers.observeForUI())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(o -> checkLocationSetting());

        // A true value shows the loading dialog and a false value dismisses it.
        viewModel.outputs.displayLoaderView()
                .compose(Transformers.observeForUI())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(shouldShow -> displayLoaderView(shouldShow));

        viewModel.outputs.launchDialogInfoAccountReactivated()
                .compose(Transformers.observeForUI())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(o -> showDialogAccountReactivated());

        // All three error streams end in the same short toast of the envelope's error text.
        viewModel.errors.updateSignupLocation()
                .compose(Transformers.observeForUI())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(errorEnvelope -> showToastError(errorEnvelope));

        viewModel.errors.signupFacebookError()
                .compose(Transformers.observeForUI())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(errorEnvelope -> showToastError(errorEnvelope));

        viewModel.errors.loginFacebookError()
                .compose(Transformers.observeForUI())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(errorEnvelope -> showToastError(errorEnvelope));

        // The activity is handed to the view model last, after every output above already has its
        // subscriber.
        viewModel.inputs.activityContext(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The client is stopped and disconnected only if it is connected at destroy time;
        // otherwise the reference is kept.
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            mGoogleApiClient.stopAutoManage(this);
            mGoogleApiClient.disconnect();
            mGoogleApiClient = null;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // putFragment only accepts fragments that are currently in the manager, hence each isAdded
        // guard. A fragment that is not added is not saved and stays as a fresh instance after
        // recreation.
        if (mWelcomeFragment != null && mWelcomeFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, WELCOME_FRAGMENT, mWelcomeFragment);
        }
        if (mSignupStepFlowChooserFragment != null && mSignupStepFlowChooserFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, SIGN_UP_FLOW_CHOOSER_FRAGMENT, mSignupStepFlowChooserFragment);
        }
        if (mSignupStepPhoneNumberFragment != null && mSignupStepPhoneNumberFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, SIGN_UP_PHONE_NUMBER_FRAGMENT, mSignupStepPhoneNumberFragment);
        }
        if (mSignupStepPhoneCodeVerifyFragment != null && mSignupStepPhoneCodeVerifyFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, SIGN_UP_PHONE_CODE_VERIFY_FRAGMENT, mSignupStepPhoneCodeVerifyFragment);
        }
        if (mSignupStepFirstNameUserFragment != null && mSignupStepFirstNameUserFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, SIGN_UP_FIRST_NAME_FRAGMENT, mSignupStepFirstNameUserFragment);
        }
        if (mSignupStepAgeUserFragment != null && mSignupStepAgeUserFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, SIGN_UP_AGE_FRAGMENT, mSignupStepAgeUserFragment);
        }
        if (mSignupStepGenderUserFragment != null && mSignupStepGenderUserFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, SIGN_UP_GENDER_FRAGMENT, mSignupStepGenderUserFragment);
        }
        if (mPermissionLocationDialogFragment != null && mPermissionLocationDialogFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, PERMISSION_LOCATION_DIALOG_FRAGMENT, mPermissionLocationDialogFragment);
        }
        if (mSignupStepPictureUserFragment != null && mSignupStepPictureUserFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, SIGN_UP_PICTURE_FRAGMENT, mSignupStepPictureUserFragment);
        }
        if (mSignupStepMatchFragment != null && mSignupStepMatchFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, SIGN_UP_MATCH_FRAGMENT, mSignupStepMatchFragment);
        }
        if (mLoginStepFlowChooserFragment != null && mLoginStepFlowChooserFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, LOGIN_FLOW_CHOOSER_FRAGMENT, mLoginStepFlowChooserFragment);
        }
        if (mLoginStepPhoneNumberFragment != null && mLoginStepPhoneNumberFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, LOGIN_PHONE_NUMBER_FRAGMENT, mLoginStepPhoneNumberFragment);
        }
        if (mLoginStepPhoneCodeVerifyFragment != null && mLoginStepPhoneCodeVerifyFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, LOGIN_PHONE_CODE_VERIFY_FRAGMENT, mLoginStepPhoneCodeVerifyFragment);
        }
        // The superclass save runs after the fragment entries are written into outState.
        super.onSaveInstanceState(outState);
    }

    @Override
    public Pair<Integer, Integer> exitTransition() {
        // Returns the slide-out-down animation pair that the superclass uses when this activity
        // exits.
        return TransitionUtils.slideOutDown();
    }

    /* ********************************************************************************************
     * PUBLIC METHODS
     **********************************************************************************************/

    public PendingIntent getHintPickerIntent() {
        // Needs the client and hint request from initGoogleApiClient. Both are null before
        // onCreate runs, and the client is null again after onDestroy.
        return Auth.CredentialsApi.getHintPickerIntent(mGoogleApiClient, mHintRequest);
    }

    /* ********************************************************************************************
     * PRIVATE METHODS
     **********************************************************************************************/

    private void initGoogleApiClient() {
        // The location client is fetched on every call, but the null check keeps the Google API
        // client and hint request from being built twice.
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        if (mGoogleApiClient == null) {
            // viewModel.inputs serves as both the connection callback and the auto-manage
            // connection-failure listener, so connection outcomes reach the view model directly.
            mGoogleApiClient = new GoogleApiClient.Builder(this)
                    .addConnectionCallbacks(viewModel.inputs)
                    .enableAutoManage(this, viewModel.inputs)
                    .addApi(Auth.CREDENTIALS_API)
                    .build();
            mGoogleApiClient.connect();
            // The request asks the credentials picker for phone-number hints.
            mHintRequest = new HintRequest.Builder().setPhoneNumberIdentifierSupported(true).build();
        }
    }

    private void initSMSRetriever() {
        // The SMS retriever is started on each onCreate. Only failure is routed here, to the view
        // model; success has no listener in this method.
        SmsRetriever.getClient(this)
                .startSmsRetriever()
                .addOnFailureListener(viewModel.inputs::smsRetrieverOnFailure);
    }

    private void initViews() {
        mWelcomeFragment.setDelegate(viewModel.inputs);
        // replace without addToBackStack makes the welcome fragment the base of the container, so
        // back from it has no fragment entry to pop.
        getSupportFragmentManager().beginTransaction().replace(R.id.mLoginSignupContainerFrameLayout, mWelcomeFragment).commit();
    }

    private void handleRestoredActivity(Bundle savedInstanceState) {
        // Each key is present only if that fragment was added when state was saved. The cast
        // matches the type stored under the same key in onSaveInstanceState.
        if (savedInstanceState.containsKey(WELCOME_FRAGMENT)) {
            mWelcomeFragment = (WelcomeFragment) getSupportFragmentManager().getFragment(savedInstanceState, WELCOME_FRAGMENT);
            mWelcomeFragment.setDelegate(viewModel.inputs);
        }
        if (savedInstanceState.containsKey(SIGN_UP_FLOW_CHOOSER_FRAGMENT)) {
            mSignupStepFlowChooserFragment = (SignupStepFlowChooserFragment) getSupportFragmentManager().getFragment(savedInstanceState, SIGN_UP_FLOW_CHOOSER_FRAGMENT);
            mSignupStepFlowChooserFragment.setDelegate(viewModel.inputs);
        }
        if (savedInstanceState.containsKey(SIGN_UP_PHONE_NUMBER_FRAGMENT)) {
            mSignupStepPhoneNumberFragment = (SignupStepPhoneNumberFragment) getSupportFragmentManager().getFragment(savedInstanceState, SIGN_UP_PHONE_NUMBER_FRAGMENT);
            mSignupStepPhoneNumberFragment.setDelegate(viewModel.inputs);
        }
        if (savedInstanceState.containsKey(SIGN_UP_PHONE_CODE_VERIFY_FRAGMENT)) {
            mSignupStepPhoneCodeVerifyFragment = (SignupStepPhoneCodeVerifyFragment) getSupportFragmentManager().getFragment(savedInstanceState, SIGN_UP_PHONE_CODE_VERIFY_FRAGMENT);
            mSignupStepPhoneCodeVerifyFragment.setDelegate(viewModel.inputs);
        }
        if (savedInstanceState.containsKey(SIGN_UP_FIRST_NAME_FRAGMENT)) {
            mSignupStepFirstNameUserFragment = (SignupStepFirstNameUserFragment) getSupportFragmentManager().getFragment(savedInstanceState, SIGN_UP_FIRST_NAME_FRAGMENT);
            mSignupStepFirstNameUserFragment.setDelegate(viewModel.inputs);
        }
        if (savedInstanceState.containsKey(SIGN_UP_AGE_FRAGMENT)) {
            mSignupStepAgeUserFragment = (SignupStepAgeUserFragment) getSupportFragmentManager().getFragment(savedInstanceState, SIGN_UP_AGE_FRAGMENT);
            mSignupStepAgeUserFragment.setDelegate(viewModel.inputs);
        }
        if (savedInstanceState.containsKey(SIGN_UP_GENDER_FRAGMENT)) {
            mSignupStepGenderUserFragment = (SignupStepGenderUserFragment) getSupportFragmentManager().getFragment(savedInstanceState, SIGN_UP_GENDER_FRAGMENT);
            mSignupStepGenderUserFragment.setDelegate(viewModel.inputs);
        }
        if (savedInstanceState.containsKey(PERMISSION_LOCATION_DIALOG_FRAGMENT)) {
            mPermissionLocationDialogFragment = (PermissionLocationDialogFragment) getSupportFragmentManager().getFragment(savedInstanceState, PERMISSION_LOCATION_DIALOG_FRAGMENT);
            mPermissionLocationDialogFragment.setDelegate(viewModel.inputs);
        }
        if (savedInstanceState.containsKey(SIGN_UP_PICTURE_FRAGMENT)) {
            mSignupStepPictureUserFragment = (SignupStepPictureUserFragment) getSupportFragmentManager().getFragment(savedInstanceState, SIGN_UP_PICTURE_FRAGMENT);
            mSignupStepPictureUserFragment.setDelegate(viewModel.inputs);
        }
        if (savedInstanceState.containsKey(SIGN_UP_MATCH_FRAGMENT)) {
            mSignupStepMatchFragment = (SignupStepMatchFragment) getSupportFragmentManager().getFragment(savedInstanceState, SIGN_UP_MATCH_FRAGMENT);
            mSignupStepMatchFragment.setDelegate(viewModel.inputs);
        }
        if (savedInstanceState.containsKey(LOGIN_FLOW_CHOOSER_FRAGMENT)) {
            mLoginStepFlowChooserFragment = (LoginStepFlowChooserFragment) getSupportFragmentManager().getFragment(savedInstanceState, LOGIN_FLOW_CHOOSER_FRAGMENT);
            mLoginStepFlowChooserFragment.setDelegate(viewModel.inputs);
        }
        if (savedInstanceState.containsKey(LOGIN_PHONE_NUMBER_FRAGMENT)) {
            mLoginStepPhoneNumberFragment = (LoginStepPhoneNumberFragment) getSupportFragmentManager().getFragment(savedInstanceState, LOGIN_PHONE_NUMBER_FRAGMENT);
            mLoginStepPhoneNumberFragment.setDelegate(viewModel.inputs);
        }
        if (savedInstanceState.containsKey(LOGIN_PHONE_CODE_VERIFY_FRAGMENT)) {
            mLoginStepPhoneCodeVerifyFragment = (LoginStepPhoneCodeVerifyFragment) getSupportFragmentManager().getFragment(savedInstanceState, LOGIN_PHONE_CODE_VERIFY_FRAGMENT);
            mLoginStepPhoneCodeVerifyFragment.setDelegate(viewModel.inputs);
        }
    }

    /**
     * The three thumbnails go into all three lists; the five plain animated views go only into
     * mAnimatedViews.
     */
    private void initAnim() {
        mAnimatedViews.add(mAnimatedView1);
        mAnimatedViews.add(mAnimatedView2);
        mAnimatedViews.add(mAnimatedView3);
        mAnimatedViews.add(mAnimatedView4);
        mAnimatedViews.add(mAnimatedView5);
        mAnimatedViews.add(mManThumbView);
        mAnimatedViews.add(mWomanThumbView);
        mAnimatedViews.add(mWoman2ThumbView);
        mViewsToRotate.add(mManThumbView);
        mViewsToRotate.add(mWomanThumbView);
        mViewsToRotate.add(mWoman2ThumbView);
        mViewsToHide.add(mManThumbView);
        mViewsToHide.add(mWomanThumbView);
        mViewsToHide.add(mWoman2ThumbView);
        // A global layout listener fires on every layout pass of the tree, not once, so the
        // branches below are checked again after each resize.
        mBackgroundContainerFrameLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                () -> {
                    // The first pass is the earliest point at which view sizes are known, so the
                    // intro placement runs here instead of in onCreate.
                    if (mFirstLaunch) {
                        mFirstLaunch = false;
                        playBackgroundAnimation(true, false);
                    } else {
                        // Root height minus main layout height grows when the window content
                        // shrinks. Example: root 1920 px and main layout 1000 px give 920 px,
                        // which is compared with 200 dp converted to pixels.
                        int heightDiff = mBackgroundContainerFrameLayout.getRootView().getHeight() - mMainLayout.getHeight();
                        // The fragment at index 1 of the manager's list decides the case. The
                        // mViewsShown checks stop the same fade from being restarted on every
                        // layout pass while the gap stays on one side of the 200 dp threshold.
                        if (mViewsShown && heightDiff > UiUtils.convertDpToPx(LoginSignupActivity.this, 200f) &&
                                (isFragmentWithoutPicturesBehindWhenYouGetIn(getSupportFragmentManager().getFragments().get(1)) || isFragmentWithoutPictureWhenYouOpenKeyboard(getSupportFragmentManager().getFragments().get(1)))) {
                            hideViews();
                        } else if (!mViewsShown && heightDiff <= UiUtils.convertDpToPx(LoginSignupActivity.this, 200f) && (isFragmentWithoutPicturesBehindWhenYouGetIn(getSupportFragmentManager().getFragments().get(1)) || isFragmentWithoutPictureWhenYouOpenKeyboard(getSupportFragmentManager().getFragments().get(1)))) {
                            showViews();
                        }
                    }
                });

        // The callbacks are registered with recursion off, so only fragments held directly by this
        // manager, including dialogs shown on it, trigger animations.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentResumed(FragmentManager fm, Fragment f) {
                super.onFragmentResumed(fm, f);
                // Skipped before the first layout pass, which plays the intro itself.
                if (!mFirstLaunch) {
                    // Fragments in the first two groups replay the spread with thumbnails faded
                    // out. Phone-number fragments replay it with thumbnails opaque. Any other
                    // fragment leaves the background unchanged.
                    if (isFragmentWithoutPicturesBehind(f) || isFragmentWithoutPicturesBehindWhenYouGetIn(f)) {
                        playBackgroundAnimation(true, false);
                    } else if (isFragmentWithoutPictureWhenYouOpenKeyboard(f)) {
                        playBackgroundAnimation(false, false);
                    }
                }
            }
        }, false);
    }

    /**
     * Steps whose thumbnails are hidden on entry and are also covered by the keyboard check in the
     * layout listener.
     */
    private boolean isFragmentWithoutPicturesBehindWhenYouGetIn(Fragment f) {
        return f instanceof SignupStepPhoneCodeVerifyFragment
                || f instanceof LoginStepPhoneCodeVerifyFragment
                || f instanceof SignupStepFirstNameUserFragment
                || f instanceof SignupStepAgeUserFragment;
    }

    /**
     * Phone-number steps: thumbnails stay visible on entry and fade only through the keyboard
     * check.
     */
    private boolean isFragmentWithoutPictureWhenYouOpenKeyboard(Fragment f) {
        return f instanceof LoginStepPhoneNumberFragment
                || f instanceof SignupStepPhoneNumberFragment;
    }

    /**
     * Steps whose thumbnails are faded out on resume and not touched by the keyboard check.
     */
    private boolean isFragmentWithoutPicturesBehind(Fragment f) {
        return f instanceof WelcomeFragment
                || f instanceof SignupStepFlowChooserFragment
                || f instanceof SignupStepGenderUserFragment
                || f instanceof SignupStepPictureUserFragment
                || f instanceof PermissionLocationDialogFragment
                || f instanceof SignupStepMatchFragment
                || f instanceof LoginStepFlowChooserFragment
                || f instanceof MatchDialogFragment;
    }

    /**
     * With isReset set, every view is sent beyond one edge of the main layout; otherwise each view
     * is placed at random inside one of the two space bands. isFirstLaunch selects whether the
     * thumbnails end transparent or opaque. The new values are translations, that is offsets from
     * each view's layout position, not absolute coordinates.
     */
    private void playBackgroundAnimation(boolean isFirstLaunch, boolean isReset) {
        for (View view : mAnimatedViews) {
            int newX, newY;
            if (isReset) {
                // Pick one side (left, right, or top/bottom) to push the view off screen
                int side = (int) (Math.round(Math.random() * (3))) % 3;
                if (side == 0) {
                    // The Y offset spans three view heights beyond each end. Example: layout
                    // height 1600 and view height 100 give a range from -300 up to 1900.
                    newY = (int) (Math.random() * (mMainLayout.getHeight() + (6 * view.getHeight())) - (3 * view.getHeight()));
                    // The view is shifted left by five of its own widths.
                    newX = -5 * view.getWidth();
                } else if (side == 1) {
                    newY = (int) (Math.random() * (mMainLayout.getHeight() + (6 * view.getHeight())) - (3 * view.getHeight()));
                    newX = mMainLayout.getWidth() + (5 * view.getWidth());
                } else {
                    // Math.round of a value in [0, 1) is 0 or 1, so the view goes either above the
                    // top or below the bottom.
                    if ((int) (Math.round(Math.random() * (1))) % 2 == 1) {
                        newY = -5 * view.getHeight();
                    } else {
                        newY = mMainLayout.getHeight() + (5 * view.getHeight());
                    }
                    newX = (int) (Math.random() * (mMainLayout.getWidth() + (6 * view.getWidth())) - (3 * view.getWidth()));
                }
            } else {
                float spaceY, spaceHeight;
                if ((int) (Math.round(Math.random())) == 0) {
                    // Each band is read lazily the first time it is chosen while its cached Y is
                    // still 0, then reused.
                    if (mSpace1Y == 0) {
                        mSpace1Y = mSpace1View.getY();
                        mSpace1Height = mSpace1View.getHeight();
                    }
                    spaceY = mSpace1Y;
                    spaceHeight = mSpace1Height;
                } else {
                    if (mSpace2Y == 0) {
                        mSpace2Y = mSpace2View.getY();
                        mSpace2Height = mSpace2View.getHeight();
                    }
                    spaceY = mSpace2Y;
                    spaceHeight = mSpace2Height;
                }
                // The X value runs from 0 to container width minus view width. Example: 1080 and
                // 200 give 0 to 880, keeping the view's width inside the container span.
                newX = (int) (Math.round(Math.random() * (mBackgroundContainerFrameLayout.getWidth() - view.getWidth())));
                // The Y value is the band top plus up to band height minus view height, so the
                // view fits vertically inside the chosen band.
                newY = (int) (spaceY + (int) Math.round(Math.random() * (spaceHeight - view.getHeight())));
            }
            // The branches below differ only in final alpha and in which value the end listener
            // writes to mViewsShown. Views that are neither rotated nor hidden take the last
            // branch.
            boolean viewToRotate = mViewsToRotate.contains(view);
            boolean viewToHide = mViewsToHide.contains(view);
            // The view is moved, rotated by a random amount and faded to transparent; mViewsShown
            // becomes false when each animation ends.
            if (viewToRotate && isFirstLaunch && viewToHide) {
                ViewCompat.animate(view).translationX((float) newX).translationY(newY).alpha(0.0F).rotation((float) (Math.random() * -0.4825467074800567 * 60.0)).setDuration(ANIMATION_DURATION).setInterpolator(new DecelerateInterpolator()).setListener(new ViewPropertyAnimatorListener() {
                    @Override
                    public void onAnimationStart(View view) {

                    }

                    @Override
                    public void onAnimationEnd(View view) {
                        mViewsShown = false;
                    }

                    @Override
                    public void onAnimationCancel(View view) {

                    }
                }).start();
            } else if (viewToRotate && isFirstLaunch) {
                // The same move and rotation, but the view ends opaque and the end callback marks
                // the views as shown.
                ViewCompat.animate(view).translationX((float) newX).translationY(newY).alpha(1.0F).rotation((float) (Math.random() * -0.4825467074800567 * 60.0)).setDuration(ANIMATION_DURATION).setInterpolator(new DecelerateInterpolator()).setListener(new ViewPropertyAnimatorListener() {
                    @Override
                    public void onAnimationStart(View view) {

                    }

                    @Override
                    public void onAnimationEnd(View view) {
                        mViewsShown = true;
                    }

                    @Override
                    public void onAnimationCancel(View view) {

                    }
                }).start();
            } else if (isFirstLaunch && viewToHide) {
                // Faded out without the rotate condition; the end callback marks the views hidden.
                ViewCompat.animate(view).translationX((float) newX).translationY(newY).alpha(0.0F).rotation((float) (Math.random() * -0.4825467074800567 * 60.0)).setDuration(ANIMATION_DURATION).setInterpolator(new DecelerateInterpolator()).setListener(new ViewPropertyAnimatorListener() {
                    @Override
                    public void onAnimationStart(View view) {

                    }

                    @Override
                    public void onAnimationEnd(View view) {
                        mViewsShown = false;
                    }

                    @Override
                    public void onAnimationCancel(View view) {

                    }
                }).start();
            } else if (viewToHide) {
                // Reached when isFirstLaunch is false, so the thumbnail is moved, rotated and made
                // opaque, and the end callback marks the views as shown.
                ViewCompat.animate(view).translationX((float) newX).translationY(newY).alpha(1.0F).rotation((float) (Math.random() * -0.4825467074800567 * 60.0)).setDuration(ANIMATION_DURATION).setInterpolator(new DecelerateInterpolator()).setListener(new ViewPropertyAnimatorListener() {
                    @Override
                    public void onAnimationStart(View view) {

                    }

                    @Override
                    public void onAnimationEnd(View view) {
                        mViewsShown = true;
                    }

                    @Override
                    public void onAnimationCancel(View view) {

                    }
                }).start();
            } else {
                // Plain views are moved and kept opaque, with no rotation and no end listener.
                ViewCompat.animate(view).translationX((float) newX).translationY(newY).alpha(1.0F).setDuration(ANIMATION_DURATION).setInterpolator(new DecelerateInterpolator()).start();
            }
        }
    }

    /**
     * Only alpha is animated, so the thumbnails keep their positions while fading.
     */
    private void hideViews() {
        for (View view : mViewsToHide) {
            ViewCompat.animate(view).alpha(0.0F).setDuration(ANIMATION_DURATION).setInterpolator(new DecelerateInterpolator()).setListener(new ViewPropertyAnimatorListener() {
                @Override
                public void onAnimationStart(View view) {

                }

                @Override
                public void onAnimationEnd(View view) {
                    // Each of the three animations sets the flag, so it flips as soon as the first
                    // one ends.
                    mViewsShown = false;
                }

                @Override
                public void onAnimationCancel(View view) {

                }
            }).start();
        }
    }

    /**
     * Mirror of hideViews: fades the same thumbnails back to opaque in place.
     */
    private void showViews() {
        for (View view : mViewsToHide) {
            ViewCompat.animate(view).alpha(1.0F).setDuration(ANIMATION_DURATION).setInterpolator(new DecelerateInterpolator()).setListener(new ViewPropertyAnimatorListener() {
                @Override
                public void onAnimationStart(View view) {

                }

                @Override
                public void onAnimationEnd(View view) {
                    mViewsShown = true;
                }

                @Override
                public void onAnimationCancel(View view) {

                }
            }).start();
        }
    }

    /**
     * Sweeps every background view off screen and fades the thumbnails out.
     */
    private void clearBackgroundAnimation() {
        playBackgroundAnimation(true, true);
    }

    private void launchSignUpFlow() {
        mSignupStepFlowChooserFragment.setDelegate(viewModel.inputs);
        // The four animations are the enter and exit for a forward step and the pop enter and pop
        // exit used when going back. commitAllowingStateLoss lets the commit run after state is
        // saved instead of throwing, at the cost of the change possibly being absent after
        // recreation.
        getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter_right, R.anim.leave_left, R.anim.enter_left, R.anim.leave_right).replace(R.id.mLoginSignupContainerFrameLayout, mSignupStepFlowChooserFragment).addToBackStack(STACK_SIGN_UP).commitAllowingStateLoss();
    }

    private void launchLoginFlow() {
        mLoginStepFlowChooserFragment.setDelegate(viewModel.inputs);
        getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter_right, R.anim.leave_left, R.anim.enter_left, R.anim.leave_right).replace(R.id.mLoginSignupContainerFrameLayout, mLoginStepFlowChooserFragment).addToBackStack(STACK_LOGIN).commitAllowingStateLoss();
    }

    private void launchSignupPhoneNumberFlow() {
        mSignupStepPhoneNumberFragment.setDelegate(viewModel.inputs);
        getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter_right, R.anim.leave_left, R.anim.enter_left, R.anim.leave_right).replace(R.id.mLoginSignupContainerFrameLayout, mSignupStepPhoneNumberFragment).addToBackStack(STACK_SIGN_UP).commitAllowingStateLoss();
    }

    /**
     * Reuses the sign-up phone-number fragment instance and pushes it the same way as
     * launchSignupPhoneNumberFlow.
     */
    private void launchFacebookPhoneVerification() {
        mSignupStepPhoneNumberFragment.setDelegate(viewModel.inputs);
        getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter_right, R.anim.leave_left, R.anim.enter_left, R.anim.leave_right).replace(R.id.mLoginSignupContainerFrameLayout, mSignupStepPhoneNumberFragment).addToBackStack(STACK_SIGN_UP).commitAllowingStateLoss();
    }

    private void launchLoginPhoneNumberFlow() {
        mLoginStepPhoneNumberFragment.setDelegate(viewModel.inputs);
        getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter_right, R.anim.leave_left, R.anim.enter_left, R.anim.leave_right).replace(R.id.mLoginSignupContainerFrameLayout, mLoginStepPhoneNumberFragment).addToBackStack(STACK_LOGIN).commitAllowingStateLoss();
    }

    private void launchSignupPhoneCodeVerify() {
        mSignupStepPhoneCodeVerifyFragment.setDelegate(viewModel.inputs);
        getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter_right, R.anim.leave_left, R.anim.enter_left, R.anim.leave_right).replace(R.id.mLoginSignupContainerFrameLayout, mSignupStepPhoneCodeVerifyFragment).addToBackStack(STACK_SIGN_UP).commitAllowingStateLoss();
    }

    private void launchLoginPhoneCodeVerify() {
        mLoginStepPhoneCodeVerifyFragment.setDelegate(viewModel.inputs);
        // This login step is pushed under the STACK_SIGN_UP entry name.
        getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter_right, R.anim.leave_left, R.anim.enter_left, R.anim.leave_right).replace(R.id.mLoginSignupContainerFrameLayout, mLoginStepPhoneCodeVerifyFragment).addToBackStack(STACK_SIGN_UP).commitAllowingStateLoss();
    }

    private void launchFirstName() {
        mSignupStepFirstNameUserFragment.setDelegate(viewModel.inputs);
        getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter_right, R.anim.leave_left, R.anim.enter_left, R.anim.leave_right).replace(R.id.mLoginSignupContainerFrameLayout, mSignupStepFirstNameUserFragment).addToBackStack(STACK_SIGN_UP).commitAllowingStateLoss();
    }

    private void launchAge() {
        mSignupStepAgeUserFragment.setDelegate(viewModel.inputs);
        getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter_right, R.anim.leave_left, R.anim.enter_left, R.anim.leave_right).replace(R.id.mLoginSignupContainerFrameLayout, mSignupStepAgeUserFragment).addToBackStack(STACK_SIGN_UP).commitAllowingStateLoss();
    }

    private void launchGender() {
        mSignupStepGenderUserFragment.setDelegate(viewModel.inputs);
        getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter_right, R.anim.leave_left, R.anim.enter_left, R.anim.leave_right).replace(R.id.mLoginSignupContainerFrameLayout, mSignupStepGenderUserFragment).addToBackStack(STACK_SIGN_UP).commitAllowingStateLoss();
    }

    private void launchSignupLocationDialog() {
        // A new dialog instance is made on every launch and replaces the field, so later cancels
        // reach only the newest dialog.
        mPermissionLocationDialogFragment = PermissionLocationDialogFragment.newInstance();
        mPermissionLocationDialogFragment.setDelegate(viewModel.inputs);
        mPermissionLocationDialogFragment.show(getSupportFragmentManager(), "LOCATION_DIALOG");
    }

    private void launchPicture() {
        mSignupStepPictureUserFragment.setDelegate(viewModel.inputs);
        getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter_right, R.anim.leave_left, R.anim.enter_left, R.anim.leave_right).replace(R.id.mLoginSignupContainerFrameLayout, mSignupStepPictureUserFragment).addToBackStack(STACK_SIGN_UP).commitAllowingStateLoss();
    }

    private void launchPayWall(PayWallData data) {
        // SubscriptionIntentResolver picks the target screen from the pay wall state; the full
        // data object travels as an extra.
        Intent intent = SubscriptionIntentResolver.resolve(this, data.getPayWallState());
        intent.putExtra("PAY_WALL_DATA", data);
        // NEW_TASK with CLEAR_TASK starts the target in a fresh task and removes this activity's
        // task, so back cannot return to sign-up.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    private void launchMatch() {
        // Pending pops are queued before the replace, so the match step lands on an empty stack.
        // It is not added to the back stack itself.
        clearBackStack();
        mSignupStepMatchFragment.setDelegate(viewModel.inputs);
        getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter_right, R.anim.leave_left, R.anim.enter_left, R.anim.leave_right).replace(R.id.mLoginSignupContainerFrameLayout, mSignupStepMatchFragment).commitAllowingStateLoss();
    }

    private void clearBackStack() {
        if (isOnForeground()) {
            FragmentManager manager = getSupportFragmentManager();
            // popBackStack only enqueues a pop, so the entry count stays the same during the loop
            // and one pop is queued per entry. Example: 4 entries give 4 queued pops.
            for (int i = 0; i < manager.getBackStackEntryCount(); i++) {
                manager.popBackStack();
            }
        }
    }

    private void checkLocationPermission() {
        // Only reports the current status; askLocationPermission is the step that shows the system
        // prompt.
        if (AndroidUtils.getPermissionStatus(this, Manifest.permission.ACCESS_FINE_LOCATION) == PermissionStatus.GRANTED) {
            viewModel.inputs.locationPermissionPreviouslyGranted();
        } else {
            viewModel.inputs.locationPermissionNotYetGranted();
        }
    }

    private void askLocationPermission() {
        Dexter.withActivity(this)
                .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        viewModel.inputs.locationPermissionGranted();
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        viewModel.inputs.locationPermissionDenied();
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        // The request continues at once without showing any rationale UI.
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    private void checkGalleryPermission() {
        // Reports read-storage status only; askGalleryPermission does the prompting.
        if (AndroidUtils.getPermissionStatus(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PermissionStatus.GRANTED) {
            viewModel.inputs.galleryPermissionPreviouslyGranted();
        } else {
            viewModel.inputs.galleryPermissionNotYetGranted();
        }
    }

    private void askGalleryPermission() {
        Dexter.withActivity(this)
                .withPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        viewModel.inputs.galleryPermissionGranted();
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        viewModel.inputs.galleryPermissionDenied();
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    @SuppressLint("MissingPermission")
    public void fetchCurrentLocation() {
        // The last known location can be null when the device has no cached fix; null and a failed
        // task both end in fetchLocationFailure. Listeners bound to the activity are dropped when
        // it stops. The lint suppression reflects that this method does not check the location
        // permission itself.
        mFusedLocationClient.getLastLocation().addOnSuccessListener(this, location -> {
            if (ObjectUtils.isNotNull(location)) {
                viewModel.inputs.fetchLocationSuccess(location.getLatitude(), location.getLongitude());
            } else {
                viewModel.inputs.fetchLocationFailure();
            }
        }).addOnFailureListener(this, e -> {
            viewModel.inputs.fetchLocationFailure();
        });
    }

    private void launchLocationMap(String enteredLocation) {
        // The router opens the map picker with the location text from the view model.
        mRouter.goToPickLocationMap(this, new LocationExtra(true, enteredLocation));
    }

    private void showToastError(ErrorEnvelope error) {
        // Shows only the envelope's error message, as a short toast.
        ToastUtils.showToastShort(this, error.getError());
    }

    private void launchGalleryIntent() {
        // The pick intent is wrapped in a chooser titled from resources. Its result comes back
        // under request code 3.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(Intent.createChooser(intent, getString(R.string.com_once_strings_label_pictures_selectpicture)), 3);
    }

    private void launchUCrop(Uri uri) {
        UCrop.Options options = new UCrop.Options();
        // Crops are saved as JPEG, with the toolbar and widget colours taken from app resources.
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        // One gesture setting is given for each of the crop screen's three tabs.
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.NONE);
        options.setToolbarColor(ContextCompat.getColor(this, R.color.com_once_color_white));
        options.setStatusBarColor(ContextCompat.getColor(this, R.color.com_once_color_dark_blue));
        options.setActiveWidgetColor(ContextCompat.getColor(this, R.color.com_once_color_dark_blue));
        options.setToolbarWidgetColor(ContextCompat.getColor(this, R.color.com_once_color_dark_blue));
        options.setToolbarTitle(getString(R.string.com_once_strings_label_navbar_crop_picture));
        // The output goes to one fixed file in the app cache, so each crop overwrites the last.
        // Passing the picture fragment makes its onActivityResult receive the crop result.
        UCrop.of(uri, Uri.fromFile(new File(getApplicationContext().getCacheDir(), CROPPED_IMAGE_FILE_NAME))).withAspectRatio(ASPECT_RATIO_OF_CROP, ASPECT_RATIO_OF_CROP).withOptions(options).start(this, mSignupStepPictureUserFragment);
    }

    private void askFacebookAlbumsConnection() {
        // The resource string is split on commas with any surrounding whitespace removed. Example:
        // "a, b ,c" gives [a, b, c]. The resulting list has a fixed size.
        List<String> permissions = Arrays.asList(getString(R.string.fb_permissions_list).split("\\s*,\\s*"));
        viewModel.inputs.onClickFacebookSignupButton(this, permissions, FacebookConnect.ALBUMS);
    }

    private void launchFacebookAlbums(AccessToken token) {
        mRouter.goToPickFacebookPicture(this, token);
    }

    @SuppressLint("MissingPermission")
    private void checkLocationSetting() {
        // High-accuracy updates with a 30 s interval and a 5 s fastest interval; the values are in
        // milliseconds.
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(30 * 1000);
        locationRequest.setFastestInterval(5 * 1000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        // setAlwaysShow asks the settings dialog to appear without the option to never ask again.
        builder.setAlwaysShow(true);
        Task<LocationSettingsResponse> result = LocationServices.getSettingsClient(this).checkLocationSettings(builder.build());
        result.addOnCompleteListener(task -> {
            try {
                // getResult throws ApiException when the current settings don't satisfy the
                // request; reaching the next line means they do.
                task.getResult(ApiException.class);
                viewModel.inputs.locationSettingsSatisfied();
            } catch (ApiException exception) {
                switch (exception.getStatusCode()) {
                    // When the user can fix the settings, the system dialog opens with request
                    // code 44. Only the two listed status codes send anything to the view model.
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        try {
                            ResolvableApiException resolvable = (ResolvableApiException) exception;
                            resolvable.startResolutionForResult(LoginSignupActivity.this, 44);
                        } catch (IntentSender.SendIntentException e) {
                        } catch (ClassCastException ex) {
                        }
                        break;
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        viewModel.inputs.fetchLocationFailure();
                        break;
                }
            }
        });
    }

    /**
     * The loading dialog is shown non-cancellable only in the sense of the false argument passed
     * to showLoadingDialog, and dismissed when shouldShow is false.
     */
    private void displayLoaderView(boolean shouldShow) {
        if (shouldShow) {
            showLoadingDialog(false);
        } else {
            dismissLoadingDialog();
        }
    }

    private void showDialogAccountReactivated() {
        // The OK label is upper-cased with the device's default locale. The dialog reports back
        // through the view model inputs, which act as its listener.
        InfoDialogFragment dialog = InfoDialogFragment.newInstance(InfoDialogFragment.TYPE.ACCOUNT_REACTIVATED, getString(R.string.com_once_strings_label_login_account_reactivated),
                getString(R.string.com_once_strings_word_ok).toUpperCase(Locale.getDefault()), R.drawable.ic_pinguin);
        dialog.setInfoDialogFragmentListener(viewModel.inputs);
        dialog.show(getSupportFragmentManager(), KEY_REACTIVATED_ACCOUNT_DIALOG);
    }
}
