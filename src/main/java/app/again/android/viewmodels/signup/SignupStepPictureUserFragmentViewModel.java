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

import com.uber.autodispose.android.lifecycle.a_2;
import com.uber.autodispose.c;
import com.yalantis.ucrop.UCrop;

import io.reactivex.h.b_2;
import io.reactivex.j;

import java.io.File;
import java.io.IOException;

import static app.again.android.libs.rx.transformers.Transformers.neverError;
import static app.again.android.libs.rx.transformers.Transformers.pipeApiErrorsTo;
import static app.again.android.libs.rx.transformers.Transformers.pipeErrorsTo;
import static app.again.android.libs.rx.transformers.Transformers.takeWhen;
import static app.again.android.libs.utils.ObjectUtils.isNotNull;
import static app.again.android.libs.utils.UiUtils.transformBitmapResize;

/**
 * Signup picture step: crop results become a resized bitmap that enables next, and next compresses
 * and uploads the last picked picture for the current signup id.
 */
public class SignupStepPictureUserFragmentViewModel extends FragmentViewModel
        implements SignupStepPictureUserFragmentViewModelErrors, SignupStepPictureUserFragmentViewModelInputs, SignupStepPictureUserFragmentViewModelOutputs {

    private final ApiOnceType mApiOnce;

    private final CurrentLoginSignupType mCurrentSignup;
    private final b_2<Boolean> mFacebookClick = b_2.c();
    private final b_2<Boolean> mGalleryClick = b_2.c();
    private final b_2<Uri> mDisplayPhotoCropped = b_2.c();

    private final Analytics mAnalytics;
    private ContentResolver mContentResolver;
    private File mCacheDir;

    public SignupStepPictureUserFragmentViewModel(final Environment environment, final a_2 fragmentLifecycle) {
        mApiOnce = environment.getApiOnce();
        mCurrentSignup = environment.getCurrentLoginSignup();
        mAnalytics = environment.getAnalytics();
        // Built here rather than in an output getter so each subscriber shares one tracked stream;
        // the field is declared further down but assigned before use.
        mChangePicture = mChangePictureClick.b(__ -> {
                mAnalytics.track(Events.SIGNUP_V2_TRACK_PICK_ANOTHER_ONE_CLICKED, "flow", mCurrentSignup.getFlow());
        });
        mAnalytics.track(Events.SIGNUP_V2_SCREEN_ADD_PICTURE, "flow", mCurrentSignup.getFlow());
        // Successful results of the crop screen that carry the cropped picture
        final j<Uri> croppedUri = activityResult().a((io.reactivex.c.j<ActivityResult>) i -> i.isOk())
                .a((io.reactivex.c.j<ActivityResult>) i -> i.getRequestCode() == UCrop.REQUEST_CROP)
                .a((io.reactivex.c.j<ActivityResult>) i -> isNotNull(i.getIntent()))
                .b(ActivityResult::getIntent)
                .b(UCrop::getOutput);

        // Holds every resized picture; both the next-button enabling and the upload on next
        // subscribe to it.
        final b_2<Bitmap> dowloadPictureFromGallery = b_2.c();

        // The cropped uri is emitted for display before decoding, so the preview shows even if
        // decoding later fails and neverError drops that item.
        croppedUri.b(mDisplayPhotoCropped::onNext)
                .d(this::getTransformedBitmap)
                .a(neverError())
                .a(c.a(fragmentLifecycle))
                .a(dowloadPictureFromGallery::onNext);

        // Next is enabled only after a bitmap was decoded, so a failed decode leaves the button in
        // its previous state.
        dowloadPictureFromGallery.b(__ -> {
                    mAnalytics.track(Events.SIGNUP_V2_TRACK_PICTURE_PICKED, "flow", mCurrentSignup.getFlow(), "result", "OK");
                })
                .a(c.a(fragmentLifecycle))
                .a(__ -> mEnableNextButton.onNext(true));

        // The last picked picture is compressed and uploaded when next is clicked
        dowloadPictureFromGallery.a(takeWhen(mNextClick))
                .b(__ -> {
                    // The loader is shown before compression; if compression or upload fails,
                    // neverError drops the item and the hide below is never reached.
                    mDisplayLoaderView.onNext(true);
                })
                .d(this::preparePhotoToUpload)
                .d(this::submitPicture)
                .b(__ -> {
                    // Runs only after a successful upload, since failed uploads emit nothing past
                    // submitPicture.
                    mDisplayLoaderView.onNext(false);
                })
                .a(c.a(fragmentLifecycle))
                .a(envelope -> mSubmitPictureSuccessfully.onNext(true));
    }


    /**
     * Content resolver and cache dir are only set here, so crop results must arrive after
     * onCreateView or decoding and compression get null.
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

    private final b_2<Boolean> mChangePictureClick = b_2.c();

    @Override
    public void onClickChangePicture() {
        mChangePictureClick.onNext(true);
    }

    private final b_2<Boolean> mNextClick = b_2.c();

    @Override
    public void onClickNext() {
        mNextClick.onNext(true);
    }

    // Errors

    private final b_2<Throwable> mPreparePhotoToUploadError = b_2.c();

    private final b_2<ErrorEnvelope> mSubmitPictureError = b_2.c();

    // Outputs

    private final b_2<Boolean> mEnableNextButton = b_2.c();
    private final b_2<Boolean> mSubmitPictureSuccessfully = b_2.c();
    private final j<Boolean> mChangePicture;
    private final b_2<Boolean> mIsValidPicture = b_2.c();
    private final b_2<Boolean> mDisplayLoaderView = b_2.c();
    private final b_2<Boolean> mNotValidPictureError = b_2.c();
    @Override
    public j<Boolean> showFacebookAlbums() {
        return mFacebookClick.b(__ -> {
                    mAnalytics.track(Events.SIGNUP_V2_TRACK_ADD_PICTURE_CLICKED, "flow", mCurrentSignup.getFlow(), "value", "fb");
                }
        );
    }

    @Override
    public j<Boolean> showGallery() {
        return mGalleryClick.b(__ -> {
                    mAnalytics.track(Events.SIGNUP_V2_TRACK_ADD_PICTURE_CLICKED, "flow", mCurrentSignup.getFlow(), "value", "gallery");
                }
        );
    }

    @Override
    public j<Uri> displayPhotoCropped() {
        return mDisplayPhotoCropped;
    }

    @Override
    public j<Boolean> enableNextButton() {
        return mEnableNextButton;
    }

    @Override
    public j<Boolean> submitPictureSuccessfully() {
        return mSubmitPictureSuccessfully;
    }

    @Override
    public j<Boolean> changePicture() {
        return mChangePicture;
    }

    @Override
    public j<Boolean> displayLoaderView() {
        return mDisplayLoaderView;
    }

    @Override
    public j<Boolean> notValidPictureError() {
        return mNotValidPictureError;
    }

    @Override
    public j<ErrorEnvelope> uploadPictureError() {
        return mSubmitPictureError;
    }

    public final SignupStepPictureUserFragmentViewModelInputs inputs = this;


    public final SignupStepPictureUserFragmentViewModelOutputs outputs = this;

    public final SignupStepPictureUserFragmentViewModelErrors errors = this;

    /**
     * Decodes the picture at uri and shrinks it to fit 1500 by 1500; an IOException is logged and
     * returned as an error stream.
     */
    private j<Bitmap> getTransformedBitmap(final Uri uri) {
        try {
            Bitmap sourceBitmap = MediaStore.Images.Media.getBitmap(mContentResolver, uri);
            Bitmap bitmap = transformBitmapResize(sourceBitmap, 1500, 1500);
            return j.a(bitmap);
        } catch (final IOException e) {
            OLog.e(e);
            return j.a(e);
        }
    }

    /**
     * Compresses into the cache dir with a 250000 byte target; failures go to
     * mPreparePhotoToUploadError and the item is dropped.
     */
    private j<File> preparePhotoToUpload(final Bitmap bitmap) {
        return FilesUtils.compressPicture(mCacheDir, bitmap, 250000L)
                .a(pipeErrorsTo(mPreparePhotoToUploadError))
                .a(neverError());
    }

    /**
     * Uploads for the current signup id; API errors go to mSubmitPictureError and the item is
     * dropped so the chain stays alive.
     */
    private j<ConnectEnvelope> submitPicture(final File file) {
        return mApiOnce.signupPicture(mCurrentSignup.getId(), file)
                .a(pipeApiErrorsTo(mSubmitPictureError))
                .a(neverError());
    }
}
