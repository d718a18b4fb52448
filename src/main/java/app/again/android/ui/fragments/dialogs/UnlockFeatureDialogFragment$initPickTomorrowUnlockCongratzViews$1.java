/*
 * Fired 400 ms after initPickTomorrowUnlockCongratzViews sets its animation, it passes playback to
 * the UI thread through the fragment's activity.
 */
package app.again.android.ui.fragments.dialogs;

import androidx.fragment.app.FragmentActivity;

final class UnlockFeatureDialogFragment$initPickTomorrowUnlockCongratzViews$1 implements Runnable {
    final UnlockFeatureDialogFragment this$0;

    UnlockFeatureDialogFragment$initPickTomorrowUnlockCongratzViews$1(UnlockFeatureDialogFragment unlockFeatureDialogFragment) {
        this.this$0 = unlockFeatureDialogFragment;
    }

    public final void run() {
        FragmentActivity activity = this.this$0.getActivity();
        // A fragment without an activity skips playback.
        if (activity != null) {
            activity.runOnUiThread(new UnlockFeatureDialogFragment$initPickTomorrowUnlockCongratzViews$1$1(this));
        }
    }
}
