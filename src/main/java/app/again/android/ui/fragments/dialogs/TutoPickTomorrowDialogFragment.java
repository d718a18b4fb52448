/*
 * Shows a tutorial picture with a single dismiss button, on top of the falling blur dialog base.
 * newInstance stores the picture's resource id in the fragment arguments and onCreate reads it
 * back. initDialog, which runs once the views are bound, loads the picture and wires the button.
 * Touches on the button record where the press landed before the click cancels the dialog.
 */
package app.again.android.ui.fragments.dialogs;

import android.os.Bundle;

import app.again.android.R;
import app.again.android.libs.utils.FrescoUtils;
import app.again.android.ui.customview.OnceTextCenteredButton;
import app.again.android.ui.fragments.dialogs.basedialogs.BlurFallingDialogFragment;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;

public class TutoPickTomorrowDialogFragment extends BlurFallingDialogFragment {

  private static final String KEY_RESOURCE_ID = "KEY_RESOURCE_ID";

  @BindView(R.id.mTutoPickTomorrowDialogButton) protected OnceTextCenteredButton mTutoPickTomorrowDialogButton;
  @BindView(R.id.mPictureTutoPickTomorrowSimpleDrawee) protected SimpleDraweeView mPictureTutoPickTomorrowSimpleDrawee;

  private int mResourceId;

  public TutoPickTomorrowDialogFragment() {
  }

  /**
   * Passing the id through the arguments bundle rather than a field keeps it when the system
   * recreates the fragment.
   */
  public static TutoPickTomorrowDialogFragment newInstance(int mResourceId) {
    TutoPickTomorrowDialogFragment fragment = new TutoPickTomorrowDialogFragment();
    Bundle args = new Bundle();
    args.putInt(KEY_RESOURCE_ID, mResourceId);
    fragment.setArguments(args);
    return fragment;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      // A missing key falls back to 0.
      mResourceId = getArguments().getInt(KEY_RESOURCE_ID, 0);
    }
  }

  @Override public void onDialogEntered() {

  }

  @Override public void onDialogDisappeared() {

  }

  @Override public void initDialog() {
    FrescoUtils.loadResource(mResourceId, mPictureTutoPickTomorrowSimpleDrawee);

    // The touch point is turned into coordinates of the button's parent: a button at x 40 touched
    // at local x 10 gives a pivot x of 50, and with a width of 200 a percentage of 0.05.
    mTutoPickTomorrowDialogButton.setOnTouchListener((view, motionEvent) -> {
      mPivotX = mTutoPickTomorrowDialogButton.getX() + motionEvent.getX();
      mPivotY = mTutoPickTomorrowDialogButton.getY() + motionEvent.getY();

      mPercentageXPosition = motionEvent.getX() / mTutoPickTomorrowDialogButton.getWidth();
      // Returning false leaves the event unconsumed so the click listener below still fires.
      return false;
    });
    mTutoPickTomorrowDialogButton.setOnClickListener(v -> cancel());
  }

  @Override public int getLayoutResourceId() {
    return R.layout.dialog_tuto_pick_tomorrow;
  }
}
