/*
 * Turns the pictures screen's inputs into outputs through Rx chains that are all built in the
 * constructor and disposed with the lifecycle scope. Each input method pushes into a
 * PublishSubject and each output method returns one. Several flows go on only when the activity
 * calls an input back after an output: fetchUserPicturesOrder with freshUserPicturesOrder,
 * checkGalleryPermission with a permission input, showConfirmDeleteDialog with
 * onQuestionDialogFragmentListenerDisappeared. Server calls go through mApiOnce, show the loader
 * while pending and send failures to the error outputs. A Facebook picture is downloaded on the io
 * scheduler before being cropped like a gallery one.
 */
package app.again.android.viewmodels.profile;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import app.again.android.libs.ActivityResult;
import app.again.android.libs.ActivityViewModel;
import app.again.android.libs.CurrentAppConfigType;
import app.again.android.libs.CurrentUserType;
import app.again.android.libs.Environment;
import app.again.android.libs.analytics.Analytics;
import app.again.android.libs.analytics.Events;
import app.again.android.libs.predicates.GenderPredicate;
import app.again.android.libs.rx.transformers.Transformers;
import app.again.android.libs.utils.FacebookPictureGraph;
import app.again.android.libs.utils.FilesUtils;
import app.again.android.models.Picture;
import app.again.android.models.UserMe;
import app.again.android.models.settings.WarningDialogParams;
import app.again.android.models.user.FacebookPicture;
import app.again.android.network.webservices.ApiOnceType;
import app.again.android.network.webservices.jsonmodels.ErrorEnvelope;
import app.again.android.ui.activities.profile.MyPicturesActivity;
import app.again.android.viewmodels.profile.errors.MyPicturesViewModelErrors;
import app.again.android.viewmodels.profile.inputs.MyPicturesViewModelInputs;
import app.again.android.viewmodels.profile.outputs.MyPicturesViewModelOutputs;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Pair;

/**
 * View model of the pictures screen: shows the user's pictures with empty slots up to the app
 * config's limit, adds a picture from the gallery or from Facebook (both go through the crop
 * screen, then cropPicture), deletes one (deletePicture) and saves the order (orderPictures).
 * Every call that changes the pictures refreshes the current user with the user it gets back.
 */
public class MyPicturesViewModel extends ActivityViewModel implements MyPicturesViewModelInputs, MyPicturesViewModelOutputs, MyPicturesViewModelErrors {

    /**
     * Request code of the crop screen (UCrop.REQUEST_CROP).
     */
    private static final int REQUEST_CODE_CROP = 69;

    /**
     * Taken from the environment once, in the constructor.
     */
    private final ApiOnceType mApiOnce;
    private final Analytics mAnalytics;
    private final CurrentUserType mCurrentUser;
    private final CurrentAppConfigType mCurrentAppConfig;

    /**
     * Facebook login results come back through the activity result, which is forwarded to this
     * manager in the constructor.
     */
    private final CallbackManager mCallbackManager;

    /**
     * Application context, kept from onCreate; the picture downloaded from Facebook is written to
     * a file of it before cropping.
     */
    private Context mContext;

    // INPUTS
    private final PublishSubject<Boolean> mBackClick = PublishSubject.create();
    /**
     * Input subjects don't replay. A value sent through an input method reaches the chains only
     * while they are subscribed, which is from construction until the lifecycle scope ends.
     */
    private final PublishSubject<Boolean> mValidateClick = PublishSubject.create();
    private final PublishSubject<Boolean> mAddPictureClick = PublishSubject.create();
    /**
     * Holds the screen position together with the picture, so a deletion can remove the right
     * slot.
     */
    private final PublishSubject<Pair<Integer, Picture>> mDeletePictureClick = PublishSubject.create();
    private final PublishSubject<Boolean> mDeleteConfirmed = PublishSubject.create();
    private final PublishSubject<Boolean> mAddPictureGalleryClick = PublishSubject.create();
    private final PublishSubject<Boolean> mAddPictureFacebookClick = PublishSubject.create();
    private final PublishSubject<Boolean> mGalleryPermissionGranted = PublishSubject.create();
    private final PublishSubject<Boolean> mGalleryPermissionNotYetGranted = PublishSubject.create();
    private final PublishSubject<List<Picture>> mFreshUserPicturesOrder = PublishSubject.create();
    private final PublishSubject<Boolean> mInitUserPictures = PublishSubject.create();
    private final PublishSubject<AccessToken> mFacebookAccessToken = PublishSubject.create();
    /**
     * Fed only by the crop screen's result chain; each Uri starts an upload.
     */
    private final PublishSubject<Uri> mPhotoCroppedUri = PublishSubject.create();

    // OUTPUTS
    private final PublishSubject<List<Object>> mUserPictures = PublishSubject.create();
    /**
     * Output subjects don't replay either, so a value emitted while the activity isn't subscribed
     * is lost. This is why the picture list is tied to initUserPictures.
     */
    private final PublishSubject<Boolean> mDisplayAddButton = PublishSubject.create();
    private final PublishSubject<Boolean> mToggleAddPictureButton = PublishSubject.create();
    /**
     * Set to true when a server call or download starts. It is set back to false on success in the
     * constructor's chains and on failure in the helpers' doOnError.
     */
    private final PublishSubject<Boolean> mDisplayLoaderView = PublishSubject.create();
    /**
     * Emitted on every delete click, before any confirmation.
     */
    private final PublishSubject<Boolean> mShowConfirmDeleteDialog = PublishSubject.create();
    /**
     * Screen position of a removed picture, from both the server path and the local-only path.
     */
    private final PublishSubject<Integer> mDeletePictureAtLocation = PublishSubject.create();
    private final PublishSubject<WarningDialogParams> mShowWarningDialog = PublishSubject.create();
    private final PublishSubject<Boolean> mLaunchGallery = PublishSubject.create();
    /**
     * Carries the Uri to crop, from both the gallery result and the Facebook download.
     */
    private final PublishSubject<Uri> mLaunchUCrop = PublishSubject.create();
    private final PublishSubject<AccessToken> mLaunchFacebookAlbums = PublishSubject.create();
    private final PublishSubject<Boolean> mUpdateUserPicturesOrderSuccessfully = PublishSubject.create();
    /**
     * Picture list sent after an upload, separate from userPictures, which only answers
     * initUserPictures.
     */
    private final PublishSubject<List<Object>> mRefreshUserPictures = PublishSubject.create();
    /**
     * Emitted when the Facebook click finds no valid token.
     */
    private final PublishSubject<Boolean> mAskFacebookAlbumsConnection = PublishSubject.create();
    private final PublishSubject<Boolean> mAskGalleryPermission = PublishSubject.create();

    // ERRORS
    private final PublishSubject<ErrorEnvelope> mSubmitPictureError = PublishSubject.create();
    /**
     * Receives the failures left after API errors go to mSubmitPictureError; timeOutError maps
     * each one to true.
     */
    private final PublishSubject<Throwable> mNetworkError = PublishSubject.create();

    /**
     * All three views are this object, which implements the three interfaces.
     */
    public final MyPicturesViewModelInputs inputs = this;
    public final MyPicturesViewModelOutputs outputs = this;
    public final MyPicturesViewModelErrors errors = this;

    /**
     * Builds every chain once. Each chain is tied to lifecycle with AutoDispose, so it stops when
     * that scope ends and later input is ignored.
     */
    public MyPicturesViewModel(final Environment environment, final AndroidLifecycleScopeProvider lifecycle) {
        super();

        this.mApiOnce = environment.getApiOnce();
        this.mAnalytics = environment.getAnalytics();
        this.mCurrentUser = environment.getCurrentUser();
        this.mCurrentAppConfig = environment.getCurrentAppConfig();

        // Tracked once per view model, when it is built.
        mAnalytics.track(Events.USER_PROFILE_SCREEN_MY_PICTURES);

        // The Facebook callback is registered before any activity result reaches the manager.
        mCallbackManager = CallbackManager.Factory.create();
        // The callback writes a successful login's token to mFacebookAccessToken, which opens the
        // albums further down.
        LoginManager.getInstance().registerCallback(mCallbackManager, new FacebookLoginCallback(mFacebookAccessToken));
        // Every activity result is forwarded. The callback manager acts only on the Facebook
        // login's request codes and ignores the rest.
        activityResult()
                .as(AutoDispose.autoDisposable(lifecycle))
                .subscribe(result -> mCallbackManager.onActivityResult(result.getRequestCode(), result.getResultCode(), result.getIntent()));

        // Warning dialog asked by the intent (a passed picture, from a deep link). It is shown once
        // the activity asks for its pictures, that is once it listens to the outputs.
        intent()
                .filter((Predicate<Intent>) MyPicturesViewModel$2.INSTANCE)
                .map((Function<Intent, Bundle>) new MyPicturesViewModel$sam$io_reactivex_functions_Function$0(MyPicturesViewModel$3.INSTANCE))
                .filter((Predicate<Bundle>) MyPicturesViewModel$4.INSTANCE)
                .filter((Predicate<Bundle>) MyPicturesViewModel$5.INSTANCE)
                .filter((Predicate<Bundle>) MyPicturesViewModel$6.INSTANCE)
                .map(this::warningDialogParams)
                .compose(Transformers.takeWhen(mInitUserPictures))
                .as(AutoDispose.autoDisposable(lifecycle))
                .subscribe((Consumer<WarningDialogParams>) new MyPicturesViewModel$sam$io_reactivex_functions_Consumer$0(new MyPicturesViewModel$8(mShowWarningDialog)));

        // The user's pictures, with an empty slot for each picture that can still be added
        mCurrentUser.toObservable()
                .compose(Transformers.takeWhen(mInitUserPictures))
                .map((Function<UserMe, List<Picture>>) new MyPicturesViewModel$sam$io_reactivex_functions_Function$0(MyPicturesViewModel$9.INSTANCE))
                .doOnNext(this::displayAddButton)
                .map(this::picturesWithEmptySlots)
                .as(AutoDispose.autoDisposable(lifecycle))
                .subscribe((Consumer<List<Object>>) new MyPicturesViewModel$sam$io_reactivex_functions_Consumer$0(new MyPicturesViewModel$12(mUserPictures)));

        // Validate: the activity answers fetchUserPicturesOrder with the order shown, which is sent
        // and then read back with the user.
        mValidateClick
                .as(AutoDispose.autoDisposable(lifecycle))
                .subscribe(mFetchUserPicturesOrder::onNext);

        // switchMap drops the answer of an order still pending when a newer one is sent. The
        // loader is hidden on success here and on failure inside orderPictures; success then emits
        // updateUserPicturesOrderSuccessfully.
        mFreshUserPicturesOrder
                .doOnNext(pictures -> mDisplayLoaderView.onNext(true))
                .switchMap(this::orderPictures)
                .doOnNext((Consumer<UserMe>) new MyPicturesViewModel$sam$io_reactivex_functions_Consumer$0(new MyPicturesViewModel$15(mCurrentUser)))
                .doOnNext(user -> mDisplayLoaderView.onNext(false))
                .as(AutoDispose.autoDisposable(lifecycle))
                .subscribe(user -> mUpdateUserPicturesOrderSuccessfully.onNext(true));

        // Back goes straight to the back output, and nothing is saved on the way.
        mBackClick
                .as(AutoDispose.autoDisposable(lifecycle))
                .subscribe(mBack::onNext);

        // Tapping an empty slot opens the add menu
        mAddPictureClick
                .as(AutoDispose.autoDisposable(lifecycle))
                .subscribe(mToggleAddPictureButton::onNext);

        // Gallery: check the storage permission first, ask it if needed, then open the gallery
        mAddPictureGalleryClick
                .doOnNext(click -> mAnalytics.track(Events.USER_PROFILE_TRACK_PICK_PICTURE, "from", "gallery"))
                .as(AutoDispose.autoDisposable(lifecycle))
                .subscribe(mCheckGalleryPermission::onNext);

        // The activity is asked to request the missing permission.
        mGalleryPermissionNotYetGranted
                .as(AutoDispose.autoDisposable(lifecycle))
                .subscribe(mAskGalleryPermission::onNext);

        // galleryPermissionGranted and galleryPermissionPreviouslyGranted both feed this subject,
        // so either one opens the gallery.
        mGalleryPermissionGranted
                .as(AutoDispose.autoDisposable(lifecycle))
                .subscribe(mLaunchGallery::onNext);

        // Picture picked in the gallery: crop it
        activityResult()
                .filter((Predicate<ActivityResult>) new MyPicturesViewModel$sam$io_reactivex_functions_Predicate$0(MyPicturesViewModel$20.INSTANCE))
                .filter((Predicate<ActivityResult>) MyPicturesViewModel$21.INSTANCE)
                .filter((Predicate<ActivityResult>) MyPicturesViewModel$22.INSTANCE)
                .map((Function<ActivityResult, Intent>) new MyPicturesViewModel$sam$io_reactivex_functions_Function$0(MyPicturesViewModel$23.INSTANCE))
                .filter((Predicate<Intent>) MyPicturesViewModel$24.INSTANCE)
                .map((Function<Intent, Uri>) new MyPicturesViewModel$sam$io_reactivex_functions_Function$0(MyPicturesViewModel$26.INSTANCE))
                .doOnNext(uri -> mAnalytics.track(Events.USER_PROFILE_SCREEN_CROP_PICTURE))
                .as(AutoDispose.autoDisposable(lifecycle))
                .subscribe((Consumer<Uri>) new MyPicturesViewModel$sam$io_reactivex_functions_Consumer$0(new MyPicturesViewModel$28(mLaunchUCrop)));

        // Picture cropped
        activityResult()
                .filter((Predicate<ActivityResult>) new MyPicturesViewModel$sam$io_reactivex_functions_Predicate$0(MyPicturesViewModel$29.INSTANCE))
                .filter((Predicate<ActivityResult>) MyPicturesViewModel$30.INSTANCE)
                .filter((Predicate<ActivityResult>) MyPicturesViewModel$31.INSTANCE)
                .map((Function<ActivityResult, Intent>) new MyPicturesViewModel$sam$io_reactivex_functions_Function$0(MyPicturesViewModel$32.INSTANCE))
                .map((Function<Intent, Uri>) new MyPicturesViewModel$sam$io_reactivex_functions_Function$0(MyPicturesViewModel$33.INSTANCE))
                .as(AutoDispose.autoDisposable(lifecycle))
                .subscribe(new MyPicturesViewModel$34<Uri>(mPhotoCroppedUri));

        // Cropped picture: upload it, then show the pictures of the user that comes back
        mPhotoCroppedUri
                .doOnNext(uri -> mDisplayLoaderView.onNext(true))
                .switchMap(this::cropPicture)
                .doOnNext((Consumer<UserMe>) new MyPicturesViewModel$sam$io_reactivex_functions_Consumer$0(new MyPicturesViewModel$39(mCurrentUser)))
                .doOnNext(user -> {
                    // The loader is hidden and the upload tracked only when the upload returns a
                    // user; on failure cropPicture hides the loader itself.
                    mDisplayLoaderView.onNext(false);
                    mAnalytics.track(Events.USER_PROFILE_TRACK_PICTURE_SENT);
                })
                .map((Function<UserMe, List<Picture>>) new MyPicturesViewModel$sam$io_reactivex_functions_Function$0(MyPicturesViewModel$40.INSTANCE))
                .doOnNext(this::displayAddButton)
                .map(this::picturesWithEmptySlots)
                .as(AutoDispose.autoDisposable(lifecycle))
                .subscribe((Consumer<List<Object>>) new MyPicturesViewModel$sam$io_reactivex_functions_Consumer$0(new MyPicturesViewModel$44(mRefreshUserPictures)));

        // Delete: ask for a confirmation, then delete the picture the user clicked
        mDeletePictureClick
                .as(AutoDispose.autoDisposable(lifecycle))
                .subscribe(positionUserPicture -> mShowConfirmDeleteDialog.onNext(true));

        // Shared by the two chains below, which split the confirmed pair by whether its picture
        // has an id. onQuestionDialogFragmentListenerDisappeared feeds mDeleteConfirmed only on
        // OK, so a cancel starts nothing.
        final Observable<Pair<Integer, Picture>> deletionConfirmed = mDeletePictureClick
                .compose(Transformers.takeWhen(mDeleteConfirmed))
                .doOnNext(positionUserPicture -> mAnalytics.track(Events.USER_PROFILE_TRACK_DELETE_PICTURE_CHOICE));

        // Pictures with an id are deleted on the server. The loader shows while the call runs, and
        // deletePicture gives back the screen position to remove.
        deletionConfirmed
                .filter(positionUserPicture -> !positionUserPicture.getSecond().getId().isEmpty())
                .doOnNext(positionUserPicture -> mDisplayLoaderView.onNext(true))
                .switchMap(this::deletePicture)
                .doOnNext(position -> mDisplayLoaderView.onNext(false))
                .as(AutoDispose.autoDisposable(lifecycle))
                .subscribe((Consumer<Integer>) new MyPicturesViewModel$sam$io_reactivex_functions_Consumer$0(new MyPicturesViewModel$52(mDeletePictureAtLocation)));

        // A slot whose picture the server doesn't know yet is only removed from the screen
        deletionConfirmed
                .filter(positionUserPicture -> positionUserPicture.getSecond().getId().isEmpty())
                .map((Function<Pair<Integer, Picture>, Integer>) MyPicturesViewModel$54.INSTANCE)
                .as(AutoDispose.autoDisposable(lifecycle))
                .subscribe((Consumer<Integer>) new MyPicturesViewModel$sam$io_reactivex_functions_Consumer$0(new MyPicturesViewModel$55(mDeletePictureAtLocation)));

        // Facebook: open the albums with the current token, or log in first
        mAddPictureFacebookClick
                .doOnNext(click -> mAnalytics.track(Events.USER_PROFILE_TRACK_PICK_PICTURE, "from", "facebook"))
                .filter(click -> isFacebookTokenValid(AccessToken.getCurrentAccessToken()))
                .map(click -> AccessToken.getCurrentAccessToken())
                .as(AutoDispose.autoDisposable(lifecycle))
                .subscribe(mFacebookAccessToken::onNext);

        // The same click with no token, or an expired one, asks the activity to connect. After a
        // successful login the callback's token opens the albums without a second tap.
        mAddPictureFacebookClick
                .filter(click -> !isFacebookTokenValid(AccessToken.getCurrentAccessToken()))
                .as(AutoDispose.autoDisposable(lifecycle))
                .subscribe(mAskFacebookAlbumsConnection::onNext);

        // Tokens from both the valid-token click and the login callback end here.
        mFacebookAccessToken
                .as(AutoDispose.autoDisposable(lifecycle))
                .subscribe((Consumer<AccessToken>) new MyPicturesViewModel$sam$io_reactivex_functions_Consumer$0(new MyPicturesViewModel$57(mLaunchFacebookAlbums)));

        // Picture picked in a Facebook album: download it to a file, then crop it
        activityResult()
                .filter((Predicate<ActivityResult>) new MyPicturesViewModel$sam$io_reactivex_functions_Predicate$0(MyPicturesViewModel$62.INSTANCE))
                .filter((Predicate<ActivityResult>) MyPicturesViewModel$63.INSTANCE)
                .filter((Predicate<ActivityResult>) MyPicturesViewModel$64.INSTANCE)
                .map((Function<ActivityResult, Intent>) new MyPicturesViewModel$sam$io_reactivex_functions_Function$0(MyPicturesViewModel$65.INSTANCE))
                .map(this::facebookPictureUrl)
                .doOnNext(url -> mDisplayLoaderView.onNext(true))
                .switchMap(this::fetchFacebookPictureFile)
                .doOnNext(uri -> {
                    // The loader goes off once the file Uri is ready; a failed download or write
                    // hides it in fetchFacebookPictureFile instead.
                    mDisplayLoaderView.onNext(false);
                    mAnalytics.track(Events.USER_PROFILE_SCREEN_CROP_PICTURE);
                })
                .as(AutoDispose.autoDisposable(lifecycle))
                .subscribe((Consumer<Uri>) new MyPicturesViewModel$sam$io_reactivex_functions_Consumer$0(new MyPicturesViewModel$71(mLaunchUCrop)));
    }

    /**
     * Keeps the application context, which the Facebook picture download needs for its file.
     */
    @Override
    public void onCreate(Context context, Bundle savedInstanceState) {
        super.onCreate(context, savedInstanceState);
        // The application context outlives the activity, so keeping it doesn't hold on to the
        // activity; the field is null until onCreate runs.
        mContext = context.getApplicationContext();
    }

    // INPUTS
    @Override
    public void onBackClicked() {
        mBackClick.onNext(true);
    }

    @Override
    public void onOptionClicked() {
        // The option button is the validate action; it starts the order round trip.
        mValidateClick.onNext(true);
    }

    @Override
    public void onAddPictureClick() {
        mAddPictureClick.onNext(true);
    }

    @Override
    public void onDeletePictureClick(int position, Picture picture) {
        // Each click shows the confirmation dialog through the constructor's delete chain.
        mDeletePictureClick.onNext(new Pair<>(position, picture));
    }

    /**
     * Answer of the delete confirmation: only the OK button deletes.
     */
    @Override
    public void onQuestionDialogFragmentListenerDisappeared(boolean okButtonClicked, boolean cancelButtonClicked, Parcelable[] args) {
        // A cancel or any other dismissal sends nothing, so no deletion starts.
        if (okButtonClicked) {
            mDeleteConfirmed.onNext(true);
        }
    }

    @Override
    public void onClickAddPictureGallery() {
        mAddPictureGalleryClick.onNext(true);
    }

    @Override
    public void onClickAddPictureFacebook() {
        mAddPictureFacebookClick.onNext(true);
    }

    /**
     * Logs in to Facebook from the activity; the token comes back through the login callback.
     */
    @Override
    public void onClickFacebookConnect(MyPicturesActivity activity, List<String> facebookPermissions) {
        // The current session is dropped first, so the login asks again with the requested
        // permissions instead of keeping the old token.
        LoginManager.getInstance().logOut();
        LoginManager.getInstance().logInWithReadPermissions(activity, facebookPermissions);
    }

    @Override
    public void galleryPermissionGranted() {
        mGalleryPermissionGranted.onNext(true);
    }

    @Override
    public void galleryPermissionNotYetGranted() {
        mGalleryPermissionNotYetGranted.onNext(true);
    }

    @Override
    public void galleryPermissionPreviouslyGranted() {
        // Handled like a fresh grant: the gallery opens.
        mGalleryPermissionGranted.onNext(true);
    }

    /**
     * The activity sends null when it has no adapter; that is an empty order.
     */
    @Override
    public void freshUserPicturesOrder(List<Picture> userPictures) {
        // An empty list still goes through orderPictures, so an empty order is sent to the server.
        mFreshUserPicturesOrder.onNext(userPictures != null ? userPictures : new ArrayList<>());
    }

    @Override
    public void initUserPictures() {
        // Each call releases the current user's picture list and the intent's warning dialog. It
        // should come once the activity listens to the outputs, since they don't replay.
        mInitUserPictures.onNext(true);
    }

    // OUTPUTS
    private final PublishSubject<Boolean> mBack = PublishSubject.create();
    @Override
    public Observable<Boolean> back() {
        return mBack;
    }

    @Override
    public Observable<List<Object>> userPictures() {
        return mUserPictures;
    }

    @Override
    public Observable<Boolean> displayAddButton() {
        return mDisplayAddButton;
    }

    @Override
    public Observable<Boolean> toggleAddPictureButton() {
        return mToggleAddPictureButton;
    }

    @Override
    public Observable<Boolean> displayLoaderView() {
        return mDisplayLoaderView;
    }

    @Override
    public Observable<Boolean> showConfirmDeleteDialog() {
        return mShowConfirmDeleteDialog;
    }

    @Override
    public Observable<Integer> deletePictureAtLocation() {
        return mDeletePictureAtLocation;
    }

    @Override
    public Observable<WarningDialogParams> showWarningDialog() {
        return mShowWarningDialog;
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
    public Observable<AccessToken> launchFacebookAlbums() {
        return mLaunchFacebookAlbums;
    }

    @Override
    public Observable<Boolean> updateUserPicturesOrderSuccessfully() {
        return mUpdateUserPicturesOrderSuccessfully;
    }

    private final PublishSubject<Boolean> mFetchUserPicturesOrder = PublishSubject.create();
    @Override
    public Observable<Boolean> fetchUserPicturesOrder() {
        return mFetchUserPicturesOrder;
    }

    @Override
    public Observable<List<Object>> refreshUserPictures() {
        return mRefreshUserPictures;
    }

    @Override
    public Observable<Boolean> askFacebookAlbumsConnection() {
        return mAskFacebookAlbumsConnection;
    }

    @Override
    public Observable<Boolean> askGalleryPermission() {
        return mAskGalleryPermission;
    }

    private final PublishSubject<Boolean> mCheckGalleryPermission = PublishSubject.create();
    @Override
    public Observable<Boolean> checkGalleryPermission() {
        return mCheckGalleryPermission;
    }

    // ERRORS
    @Override
    public Observable<ErrorEnvelope> submitPictureError() {
        return mSubmitPictureError;
    }

    /**
     * Any failure that is not an API error (no answer, no connection, a picture that can't be
     * read).
     */
    @Override
    public Observable<Boolean> timeOutError() {
        // Each call returns a new mapped Observable over the same subject, and the Throwable
        // itself is dropped.
        return mNetworkError.map(throwable -> true);
    }

    public final MyPicturesViewModelInputs getInputs() {
        return inputs;
    }

    public final MyPicturesViewModelOutputs getOutputs() {
        return outputs;
    }

    public final MyPicturesViewModelErrors getErrors() {
        return errors;
    }

    private WarningDialogParams warningDialogParams(Bundle extras) {
        // Missing extras give null strings, and without a stored user isAWoman is false.
        final UserMe user = mCurrentUser.getUser();
        final boolean isAWoman = user != null && GenderPredicate.isAWoman(user);
        return new WarningDialogParams(extras.getString(MyPicturesActivity.KEY_TITLE), extras.getString(MyPicturesActivity.KEY_REASON),
                extras.getString(MyPicturesActivity.KEY_BUTTON_TEXT), isAWoman);
    }

    /**
     * The add menu shows while the user can still add a picture.
     */
    private void displayAddButton(List<Picture> pictures) {
        // With a limit of 6, five pictures give true and six give false.
        mDisplayAddButton.onNext(pictures.size() < mCurrentAppConfig.limitMaxPictures());
    }

    /**
     * The pictures followed by empty pictures (empty id, shown as "add a picture") up to the
     * limit; e.g. 2 pictures and a limit of 6 give 6 items.
     */
    private List<Object> picturesWithEmptySlots(List<Picture> pictures) {
        final List<Object> items = new ArrayList<>(pictures);
        // A list already at or over the limit is returned as is, with no slot added.
        while (items.size() < mCurrentAppConfig.limitMaxPictures()) {
            items.add(new Picture());
        }
        return items;
    }

    /**
     * Sends the order, then reads the user back. Failures hide the loader and go to the error
     * outputs, so the screen stays open.
     */
    private Observable<UserMe> orderPictures(List<Picture> pictures) {
        // The user is read back with fetchUserMe only after the order call answers, so the caller
        // gets the user as the server now has it.
        return mApiOnce.orderPictures(pictures)
                .switchMap(responseBody -> mApiOnce.fetchUserMe())
                .doOnError(throwable -> mDisplayLoaderView.onNext(false))
                .compose(Transformers.pipeApiErrorsTo(mSubmitPictureError))
                .compose(Transformers.pipeErrorsTo(mNetworkError));
    }

    /**
     * Uploads the cropped file with its size in pixels.
     */
    private Observable<UserMe> cropPicture(Uri croppedUri) {
        // The path of the cropped Uri names the file that is measured and uploaded.
        final File picture = new File(croppedUri.getPath());
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the dimensions are read; no pixels are decoded or allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(picture.getAbsolutePath(), options);
        // decodeFile leaves outWidth and outHeight at -1 when the file can't be read, so such a
        // file is sent as 0 by 0 rather than as negative sizes.
        return mApiOnce.cropPicture(picture, Math.max(0, options.outWidth), Math.max(0, options.outHeight))
                .doOnError(throwable -> mDisplayLoaderView.onNext(false))
                .compose(Transformers.pipeApiErrorsTo(mSubmitPictureError))
                .compose(Transformers.pipeErrorsTo(mNetworkError));
    }

    /**
     * Deletes the picture of the pair and gives back its position on the screen, once the user
     * without it is stored.
     */
    private Observable<Integer> deletePicture(Pair<Integer, Picture> locationAndUserPicture) {
        // Failures are piped off before the doOnNext steps, so the steps after them run only for a
        // successful deletion.
        return mApiOnce.deletePicture(locationAndUserPicture.getSecond().getId())
                .doOnError(throwable -> mDisplayLoaderView.onNext(false))
                .compose(Transformers.pipeApiErrorsTo(mSubmitPictureError))
                .compose(Transformers.pipeErrorsTo(mNetworkError))
                .doOnNext((Consumer<UserMe>) new MyPicturesViewModel$sam$io_reactivex_functions_Consumer$0(new MyPicturesViewModel$deletePicture$1(mCurrentUser)))
                .map((Function<UserMe, List<Picture>>) new MyPicturesViewModel$sam$io_reactivex_functions_Function$0(MyPicturesViewModel$deletePicture$2.INSTANCE))
                .doOnNext(this::displayAddButton)
                .map(new MyPicturesViewModel$deletePicture$4<List<Picture>, Integer>(locationAndUserPicture));
    }

    /**
     * The picker gives back the picture and the token it was read with.
     */
    private String facebookPictureUrl(Intent intent) {
        // The token comes from the picker's result, not from AccessToken.getCurrentAccessToken().
        final FacebookPicture facebookPicture = FacebookPicture.fromParcel(intent.getParcelableExtra("KEY_FB_PICTURE"));
        return FacebookPictureGraph.getUrl(facebookPicture.getId(), intent.getStringExtra("KEY_ACCESS_TOKEN"));
    }

    /**
     * Downloads the picture and writes it to a file that the crop screen can open.
     */
    private Observable<Uri> fetchFacebookPictureFile(String pictureUrl) {
        // Needs mContext, set in onCreate, to write the file; the loader is hidden here on any
        // failure.
        return fetchFacebookPictureFromUrl(pictureUrl)
                .switchMap(bitmap -> FilesUtils.bitmapToUriConverter(mContext, bitmap, true))
                .doOnError(throwable -> mDisplayLoaderView.onNext(false))
                .compose(Transformers.pipeErrorsTo(mNetworkError));
    }

    private Observable<Bitmap> fetchFacebookPictureFromUrl(String pictureUrl) {
        // The download runs on the io scheduler rather than on the caller's thread.
        return Observable.fromCallable((Callable<Bitmap>) new MyPicturesViewModel$fetchFacebookPictureFromUrl$1(pictureUrl))
                .subscribeOn(Schedulers.io());
    }

    private static boolean isFacebookTokenValid(AccessToken accessToken) {
        // A null token or an expired one counts as invalid.
        return accessToken != null && !accessToken.isExpired();
    }

    /**
     * Passes the token of a successful Facebook login on; a cancel or an error leaves the screen
     * as it is.
     */
    private static final class FacebookLoginCallback implements FacebookCallback<LoginResult> {
        /**
         * This is the view model's token subject, so a login success is handled like a tap with a
         * valid token.
         */
        private final PublishSubject<AccessToken> mAccessToken;

        FacebookLoginCallback(PublishSubject<AccessToken> accessToken) {
            this.mAccessToken = accessToken;
        }

        @Override
        public void onSuccess(LoginResult loginResult) {
            // Only a successful login emits, which opens the albums through the constructor's
            // chain.
            mAccessToken.onNext(loginResult.getAccessToken());
        }

        /** A cancelled login leaves the pictures as they are, as the signup's Facebook login does. */
        @Override
        public void onCancel() {
        }

        /**
         * A refused authorization drops the Facebook session that was refused, as the signup's
         * Facebook login does, so the next tap asks for a new login.
         */
        @Override
        public void onError(FacebookException error) {
            if (error instanceof FacebookAuthorizationException && AccessToken.getCurrentAccessToken() != null) {
                LoginManager.getInstance().logOut();
            }
        }
    }
}
