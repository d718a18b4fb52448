/*
 * Shows a subclass's layout inside a wrapper that fades in and out, on top of the blur behaviour
 * of BlurDialogFragment. Subclasses supply the content layout through layoutResourceToInflate and
 * may react through onDialogDisappear. The back key and background taps both go through cancel,
 * which plays the fade-out and cancels the dialog only when it ends. onCreate must load the
 * fade-in before startEnterAnimation uses it, and onCreateView must bind both layouts before
 * cancel or startEnterAnimation touch them.
 */
package app.again.android.libs.ui;

import android.app.Dialog;
import android.content.DialogInterface;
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
import app.again.android.libs.FragmentViewModel;

import kotlin.jvm.internal.Intrinsics;

public class BlurAlphaInDialogFragment<ViewModelType extends FragmentViewModel> extends BlurDialogFragment<ViewModelType> {

  private RelativeLayout mDialogBlurAlphaInRelativeLayout;
  private FrameLayout mDialogBlurAlphaInContentFrameLayout;

  private Animation mAlphaInAnimation;
  private Animation mAlphaOutAnimation;

  /**
   * When true, a tap on the wrapper layout around the content cancels the dialog;
   * setBackgroundDismissable can turn it off.
   */
  private boolean mBackgroundDismissable = true;
  /**
   * Set only by setCardFitContent; when true, onCreateView changes the content frame's width to
   * wrap its content, so it must be set before the view is created.
   */
  private boolean mCardFitContent;

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = super.onCreateDialog(savedInstanceState);

    dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
      @Override
      public final boolean onKey(android.content.DialogInterface dialogInterface, int keyCode, android.view.KeyEvent event) {
        // The listener returns true for every key, so all keys are reported as handled; back
        // starts the fade-out instead of dismissing at once.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
          cancel();
        }
        return true;
      }
    });

    return dialog;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    mAlphaInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in_full);

  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Intrinsics.checkParameterIsNotNull(inflater, "inflater");

    super.onCreateView(inflater, container, savedInstanceState);

    // The wrapper is inflated without a parent, so its root layout params from XML are not applied
    // here.
    final View view = inflater.inflate(R.layout.dialog_blur_aplha_in, null);

    // Subclasses must override layoutResourceToInflate with a real layout id; the default 0 is not
    // a valid resource to inflate.
    inflater.inflate(this.layoutResourceToInflate(), (ViewGroup) view.findViewById(R.id.mDialogBlurAlphaInContentFrameLayout));

    if (view != null) {
      View relativeLayout = view.findViewById(R.id.mDialogBlurAlphaInRelativeLayout);
      Intrinsics.checkExpressionValueIsNotNull(relativeLayout, "view.findViewById(R.id.m\u2026lurAlphaInRelativeLayout)");
      mDialogBlurAlphaInRelativeLayout = (RelativeLayout) relativeLayout;
      View contentFrameLayout = view.findViewById(R.id.mDialogBlurAlphaInContentFrameLayout);
      Intrinsics.checkExpressionValueIsNotNull(contentFrameLayout, "view.findViewById(R.id.m\u2026lphaInContentFrameLayout)");
      mDialogBlurAlphaInContentFrameLayout = (FrameLayout) contentFrameLayout;
    }

    mDialogBlurAlphaInRelativeLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        if (mBackgroundDismissable) {
          cancel();
        }
      }
    });

    // Only the width changes, to WRAP_CONTENT; the height keeps whatever the wrapper layout set.
    if (mCardFitContent) {
      ViewGroup.LayoutParams layoutParams =
        mDialogBlurAlphaInContentFrameLayout.getLayoutParams();

      layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;

      mDialogBlurAlphaInContentFrameLayout.setLayoutParams(layoutParams);
    }

    return view;
  }

  @Override
  public void cancel() {
    // The fade-out is reloaded on each call, and the dialog itself is cancelled only in
    // onAnimationEnd, so it stays up for the length of the animation.
    mAlphaOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out_full);

    if (mAlphaOutAnimation != null) {
      mAlphaOutAnimation.setAnimationListener(new Animation.AnimationListener() {
        @Override
        public final void onAnimationEnd(Animation animation) {
          Intrinsics.checkParameterIsNotNull(animation, "animation");

          // The hook runs before the dialog is cancelled, so subclasses can react while the dialog
          // still exists.
          onDialogDisappear();
          getDialog().cancel();
        }

        @Override
        public final void onAnimationRepeat(Animation animation) {
          Intrinsics.checkParameterIsNotNull(animation, "animation");
        }

        @Override
        public final void onAnimationStart(Animation animation) {
          Intrinsics.checkParameterIsNotNull(animation, "animation");
        }
      });
    }

    mDialogBlurAlphaInContentFrameLayout.startAnimation(mAlphaOutAnimation);
  }

  @Override
  protected void startEnterAnimation() {
    super.startEnterAnimation();

    // Needs onCreate and onCreateView to have run, since the animation and the frame are set
    // there; the frame is made visible as the fade starts.
    mDialogBlurAlphaInContentFrameLayout.startAnimation(mAlphaInAnimation);
    mDialogBlurAlphaInContentFrameLayout.setVisibility(View.VISIBLE);
  }

  /**
   * Subclasses override this to return the id of the layout placed in the content frame.
   */
  protected int layoutResourceToInflate() {
    return 0;
  }

  /**
   * Empty hook called once the fade-out ends, just before the dialog is cancelled.
   */
  protected void onDialogDisappear() {
  }

  public final void setBackgroundDismissable(boolean backgroundDismissable) {
    mBackgroundDismissable = backgroundDismissable;
  }

  /**
   * Takes effect only if called before the view is created, and nothing sets the flag back to
   * false.
   */
  public final void setCardFitContent() {
    mCardFitContent = true;
  }
}
