/*
 * Base for dialogs whose content drops in from the top over the blurred background and falls away
 * when cancelled. onCreateView inflates a shared frame, inflates the subclass layout into its
 * content area, binds the views and calls initDialog. onStart runs the blur fade and the drop-in,
 * which ends in onDialogEntered. cancel tilts the content, then plays a fall-out animation, and
 * only afterwards cancels the real dialog, which triggers the parent's blur fade-out, and finally
 * calls onDialogDisappeared.
 */
package app.again.android.ui.fragments.dialogs.basedialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.again.android.R;

import butterknife.BindView;

public abstract class BlurFallingDialogFragment extends BlurDialogFragment {

  @BindView(R.id.mDialogBlurFallingContentFrameLayout)
  protected FrameLayout mDialogBlurFallingContentFrameLayout;
  @BindView(R.id.mDialogBlurFallingContentLinearLayout)
  LinearLayout mDialogBlurFallingContentLinearLayout;
  @BindView(R.id.mDialogBlurFallingRelativeLayout)
  protected RelativeLayout mDialogBlurFallingRelativeLayout;
  /**
   * Pivot for the tilt, offset in cancel by the content's position; a mPivotX of 0 selects a tilt
   * loaded from a resource instead of one built in cancel.
   */
  protected float mPivotY;
  protected float mPivotX;
  protected float mAngle;
  /**
   * Horizontal position as a fraction, turned into the tilt angle in cancel.
   */
  protected float mPercentageXPosition;
  AnimationSet mLeaveBottomAnimation;
  /**
   * Guards cancel so repeated taps or back presses start the falling sequence only once; cleared
   * after the dialog is cancelled.
   */
  boolean mFallingAnimationStarted = false;
  private Animation mEnterTopAnimation;
  private Animation mRotateSmallRightAnimation;
  private boolean mBackgroundDismissable = true;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Needs an attached activity, since getActivity() is read here.
    mEnterTopAnimation = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.enter_top_falling_dialogs);
    mEnterTopAnimation.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animationAbstractDialogFragment) {
      }

      @Override
      public void onAnimationEnd(Animation animationAbstractDialogFragment) {
        onDialogEntered();
      }

      @Override
      public void onAnimationRepeat(Animation animationAbstractDialogFragment) {

      }
    });
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = super.onCreateDialog(savedInstanceState);
    // Back is routed to this class's cancel, so the falling animation plays before the dialog
    // closes; the event is consumed.
    dialog.setOnKeyListener((dialog1, keyCode, event) -> {
      if (keyCode == KeyEvent.KEYCODE_BACK) {
        cancel();
        return true;
      }
      return false;
    });
    return dialog;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.dialog_blur_falling, null);
    // With the frame layout passed as root, the subclass layout is attached inside the content
    // area.
    inflater.inflate(getLayoutResourceId(), (ViewGroup) v.findViewById(R.id.mDialogBlurFallingContentFrameLayout));
    bindViews(v);

    mDialogBlurFallingRelativeLayout.setOnClickListener(view -> {
      if (mBackgroundDismissable) {
        cancel();
      }
    });
    // Consumes clicks on the content so they don't reach the dismissing background
    mDialogBlurFallingContentFrameLayout.setOnClickListener(view -> {});

    // Runs after binding, so subclasses can use the bound views.
    initDialog();

    return v;
  }

  protected abstract int getLayoutResourceId();

  protected void setBackgroundDismissable(boolean dismissable) {
    mBackgroundDismissable = dismissable;
  }

  protected abstract void initDialog();

  protected abstract void onDialogEntered();

  protected abstract void onDialogDisappeared();

  @Override
  protected void startEnterAnimation() {
    super.startEnterAnimation();
    // Called from the parent's onStart, so the drop-in starts together with the blur fade.
    mDialogBlurFallingContentLinearLayout.startAnimation(mEnterTopAnimation);
    mDialogBlurFallingRelativeLayout.setVisibility(View.VISIBLE);
  }

  @Override
  public void cancel() {

    //Only start the falling animation once
    if (mDialogBlurFallingContentLinearLayout != null) {
      if (!mFallingAnimationStarted) {
        mFallingAnimationStarted = true;
        if (mPivotX != 0) {
          // Maps the position to a small signed angle: 0.8 gives (0.8 - 0.5) * -1 = -0.3, so a
          // tilt of -1.5 degrees, while 0.2 gives 1.5 degrees. The field itself is overwritten
          // with the result.
          mPercentageXPosition = (float) (((mPercentageXPosition - 0.5) * -1));
          mAngle = mPercentageXPosition * 5;
          // Absolute pivot coordinates are offset by the frame's x and the inner layout's y
          // position.
          mRotateSmallRightAnimation = new RotateAnimation(0, mAngle, Animation.ABSOLUTE, mPivotX + mDialogBlurFallingContentFrameLayout.getX(), Animation.ABSOLUTE, mPivotY + mDialogBlurFallingContentLinearLayout.getY());
          mRotateSmallRightAnimation.setDuration(200);
          // Fill after keeps the content tilted once the 200 ms rotation ends.
          mRotateSmallRightAnimation.setFillAfter(true);
          mRotateSmallRightAnimation.setFillEnabled(true);
        } else {
          mRotateSmallRightAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_small_right);
        }

        mRotateSmallRightAnimation.setAnimationListener(new Animation.AnimationListener() {
          @Override
          public void onAnimationStart(Animation animationAbstractDialogFragment) {
          }

          @Override
          public void onAnimationEnd(Animation animationAbstractDialogFragment) {
            if (mPivotX != 0) {
              mLeaveBottomAnimation = (AnimationSet) AnimationUtils.loadAnimation(getContext(), R.anim.leave_bottom_falling_dialog_without_rotate);

              // Starting a new animation drops the tilt, so a zero-length rotation to the same
              // angle, filled before and after, holds it during the fall.
              RotateAnimation rotate = new RotateAnimation(mAngle, mAngle, Animation.ABSOLUTE, mPivotX + mDialogBlurFallingContentFrameLayout.getX(), Animation.ABSOLUTE, mPivotY + mDialogBlurFallingContentLinearLayout.getY());
              rotate.setFillAfter(true);
              rotate.setFillBefore(true);
              rotate.setFillEnabled(true);
              rotate.setDuration(0);

              mLeaveBottomAnimation.addAnimation(rotate);
            } else {
              mLeaveBottomAnimation = (AnimationSet) AnimationUtils.loadAnimation(getContext(), R.anim.leave_bottom_falling_dialog);
            }
            mLeaveBottomAnimation.setAnimationListener(new Animation.AnimationListener() {
              @Override
              public void onAnimationStart(Animation animationAbstractDialogFragment) {
              }

              @Override
              public void onAnimationEnd(Animation animationAbstractDialogFragment) {
                //Cancel the dialog after the animation callback has returned
                mDialogBlurFallingRelativeLayout.post(() -> {
                  getDialog().cancel();
                  mFallingAnimationStarted = false;
                  onDialogDisappeared();
                });
              }

              @Override
              public void onAnimationRepeat(Animation animationAbstractDialogFragment) {

              }
            });
            mDialogBlurFallingContentLinearLayout.startAnimation(mLeaveBottomAnimation);
          }

          @Override
          public void onAnimationRepeat(Animation animationAbstractDialogFragment) {

          }
        });

        mDialogBlurFallingContentLinearLayout.startAnimation(mRotateSmallRightAnimation);
      }
    }
  }

  protected void setBackgroundDialog(int resource) {
    // Only valid after onCreateView has bound the views.
    mDialogBlurFallingContentFrameLayout.setBackgroundResource(resource);
  }

  protected void setBackgroundScreen(int resource) {
    mDialogBlurFallingRelativeLayout.setBackgroundResource(resource);
  }
}
