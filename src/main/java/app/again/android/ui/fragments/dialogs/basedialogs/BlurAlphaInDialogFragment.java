/*
 * Base for blurred dialogs whose whole layout fades in and fades out. onCreate loads the fade
 * animations, and onCreateView nests the subclass layout in a shared content frame, binds views
 * and calls initDialog. startEnterAnimation adds the fade-in on top of the parent's entry, and its
 * end posts onDialogAppeared. cancel starts the fade-out, whose end cancels the dialog and calls
 * onDialogDisappeared, while mAlphaAnimationStarted stops a second cancel from overlapping it.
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

import butterknife.BindView;

public abstract class BlurAlphaInDialogFragment extends BlurDialogFragment {

  @BindView(R.id.mDialogBlurAlphaInRelativeLayout) RelativeLayout mDialogBlurAlphaInRelativeLayout;
  @BindView(R.id.mDialogBlurAlphaInContentFrameLayout) FrameLayout mDialogBlurAlphaInContentFrameLayout;

  private Animation mAlphaInAnimation;
  private Animation mAlphaOutAnimation;

  /**
   * Set while the fade-out runs; reset after it ends, so cancel can't restart it in between.
   */
  boolean mAlphaAnimationStarted = false;
  private boolean mBackgroundDismissable = true;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    mAlphaInAnimation = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.fade_in_full);
    mAlphaInAnimation.setAnimationListener(new Animation.AnimationListener() {
      @Override public void onAnimationStart(Animation animation) {
      }

      @Override public void onAnimationEnd(Animation animation) {
        if (isOnForeground()) {
          // Posting to the view's queue runs the callback after this animation callback has
          // returned rather than inside it.
          mDialogBlurAlphaInRelativeLayout.post(() -> onDialogAppeared());
        }
      }

      @Override public void onAnimationRepeat(Animation animation) {
      }
    });

    mAlphaOutAnimation = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.fade_out_full);
    mAlphaOutAnimation.setAnimationListener(new Animation.AnimationListener() {
      @Override public void onAnimationStart(Animation animation) {
      }

      @Override public void onAnimationEnd(Animation animation) {
        // If the fade-out ends off the foreground, the dialog is not cancelled; the flag is reset
        // so a later cancel can run again.
        if (isOnForeground()) {
          // The close also runs through the view's queue. onDialogDisappeared is called last,
          // after the dialog is cancelled and the flag is cleared.
          mDialogBlurAlphaInRelativeLayout.post(() -> {
            getDialog().cancel();
            mAlphaAnimationStarted = false;
            onDialogDisappeared();
          });
        } else {
          mAlphaAnimationStarted = false;
        }
      }

      @Override public void onAnimationRepeat(Animation animation) {

      }
    });
  }

  @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = super.onCreateDialog(savedInstanceState);
    dialog.setOnKeyListener((dialog1, keyCode, event) -> {
      // Only the key-up half of a back press is acted on, so one press triggers one onBackPressed;
      // returning true still consumes the key-down.
      if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
        if (isCancelable()) {
          onBackPressed();
        }
        return true;
      }
      return false;
    });
    return dialog;
  }

  /**
   * Subclasses can override this hook to change back-key behaviour without touching cancel.
   */
  protected void onBackPressed() {
    cancel();
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View dialog = inflater.inflate(R.layout.dialog_blur_aplhain, null);
    inflater.inflate(getLayoutResourceId(), (ViewGroup) dialog.findViewById(R.id.mDialogBlurAlphaInContentFrameLayout));
    bindViews(dialog);

    // A tap on the content frame itself closes the dialog when background dismissal is allowed.
    mDialogBlurAlphaInContentFrameLayout.setOnClickListener(v -> {
      if (mBackgroundDismissable) {
        cancel();
      }
    });

    initDialog();
    return dialog;
  }

  protected void setBackgroundDismissable(boolean backgroundDismissable) {
    mBackgroundDismissable = backgroundDismissable;
  }

  protected void onDialogAppeared() {
    // do nothing by default
  }

  protected abstract int getLayoutResourceId();

  @Override protected void startEnterAnimation() {
    super.startEnterAnimation();
    // The parent's entry starts first, then the outer layout fades in.
    mDialogBlurAlphaInRelativeLayout.startAnimation(mAlphaInAnimation);
  }

  protected abstract void initDialog();

  // Do NOT override cancel(), override onDialogDisappeared() to follow the lifecycle.

  /**
   * Dismiss the dialog in a proper way.
   */
  @Override public void cancel() {
    // The null check makes cancel a no-op before the views are bound or after unbinding clears
    // them.
    if (!mAlphaAnimationStarted && mDialogBlurAlphaInRelativeLayout != null) {
      mAlphaAnimationStarted = true;
      mDialogBlurAlphaInRelativeLayout.startAnimation(mAlphaOutAnimation);
    }
  }

  protected void onDialogDisappeared() {
    // do nothing by default
  }
}
