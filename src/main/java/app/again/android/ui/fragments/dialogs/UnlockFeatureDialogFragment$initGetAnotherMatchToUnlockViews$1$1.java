/*
 * Runs on the UI thread to find the dialog's Lottie view by id and start its animation. The outer
 * runnable for the get-another-match lock state creates it and passes it to runOnUiThread.
 */
package app.again.android.ui.fragments.dialogs;

import app.again.android.R;

import com.airbnb.lottie.LottieAnimationView;

final class UnlockFeatureDialogFragment$initGetAnotherMatchToUnlockViews$1$1 implements Runnable {
    final UnlockFeatureDialogFragment$initGetAnotherMatchToUnlockViews$1 this$0;

    UnlockFeatureDialogFragment$initGetAnotherMatchToUnlockViews$1$1(UnlockFeatureDialogFragment$initGetAnotherMatchToUnlockViews$1 parent) {
        this.this$0 = parent;
    }

    public final void run() {
        LottieAnimationView view = (LottieAnimationView) this.this$0.this$0.getView().findViewById(R.id.mCongratzUnlockLottieAnimationView);
        // The lookup can return null, and then playback is skipped.
        if (view != null) {
            view.playAnimation();
        }
    }
}
