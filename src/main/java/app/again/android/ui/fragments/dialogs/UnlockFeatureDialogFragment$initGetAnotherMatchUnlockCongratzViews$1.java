/*
 * Posted 400 ms after initGetAnotherMatchUnlockCongratzViews sets the unlock animation, it hands
 * playback to the UI thread through the fragment's activity.
 */
package app.again.android.ui.fragments.dialogs;

import androidx.fragment.app.FragmentActivity;

final class UnlockFeatureDialogFragment$initGetAnotherMatchUnlockCongratzViews$1 implements Runnable {
    final UnlockFeatureDialogFragment this$0;

    UnlockFeatureDialogFragment$initGetAnotherMatchUnlockCongratzViews$1(UnlockFeatureDialogFragment unlockFeatureDialogFragment) {
        this.this$0 = unlockFeatureDialogFragment;
    }

    public final void run() {
        FragmentActivity activity = this.this$0.getActivity();
        // A detached fragment has no activity, so the step is dropped.
        if (activity != null) {
            activity.runOnUiThread(new UnlockFeatureDialogFragment$initGetAnotherMatchUnlockCongratzViews$1$1(this));
        }
    }
}
