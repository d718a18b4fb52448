/*
 * Shows a dialog over a blurred snapshot of the activity window. When the view is created, the
 * window is captured, downscaled and blurred into a full-size image view, with an optional tinted
 * overlay, and both are added to that window. TransitionDrawables fade the blur in on start and
 * back out on cancel. A cancel reverses the fades and, after the animation duration, removes the
 * added views, recycles the bitmaps and dismisses; a plain dismiss tears down in onDestroyView and
 * onDestroy instead.
 */
package app.again.android.ui.fragments.dialogs.basedialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.again.android.R;
import app.again.android.libs.OLog;
import app.again.android.libs.utils.UiUtils;

public class BlurDialogFragment extends MotherDialogFragment {
  /**
   * Default fade length in milliseconds, used for both directions and as the delay before a cancel
   * dismisses.
   */
  private static final int TRANSITION_DURATION = 250;


  private long mAnimationDuration = TRANSITION_DURATION;
  private Drawable mClearBackground;
  private BitmapDrawable mBlurredBackground;
  private Drawable[] mEnterTransitionDrawables = new Drawable[2];
  private Drawable[] mEnterTransitionOverlayDrawables = new Drawable[2];
  private TransitionDrawable mEnterTransitionDrawable;
  private TransitionDrawable mEnterTransitionOverlayDrawable;
  private ImageView mBackgroundImageView;
  private View mBackgroundOverlay;
  /**
   * Set by onCancel and never cleared; it stops onDestroy and onDestroyView from tearing down what
   * the delayed cancel task still uses, and stops a new snapshot from being taken.
   */
  private boolean mCancelInProgress = false;
  /**
   * A color resource id, not a color value; it is resolved with getResources().getColor when the
   * overlay fades are built.
   */
  private int mTransparencyColorOverBlur = R.color.translucent_white;
  private boolean mBlurEnabled = true;
  private boolean mDarkOverlayEnabled = true;
  private Drawable mCustomTargetDrawable;
  /**
   * When true the added views are inserted at index 0, beneath the container's existing children,
   * instead of on top of them.
   */
  private boolean mAddBackgroundToStartOfContainer = false;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStyle(0, R.style.OnceThemeDialogFragment);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    View v = container;
    if (v == null) {
      onViewCreated(v, savedInstanceState);
    }
    return v;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    if (getActivity() == null) { // The fragment may already be detached
      return;
    }

    // A fully transparent window background leaves only the views added below visible behind the
    // dialog content.
    getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));

    mBackgroundImageView = new ImageView(getContext());
    mBackgroundImageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    mBackgroundImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    if (mDarkOverlayEnabled) {
      mBackgroundOverlay = new ImageView(getContext());
      mBackgroundOverlay.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    // The snapshot is taken before the new views are attached to the window, so it shows only what
    // the activity already draws.
    setBackgroundViewSource(getBackgroundView(), mBackgroundOverlay, getContext());
    if (mAddBackgroundToStartOfContainer){
      if(mBackgroundOverlay != null) {
        // Both inserts use index 0, so the image view, added second, ends up first and the overlay
        // sits just above it.
        getBackgroundView().addView(mBackgroundOverlay,0);
      }
      getBackgroundView().addView(mBackgroundImageView,0);
    } else {
      getBackgroundView().addView(mBackgroundImageView);
      if (mBackgroundOverlay != null) {
        getBackgroundView().addView(mBackgroundOverlay);
      }
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    // Runs after onViewCreated has built the transition drawables; if they were never built the
    // calls are skipped.
    startEnterAnimation();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // While a cancel is running, its delayed task recycles the bitmaps after the fade-out;
    // recycling here could free them while they are still drawn.
    if (!mCancelInProgress) {
      recycleBackground();
    }
  }

  @Override
  public void onDestroyView() {
    // A plain dismiss skips onCancel, so the blurred image and the overlay are removed here; a
    // cancel removes them itself once its leave transition ends.
    if (!mCancelInProgress && getActivity() != null) {
      getBackgroundView().removeView(mBackgroundImageView);
      if (mBackgroundOverlay != null) {
        getBackgroundView().removeView(mBackgroundOverlay);
      }
    }
    super.onDestroyView();
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    mCancelInProgress = true;
    startLeaveAnimation();
    final ViewGroup backgroundView = getBackgroundView();
    // The container is fetched before the delay, so the task does not need the activity again;
    // removal waits mAnimationDuration so the reversed fade can finish first.
    mBackgroundImageView.postDelayed(() -> {
      backgroundView.removeView(mBackgroundImageView);
      if (mBackgroundOverlay != null) {
        backgroundView.removeView(mBackgroundOverlay);
      }
      recycleBackground();
      //We don't use super because we want to remove without a delay the dialog
      dismissAllowingStateLoss();
    }, mAnimationDuration);
  }

  @Override
  public void cancel() {
    // Cancelling the dialog leads to onCancel here, which runs the fade-out and the delayed
    // dismiss.
    getDialog().cancel();
  }

  /**
   * Overrideable method to get the blurred view
   *
   * @return The whole window's view by default
   */
  protected ViewGroup getBackgroundView() {
    return (ViewGroup) getActivity().getWindow().getDecorView();
  }

  protected void setAddBackgroundStartOfContainer(boolean add){
    mAddBackgroundToStartOfContainer = add;
  }

  /**
   * Sets the color resource drawn over the blurred view
   */
  public void setTransparencyColorOverBlur(int idColorOverBlur) {
    mTransparencyColorOverBlur = idColorOverBlur;
  }

  public void setAnimationDuration(long duration) {
    mAnimationDuration = duration;
  }

  public void setDarkOverlayEnabled(boolean enabled) {
    mDarkOverlayEnabled = enabled;
  }

  /**
   * Animation for the enter of the dialog
   */
  protected void startEnterAnimation() {
    if (mEnterTransitionDrawable != null) {
      // Fades from layer 0, the clear snapshot or a transparent color, to layer 1, the blurred,
      // custom or translucent drawable; the long duration is cast to int.
      mEnterTransitionDrawable.startTransition((int) mAnimationDuration);
    }
    if (mEnterTransitionOverlayDrawable != null) {
      mEnterTransitionOverlayDrawable.startTransition((int) mAnimationDuration);
    }
  }

  /**
   * Animation for the leave of the dialog
   */
  protected void startLeaveAnimation() {
    if (mEnterTransitionDrawable != null) {
      mEnterTransitionDrawable.reverseTransition((int) mAnimationDuration);
    }
    if (mEnterTransitionOverlayDrawable != null) {
      mEnterTransitionOverlayDrawable.reverseTransition((int) mAnimationDuration);
    }
  }

  protected void setBlurEnabled(boolean blurEnabled) {
    mBlurEnabled = blurEnabled;
  }

  public void setCustomTargetDrawable(Drawable customTarget) {
    mCustomTargetDrawable = customTarget;
  }

  /**
   * Set the background behind the dialog
   *
   * @param mainBackgroundView The whole window's view
   */
  private void setBackgroundViewSource(View mainBackgroundView, View backgroundOverlayView, Context context) {
    // Frees any bitmaps left from an earlier call before a new snapshot replaces the fields.
    recycleBackground();
    Bitmap bkg = null;
    if (!mCancelInProgress) {
      try {
        // Capturing the whole window can exhaust memory; the error is logged and the transparent
        // fallback below is used.
        mClearBackground = new BitmapDrawable(UiUtils.loadBitmapFromView(mainBackgroundView));
      } catch (OutOfMemoryError memoryError) {
        OLog.e(memoryError);
      }
    }
    if (mClearBackground == null || ((BitmapDrawable) mClearBackground).getBitmap() == null) {
      //There was some problem taking the background bitmap so we use a transparent color
      mClearBackground = new ColorDrawable(getResources().getColor(android.R.color.transparent));
    }
    if (mClearBackground instanceof BitmapDrawable) {
      // Dividing by the rounded screen density, at least 1, keeps the blur input small: at density
      // 2.625 the factor is 3, so a 1080 by 2340 snapshot becomes 360 by 780.
      final int scaleFactor = Math.max(Math.round(UiUtils.getDensity(context)), 1);
      Bitmap scaledFactorBitmap = Bitmap.createScaledBitmap((((BitmapDrawable) mClearBackground).getBitmap()), ((BitmapDrawable) mClearBackground).getBitmap().getWidth() / scaleFactor, ((BitmapDrawable) mClearBackground).getBitmap().getHeight() / scaleFactor, true);
      if(mCustomTargetDrawable == null) {
        // A custom target drawable replaces the blurred image, so the blur is skipped.
        bkg = UiUtils.blurBitmap(scaledFactorBitmap, context, 25.0f);
      }
      // The downscaled copy is only local blur input and is freed once used, unless already
      // recycled.
      if (!scaledFactorBitmap.isRecycled()) {
        scaledFactorBitmap.recycle();
      }
    }

    // Falls back to a fade from transparent to translucent white when blur is turned off, or when
    // neither a blurred bitmap nor a custom drawable exists.
    if (!mBlurEnabled || (bkg == null && mCustomTargetDrawable == null)) {
      //There was no valid blurred background, fallback to a transparent one
      mEnterTransitionDrawables[0] = new ColorDrawable(getResources().getColor(android.R.color.transparent));
      //When using the transition drawables for the overlay we need to start with a transparent color, so we can reverse it at them end of the fade effect
      mEnterTransitionDrawables[1] = new ColorDrawable(getResources().getColor(R.color.translucent_white));
    } else {
      mEnterTransitionDrawables[0] = mClearBackground;
      if(mCustomTargetDrawable != null) {
        mEnterTransitionDrawables[1] = mCustomTargetDrawable;
      } else {
        mBlurredBackground = new BitmapDrawable(bkg);
        mEnterTransitionDrawables[1] = mBlurredBackground;
      }
    }
    // Built only on the first call; later calls keep the existing TransitionDrawable.
    if (mEnterTransitionDrawable == null) {
      mEnterTransitionDrawable = new TransitionDrawable(mEnterTransitionDrawables);
    }
    setBackground(mEnterTransitionDrawable);

    if (backgroundOverlayView != null) {
      // The overlay fades from transparent to the configured tint, started with the same duration
      // as the background fade.
      mEnterTransitionOverlayDrawables[0] = new ColorDrawable(getResources().getColor(android.R.color.transparent));
      mEnterTransitionOverlayDrawables[1] = new ColorDrawable(getResources().getColor(mTransparencyColorOverBlur));
      if (mEnterTransitionOverlayDrawable == null) {
        mEnterTransitionOverlayDrawable = new TransitionDrawable(mEnterTransitionOverlayDrawables);
      }
      backgroundOverlayView.setBackground(mEnterTransitionOverlayDrawable);
    }
  }

  /**
   * Shows the given drawable in the background image view
   *
   * @param drawable
   */
  private void setBackground(TransitionDrawable drawable) {
    mBackgroundImageView.setImageDrawable(drawable);
  }

  private void recycleBackground() {
    // Each bitmap is recycled and its field nulled, so repeated calls do nothing; the clear
    // background is recycled only when it holds a bitmap, not the color fallback.
    if (mBlurredBackground != null && mBlurredBackground.getBitmap() != null && !mBlurredBackground.getBitmap().isRecycled()) {
      mBlurredBackground.getBitmap().recycle();
      mBlurredBackground = null;
    }
    if (mClearBackground != null && mClearBackground instanceof BitmapDrawable && ((BitmapDrawable) mClearBackground).getBitmap() != null && !((BitmapDrawable) mClearBackground).getBitmap().isRecycled()) {
      ((BitmapDrawable) mClearBackground).getBitmap().recycle();
      mClearBackground = null;
    }
  }
}
