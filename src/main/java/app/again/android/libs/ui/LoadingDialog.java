/*
 * Keeps at most one loading dialog on screen through a static reference: show does nothing while a
 * dialog is tracked, and dismiss closes it and clears the reference so the next show creates a new
 * one.
 */
package app.again.android.libs.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import app.again.android.ui.fragments.dialogs.LoadingDialogFragment;

public final class LoadingDialog {
  public static final LoadingDialog INSTANCE = new LoadingDialog();
  private static LoadingDialogFragment mLoadingDialog;

  private LoadingDialog() {
  }

  public static final void show(FragmentManager fragmentManager) {
    show(fragmentManager, true);
  }

  public static final void show(FragmentManager fragmentManager, boolean dialogCancellable) {
    if (mLoadingDialog == null) {
      mLoadingDialog = new LoadingDialogFragment();

      Bundle bundle = new Bundle();
      // The cancellable flag reaches the fragment only through this argument key.
      bundle.putBoolean("KEY_DIALOG_CANCELABLE", dialogCancellable);

      LoadingDialogFragment loadingDialog = mLoadingDialog;
      if (loadingDialog != null) {
        loadingDialog.setArguments(bundle);
      }

      loadingDialog = mLoadingDialog;
      if (loadingDialog != null) {
        loadingDialog.show(fragmentManager, "LOADING_DIALOG_TAG");
      }
    }
  }

  public static final void dismiss() {
    LoadingDialogFragment loadingDialog = mLoadingDialog;
    if (loadingDialog != null) {
      // State-loss dismissal lets this run even after the host has saved its state.
      loadingDialog.dismissAllowingStateLoss();
    }

    mLoadingDialog = null;
  }
}
