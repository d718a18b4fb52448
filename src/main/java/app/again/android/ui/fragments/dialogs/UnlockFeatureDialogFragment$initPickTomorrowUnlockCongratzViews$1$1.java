/*
 * Plays the pick-tomorrow unlock congratulation animation on the UI thread. It is created by the
 * delayed outer runnable and finds the Lottie view by id through the fragment that the parent
 * holds.
 */
package app.again.android.ui.fragments.dialogs;

import app.again.android.R;

import com.airbnb.lottie.LottieAnimationView;

final class UnlockFeatureDialogFragment$initPickTomorrowUnlockCongratzViews$1$1 implements Runnable {
    final UnlockFeatureDialogFragment$initPickTomorrowUnlockCongratzViews$1 this$0;

    UnlockFeatureDialogFragment$initPickTomorrowUnlockCongratzViews$1$1(UnlockFeatureDialogFragment$initPickTomorrowUnlockCongratzViews$1 parent) {
        this.this$0 = parent;
    }

    public final void run() {
        LottieAnimationView view = (LottieAnimationView) this.this$0.this$0.getView().findViewById(R.id.mCongratzUnlockLottieAnimationView);
        // If the view is not found, the animation is not started.
        if (view != null) {
            view.playAnimation();
        }
    }
}
