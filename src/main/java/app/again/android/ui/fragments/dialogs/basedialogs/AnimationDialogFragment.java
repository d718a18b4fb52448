/*
 * Base for dialogs whose content scales in on start and scales out before closing. onCreate loads
 * both animations from resource ids the subclass must have set in mAnimationInResource and
 * mAnimationOutResource. onCreateView places the subclass layout inside a shared frame, binds
 * views and calls initDialog. onStart runs the enter animation, whose end calls onDialogEntered.
 * The back key, a background tap and cancel all lead to a single exit animation, after which
 * onDialogDisappeared runs and the underlying dialog is cancelled.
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

/**
 * Use this dialog only if you need something like an animation.
 * Note that you should call cancel method to close it.
 */
public abstract class AnimationDialogFragment extends MotherDialogFragment {

  @BindView(R.id.mDialogAnimationContentFrameLayout) protected FrameLayout mDialogAnimationContentFrameLayout;
  @BindView(R.id.mDialogAnimationRelativeLayout) RelativeLayout mDialogAnimationRelativeLayout;

  /**
   * Animation resource ids read in onCreate; both must hold valid ids before that point or loading
   * fails.
   */
  protected int mAnimationInResource;
  protected int mAnimationOutResource;

  private Animation mScaleInAnimation;
  private Animation mScaleOutAnimation;

  /**
   * Set on the first cancel and never reset, so each instance plays its exit animation at most
   * once.
   */
  private boolean mFallingAnimationStarted = false;
  private boolean mBackgroundDismissable = true;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStyle(0,R.style.OnceThemeDialogFragment);

    mScaleOutAnimation = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), mAnimationOutResource);
    mScaleInAnimation = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), mAnimationInResource);

    mScaleInAnimation.setAnimationListener(new Animation.AnimationListener() {
      @Override public void onAnimationStart(Animation animation) {
      }

      @Override public void onAnimationEnd(Animation animation) {
        // Skips the callback if the fragment has left the foreground while the animation ran.
        if (isOnForeground()) {
          onDialogEntered();
        }
      }

      @Override public void onAnimationRepeat(Animation animation) {
      }
    });
  }

  @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = super.onCreateDialog(savedInstanceState);
    // The back key is consumed for every key action, so the activity never sees it. When
    // cancelable, cancel runs on each event and its guard ignores all but the first.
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
    View dialogLayout = inflater.inflate(R.layout.dialog_animation, container);
    inflater.inflate(getLayoutResourceId(), (ViewGroup) dialogLayout.findViewById(R.id.mDialogAnimationContentFrameLayout));
    bindViews(dialogLayout);

    // Falls back to a direct lookup when bindViews left the field unset.
    if (mDialogAnimationRelativeLayout == null) {
      mDialogAnimationRelativeLayout = (RelativeLayout) dialogLayout.findViewById(R.id.mDialogAnimationRelativeLayout);
    }
    mDialogAnimationRelativeLayout.setOnClickListener(v -> {
      if (mBackgroundDismissable) {
        cancel();
      }
    });

    if (mDialogAnimationContentFrameLayout == null) {
      mDialogAnimationContentFrameLayout = (FrameLayout) dialogLayout.findViewById(R.id.mDialogAnimationContentFrameLayout);
    }
    mDialogAnimationContentFrameLayout.setOnClickListener(v -> {
      // stop propagation of the clic in the bakground
    });

    initDialog();
    return dialogLayout;
  }

  @Override public void onStart() {
    super.onStart();
    // onStart runs again whenever the fragment restarts, replaying the enter animation each time.
    startEnterAnimation();
  }

  protected void setBackgroundDismissable(boolean backgroundDismissable) {
    mBackgroundDismissable = backgroundDismissable;
  }

  protected void startEnterAnimation() {
    mDialogAnimationContentFrameLayout.startAnimation(mScaleInAnimation);
  }

  /**
   * Dismiss the dialog in a proper way.
   */
  @Override public void cancel() {
    if (!mFallingAnimationStarted) {
      mFallingAnimationStarted = true;
      // The end listener is attached only once an exit is requested. The dialog is cancelled even
      // off the foreground, but onDialogDisappeared runs only on it.
      mScaleOutAnimation.setAnimationListener(new AnimationEndListener() {
        @Override public void onAnimationEnd(Animation animation) {
          if (isOnForeground()) {
            onDialogDisappeared();
          }
          getDialog().cancel();
        }
      });
      mDialogAnimationContentFrameLayout.startAnimation(mScaleOutAnimation);
    }
  }

  protected abstract int getLayoutResourceId();

  protected abstract void initDialog();

  protected void onDialogEntered() {
  }

  protected abstract void onDialogDisappeared();
}
