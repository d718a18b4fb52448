/*
 * Scheduled by initPickTomorrowToUnlockViews 400 ms after the animation is set, it forwards
 * playback to the UI thread through the fragment's activity.
 */
package app.again.android.ui.fragments.dialogs;

import androidx.fragment.app.FragmentActivity;

final class UnlockFeatureDialogFragment$initPickTomorrowToUnlockViews$1 implements Runnable {
    final UnlockFeatureDialogFragment this$0;

    UnlockFeatureDialogFragment$initPickTomorrowToUnlockViews$1(UnlockFeatureDialogFragment unlockFeatureDialogFragment) {
        this.this$0 = unlockFeatureDialogFragment;
    }

    public final void run() {
        FragmentActivity activity = this.this$0.getActivity();
        // With no activity attached, no playback is posted.
        if (activity != null) {
            activity.runOnUiThread(new UnlockFeatureDialogFragment$initPickTomorrowToUnlockViews$1$1(this));
        }
    }
}
