/*
 * Starts the lock animation for the pick-tomorrow state on the UI thread. It reaches the fragment
 * through the parent runnable's reference and looks up the Lottie view by id.
 */
package app.again.android.ui.fragments.dialogs;

import app.again.android.R;

import com.airbnb.lottie.LottieAnimationView;

final class UnlockFeatureDialogFragment$initPickTomorrowToUnlockViews$1$1 implements Runnable {
    final UnlockFeatureDialogFragment$initPickTomorrowToUnlockViews$1 this$0;

    UnlockFeatureDialogFragment$initPickTomorrowToUnlockViews$1$1(UnlockFeatureDialogFragment$initPickTomorrowToUnlockViews$1 parent) {
        this.this$0 = parent;
    }

    public final void run() {
        LottieAnimationView view = (LottieAnimationView) this.this$0.this$0.getView().findViewById(R.id.mCongratzUnlockLottieAnimationView);
        // A null lookup result skips playback.
        if (view != null) {
            view.playAnimation();
        }
    }
}
