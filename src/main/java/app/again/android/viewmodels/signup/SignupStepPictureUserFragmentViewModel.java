/*
 * Drives the signup picture step. Picker clicks become analytics-tracked outputs. A successful
 * crop result is loaded, passed through transformBitmapResize with 1500 by 1500 and held as the
 * candidate picture. A next click compresses that picture into the cache directory and uploads it
 * for the current signup. The constructor ties every stream to fragmentLifecycle through
 * AutoDispose, while onCreateView supplies the content resolver and cache directory that the
 * helpers read, so it has to run before a crop result or next click arrives.
 */
package app.again.android.viewmodels.signup;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import app.again.android.libs.ActivityResult;
import app.again.android.libs.CurrentLoginSignupType;
import app.again.android.libs.Environment;
import app.again.android.libs.FragmentViewModel;
import app.again.android.libs.OLog;
import app.again.android.libs.analytics.Analytics;
import app.again.android.libs.analytics.Events;
import app.again.android.libs.utils.FilesUtils;
import app.again.android.network.webservices.ApiOnceType;
import app.again.android.network.webservices.jsonmodels.ConnectEnvelope;
import app.again.android.network.webservices.jsonmodels.ErrorEnvelope;
import app.again.android.viewmodels.signup.errors.SignupStepPictureUserFragmentViewModelErrors;
import app.again.android.viewmodels.signup.inputs.SignupStepPictureUserFragmentViewModelInputs;
import app.again.android.viewmodels.signup.outputs.SignupStepPictureUserFragmentViewModelOutputs;

import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.uber.autodispose.AutoDispose;
import com.yalantis.ucrop.UCrop;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.Observable;

import java.io.File;
import java.io.IOException;

import static app.again.android.libs.rx.transformers.Transformers.neverError;
import static app.again.android.libs.rx.transformers.Transformers.pipeApiErrorsTo;
import static app.again.android.libs.rx.transformers.Transformers.pipeErrorsTo;
import static app.again.android.libs.rx.transformers.Transformers.takeWhen;
import static app.again.android.libs.utils.ObjectUtils.isNotNull;
import static app.again.android.libs.utils.UiUtils.transformBitmapResize;

/**
 * Implements its own errors, inputs and outputs interfaces, and the public inputs, outputs and
 * errors fields near the end all point at this same instance.
 */
public class SignupStepPictureUserFragmentViewModel extends FragmentViewModel
        implements SignupStepPictureUserFragmentViewModelErrors, SignupStepPictureUserFragmentViewModelInputs, SignupStepPictureUserFragmentViewModelOutputs {

    /**
     * Read only by submitPicture for the upload call.
     */
    private final ApiOnceType mApiOnce;

    private final CurrentLoginSignupType mCurrentSignup;
    private final PublishSubject<Boolean> mFacebookClick = PublishSubject.create();
    private final PublishSubject<Boolean> mGalleryClick = PublishSubject.create();
    /**
     * Receives each cropped Uri before the bitmap is loaded, so displayPhotoCropped fires even
     * when loading that Uri later fails.
     */
    private final PublishSubject<Uri> mDisplayPhotoCropped = PublishSubject.create();

    private final Analytics mAnalytics;
    /**
     * Set in onCreateView rather than the constructor, and null until then; getTransformedBitmap
     * reads it.
     */
    private ContentResolver mContentResolver;
    /**
     * Also set in onCreateView; preparePhotoToUpload writes the compressed file here.
     */
    private File mCacheDir;

    public SignupStepPictureUserFragmentViewModel(final Environment environment, final AndroidLifecycleScopeProvider fragmentLifecycle) {
        mApiOnce = environment.getApiOnce();
        mCurrentSignup = environment.getCurrentLoginSignup();
        mAnalytics = environment.getAnalytics();
        // Because the tracking sits in doOnNext, the event is sent once per subscriber for each
        // click, not once per click.
        mChangePicture = mChangePictureClick.doOnNext(__ -> {
                mAnalytics.track(Events.SIGNUP_V2_TRACK_PICK_ANOTHER_ONE_CLICKED, "flow", mCurrentSignup.getFlow());
        });
        mAnalytics.track(Events.SIGNUP_V2_SCREEN_ADD_PICTURE, "flow", mCurrentSignup.getFlow());
        // Successful results of the crop screen that carry the cropped picture
        final Observable<Uri> croppedUri = activityResult().filter((io.reactivex.functions.Predicate<ActivityResult>) i -> i.isOk())
                .filter((io.reactivex.functions.Predicate<ActivityResult>) i -> i.getRequestCode() == UCrop.REQUEST_CROP)
                .filter((io.reactivex.functions.Predicate<ActivityResult>) i -> isNotNull(i.getIntent()))
                .map(ActivityResult::getIntent)
                .map(UCrop::getOutput);

        // The decoded bitmaps go through this subject so that both pipelines below share one load
        // per crop instead of each reading the Uri again.
        final PublishSubject<Bitmap> dowloadPictureFromGallery = PublishSubject.create();

        // switchMap drops an unfinished load when a newer crop arrives. defer delays the read
        // until subscription, and the inner neverError stops a failed read from ending the outer
        // stream, so later crops still work.
        croppedUri.doOnNext(mDisplayPhotoCropped::onNext)
                .switchMap(uri -> Observable.defer(() -> getTransformedBitmap(uri)).compose(neverError()))
                .compose(neverError())
                .as(AutoDispose.autoDisposable(fragmentLifecycle))
                .subscribe(dowloadPictureFromGallery::onNext);

        // Only a bitmap that loaded without error reaches this point, so next is enabled after the
        // picture decodes, not as soon as the crop screen returns.
        dowloadPictureFromGallery.doOnNext(__ -> {
                    mAnalytics.track(Events.SIGNUP_V2_TRACK_PICTURE_PICKED, "flow", mCurrentSignup.getFlow(), "result", "OK");
                })
                .as(AutoDispose.autoDisposable(fragmentLifecycle))
                .subscribe(__ -> mEnableNextButton.onNext(true));

        // The last picked picture is compressed and uploaded when next is clicked
        dowloadPictureFromGallery.compose(takeWhen(mNextClick))
                .doOnNext(__ -> {
                    // The loader is shown before compression; if compression or upload fails,
                    // the helpers hide it before neverError drops the item.
                    mDisplayLoaderView.onNext(true);
                })
                .switchMap(this::preparePhotoToUpload)
                .switchMap(this::submitPicture)
                .doOnNext(__ -> {
                    // Reached only after a successful upload, because both helpers already hid the
                    // loader and dropped the item on failure.
                    mDisplayLoaderView.onNext(false);
                })
                .as(AutoDispose.autoDisposable(fragmentLifecycle))
                .subscribe(envelope -> mSubmitPictureSuccessfully.onNext(true));
    }


    /**
     * Caches the resolver and cache directory read by getTransformedBitmap and
     * preparePhotoToUpload.
     */
    @Override
    public void onCreateView(final Context context, final Bundle savedInstanceState) {
        super.onCreateView(context, savedInstanceState);

        mContentResolver = context.getContentResolver();
        mCacheDir = context.getCacheDir();
    }

    // Inputs

    @Override
    public void onClickFacebook() {
        mFacebookClick.onNext(true);
    }

    @Override
    public void onClickGallery() {
        mGalleryClick.onNext(true);
    }

    /**
     * Declared below the constructor but still ready when it runs, since field initialisers
     * execute before the constructor body; mChangePicture depends on this.
     */
    private final PublishSubject<Boolean> mChangePictureClick = PublishSubject.create();

    @Override
    public void onClickChangePicture() {
        mChangePictureClick.onNext(true);
    }

    /**
     * Also initialised before the constructor body, where takeWhen uses it to trigger the upload
     * of the last loaded bitmap.
     */
    private final PublishSubject<Boolean> mNextClick = PublishSubject.create();

    @Override
    public void onClickNext() {
        mNextClick.onNext(true);
    }

    // Errors

    private final PublishSubject<Throwable> mPreparePhotoToUploadError = PublishSubject.create();

    /**
     * Filled by submitPicture through pipeApiErrorsTo and exposed as uploadPictureError.
     */
    private final PublishSubject<ErrorEnvelope> mSubmitPictureError = PublishSubject.create();

    // Outputs

    private final PublishSubject<Boolean> mEnableNextButton = PublishSubject.create();
    private final PublishSubject<Boolean> mSubmitPictureSuccessfully = PublishSubject.create();
    /**
     * Assigned in the constructor as the change-picture clicks with tracking added.
     */
    private final Observable<Boolean> mChangePicture;
    private final PublishSubject<Boolean> mIsValidPicture = PublishSubject.create();
    /**
     * Emits true before compression starts, and false after a successful upload or when either
     * helper fails.
     */
    private final PublishSubject<Boolean> mDisplayLoaderView = PublishSubject.create();
    private final PublishSubject<Boolean> mNotValidPictureError = PublishSubject.create();
    @Override
    public Observable<Boolean> showFacebookAlbums() {
        // Each subscriber also triggers an analytics event tagged with value fb for each click.
        return mFacebookClick.doOnNext(__ -> {
                    mAnalytics.track(Events.SIGNUP_V2_TRACK_ADD_PICTURE_CLICKED, "flow", mCurrentSignup.getFlow(), "value", "fb");
                }
        );
    }

    @Override
    public Observable<Boolean> showGallery() {
        // Same pattern as showFacebookAlbums, but the event is tagged with value gallery.
        return mGalleryClick.doOnNext(__ -> {
                    mAnalytics.track(Events.SIGNUP_V2_TRACK_ADD_PICTURE_CLICKED, "flow", mCurrentSignup.getFlow(), "value", "gallery");
                }
        );
    }

    @Override
    public Observable<Uri> displayPhotoCropped() {
        return mDisplayPhotoCropped;
    }

    @Override
    public Observable<Boolean> enableNextButton() {
        return mEnableNextButton;
    }

    @Override
    public Observable<Boolean> submitPictureSuccessfully() {
        return mSubmitPictureSuccessfully;
    }

    @Override
    public Observable<Boolean> changePicture() {
        return mChangePicture;
    }

    @Override
    public Observable<Boolean> displayLoaderView() {
        return mDisplayLoaderView;
    }

    @Override
    public Observable<Boolean> notValidPictureError() {
        return mNotValidPictureError;
    }

    @Override
    public Observable<ErrorEnvelope> uploadPictureError() {
        return mSubmitPictureError;
    }

    /**
     * The three fields expose one instance through narrower types, so a caller sees only the
     * members of the interface it needs.
     */
    public final SignupStepPictureUserFragmentViewModelInputs inputs = this;


    public final SignupStepPictureUserFragmentViewModelOutputs outputs = this;

    public final SignupStepPictureUserFragmentViewModelErrors errors = this;

    /**
     * Reads the full image through the content resolver and resizes it. An IOException is logged
     * and returned as an error stream rather than thrown, so the caller's neverError can drop it.
     */
    private Observable<Bitmap> getTransformedBitmap(final Uri uri) {
        try {
            Bitmap sourceBitmap = MediaStore.Images.Media.getBitmap(mContentResolver, uri);
            Bitmap bitmap = transformBitmapResize(sourceBitmap, 1500, 1500);
            return Observable.just(bitmap);
        } catch (final IOException e) {
            OLog.e(e);
            return Observable.error(e);
        }
    }

    /**
     * Passes 250000L to FilesUtils.compressPicture. On failure it hides the loader and sends the
     * Throwable to mPreparePhotoToUploadError, and neverError then ends this attempt without
     * ending the next-click stream.
     */
    private Observable<File> preparePhotoToUpload(final Bitmap bitmap) {
        return FilesUtils.compressPicture(mCacheDir, bitmap, 250000L)
                .doOnError(__ -> mDisplayLoaderView.onNext(false))
                .compose(pipeErrorsTo(mPreparePhotoToUploadError))
                .compose(neverError());
    }

    /**
     * Uploads the file under the current signup id. On failure it hides the loader and passes API
     * errors to mSubmitPictureError, and neverError then ends the attempt quietly.
     */
    private Observable<ConnectEnvelope> submitPicture(final File file) {
        return mApiOnce.signupPicture(mCurrentSignup.getId(), file)
                .doOnError(__ -> mDisplayLoaderView.onNext(false))
                .compose(pipeApiErrorsTo(mSubmitPictureError))
                .compose(neverError());
    }
}
