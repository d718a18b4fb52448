/*
 * Base for blurred dialogs whose content frame plays a subclass-chosen enter animation and exit
 * animation inside a margined layout. onCreate loads both animations from mAnimationInResource and
 * mAnimationOutResource. onCreateView nests the subclass layout in the content frame, binds views
 * and calls initDialog. startEnterAnimation adds the scale-in after the parent's entry. The back
 * key, a background tap and cancel all funnel into a single exit animation, after which
 * onDialogDisappeared runs and the dialog is cancelled.
 */
package app.again.android.ui.fragments.dialogs.basedialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import app.again.android.R;
import app.again.android.ui.misc.AnimationEndListener;

import butterknife.BindView;

public abstract class BlurAndAnimationDialogFragment extends BlurDialogFragment {

  @BindView(R.id.mDialogBlurAlphaInRelativeLayout) RelativeLayout mDialogBlurAlphaInRelativeLayout;
  @BindView(R.id.mDialogBlurAlphaInContentFrameLayout) protected FrameLayout mDialogBlurAlphaInContentFrameLayout;

  /**
   * Both ids must be set before onCreate loads them, or loading fails.
   */
  protected int mAnimationInResource;
  protected int mAnimationOutResource;

  private Animation mScaleInAnimation;
  private Animation mScaleOutAnimation;

  /**
   * Never reset, so the exit animation plays at most once per instance.
   */
  private boolean mFallingAnimationStarted = false;
  private boolean mBackgroundDismissable = true;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    mScaleOutAnimation = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), mAnimationOutResource);
    mScaleInAnimation = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), mAnimationInResource);
    mScaleInAnimation.setAnimationListener(new Animation.AnimationListener() {
      @Override public void onAnimationStart(Animation animation) {
      }

      @Override public void onAnimationEnd(Animation animation) {
        // Unlike AnimationDialogFragment, there is no foreground check: onDialogEntered fires
        // whenever the animation ends.
        onDialogEntered();
      }

      @Override public void onAnimationRepeat(Animation animation) {
      }
    });
  }

  @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = super.onCreateDialog(savedInstanceState);
    // Every back key event is consumed; repeated cancel calls from the down and up events are
    // absorbed by the guard in cancel.
    dialog.setOnKeyListener((dialog1, keyCode, event) -> {
      if (keyCode == KeyEvent.KEYCODE_BACK) {
        if (isCancelable()) {
          cancel();
        }
        return true;
      }
      return false;
    });
    return dialog;
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View dialog = inflater.inflate(R.layout.dialog_blur_aplhain_margins, null);
    inflater.inflate(getLayoutResourceId(), (ViewGroup) dialog.findViewById(R.id.mDialogBlurAlphaInContentFrameLayout));
    bindViews(dialog);

    mDialogBlurAlphaInRelativeLayout.setOnClickListener(v -> {
      if (mBackgroundDismissable) {
        cancel();
      }
    });

    mDialogBlurAlphaInContentFrameLayout.setOnClickListener(v -> {
      // stop propagation of the clic in the bakground
    });

    initDialog();
    return dialog;
  }

  protected void setBackgroundDismissable(boolean backgroundDismissable) {
    mBackgroundDismissable = backgroundDismissable;
  }

  @Override protected void startEnterAnimation() {
    super.startEnterAnimation();
    mDialogBlurAlphaInContentFrameLayout.startAnimation(mScaleInAnimation);
  }

  /**
   * Dismiss the dialog in a proper way.
   */
  @Override public void cancel() {
    if (!mFallingAnimationStarted) {
      mFallingAnimationStarted = true;
      mScaleOutAnimation.setAnimationListener(new AnimationEndListener() {
        // onDialogDisappeared runs before the dialog is cancelled, and without any foreground
        // check.
        @Override public void onAnimationEnd(Animation animation) {
          onDialogDisappeared();
          getDialog().cancel();
        }
      });
      mDialogBlurAlphaInContentFrameLayout.startAnimation(mScaleOutAnimation);
    }
  }

  /**
   * Needs bound views, so it only works from initDialog onward; before onCreateView the frame is
   * null.
   */
  protected void setBackgroundDialog(int resourceId) {
    mDialogBlurAlphaInContentFrameLayout.setBackgroundResource(resourceId);
  }

  protected abstract int getLayoutResourceId();

  protected abstract void initDialog();

  protected abstract void onDialogEntered();

  protected abstract void onDialogDisappeared();
}
