/*
 * Keeps at most one priority-ranked dialog on screen through a FragmentManager. displayDialog
 * compares the new dialog with the one it holds. If none is held or the held one is not visible,
 * the new dialog takes over; otherwise the lower priority number wins and the current dialog is
 * cancelled.
 */
package app.again.android.libs.utils;

import androidx.fragment.app.FragmentManager;

import app.again.android.ui.fragments.dialogs.basedialogs.MotherDialogFragment;

public class DialogHandler {

  public static final String DIALOG_TAG = "DIALOG_TAG";

  /**
   * Lower numbers take precedence: priority 1 displaces priority 2, while PRIORITY_NORMAL (999)
   * displaces none of these.
   */
  public static final int PRIORITY_BUY_CHAT_REQUEST = 1;
  public static final int PRIORITY_CHAT_REQUEST_NOTIFICATION = 3;
  public static final int PRIORITY_CONNECTED = 4;

  public static final int PRIORITY_PAYMENT = 2;
  public static final int PRIORITY_NORMAL = 999;

  private MotherDialogFragment mDialog;

  private FragmentManager mFragmentManager;

  public DialogHandler(FragmentManager fragmentManager) {
    this.mFragmentManager = fragmentManager;
  }

  public void displayDialog(MotherDialogFragment dialogFragment) {
    // A null argument only forgets the held dialog and does not dismiss one already on screen.
    if (dialogFragment == null) {
      mDialog = null;
    } else {
      boolean isDialogNecessary;
      if (mDialog == null || !isDialogVisible()) {
        isDialogNecessary = true;
        mDialog = dialogFragment;
      } else {
        // The new priority must be strictly lower, so a dialog of equal priority to the visible
        // one is dropped without being shown.
        if (dialogFragment.getDialogPriority() < mDialog.getDialogPriority()) {
          isDialogNecessary = true;
          mDialog.cancel();
          mDialog = dialogFragment;
        } else {
          isDialogNecessary = false;
        }
      }
      // A non-null tag means the fragment was already added, so show is skipped rather than adding
      // it twice.
      if (isDialogNecessary && mDialog.getTag() == null) {
        mDialog.show(mFragmentManager, DIALOG_TAG);
      }
    }
  }

  public MotherDialogFragment getDialog() {
    return mDialog;
  }

  public boolean isDialogVisible() {
    return mDialog != null && mDialog.isVisible();
  }
}
