/*
 * Builds a plain progress dialog from its own style and layout, reading one optional boolean
 * argument.
 */
package app.again.android.ui.fragments.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.again.android.R;

public final class LoadingDialogFragment extends DialogFragment {
 @Override public final Dialog onCreateDialog(final Bundle savedInstanceState) {
  final Dialog dialog = new Dialog(getActivity(), R.style.OnceLoadingDialog);
  if (getActivity() != null) {
   final FragmentActivity activity = getActivity();
   final LayoutInflater inflater = activity.getLayoutInflater();
   dialog.setContentView(inflater.inflate(R.layout.dialog_progress, null));
   // Defaults to true both when there are no arguments and when KEY_DIALOG_CANCELABLE is missing.
   // It only decides whether a touch outside the dialog dismisses it, since setCancelable is not
   // called here.
   boolean cancelable = true;
   final Bundle arguments = getArguments();
   if (arguments != null) {
    final Bundle currentArguments = getArguments();
    cancelable = currentArguments.getBoolean("KEY_DIALOG_CANCELABLE", true);
   }
   dialog.setCanceledOnTouchOutside(cancelable);
  }
  return dialog;
 }
}
