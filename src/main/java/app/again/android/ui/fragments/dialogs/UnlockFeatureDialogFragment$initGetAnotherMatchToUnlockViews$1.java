/*
 * Posted by initGetAnotherMatchToUnlockViews with a 400 ms delay, it moves onto the UI thread
 * through the fragment's activity and leaves playback to its inner runnable.
 */
package app.again.android.ui.fragments.dialogs;

import androidx.fragment.app.FragmentActivity;

final class UnlockFeatureDialogFragment$initGetAnotherMatchToUnlockViews$1 implements Runnable {
    final UnlockFeatureDialogFragment this$0;

    UnlockFeatureDialogFragment$initGetAnotherMatchToUnlockViews$1(UnlockFeatureDialogFragment unlockFeatureDialogFragment) {
        this.this$0 = unlockFeatureDialogFragment;
    }

    public final void run() {
        FragmentActivity activity = this.this$0.getActivity();
        // getActivity is null once the fragment is detached, so nothing is scheduled.
        if (activity != null) {
            activity.runOnUiThread(new UnlockFeatureDialogFragment$initGetAnotherMatchToUnlockViews$1$1(this));
        }
    }
}
