/*
 * Plays the congratulation Lottie animation after a get-another-match unlock. It runs on the UI
 * thread, reaches the fragment through its parent runnable, and looks the view up by id.
 */
package app.again.android.ui.fragments.dialogs;

import app.again.android.R;

import com.airbnb.lottie.LottieAnimationView;

final class UnlockFeatureDialogFragment$initGetAnotherMatchUnlockCongratzViews$1$1 implements Runnable {
    final UnlockFeatureDialogFragment$initGetAnotherMatchUnlockCongratzViews$1 this$0;

    UnlockFeatureDialogFragment$initGetAnotherMatchUnlockCongratzViews$1$1(UnlockFeatureDialogFragment$initGetAnotherMatchUnlockCongratzViews$1 parent) {
        this.this$0 = parent;
    }

    public final void run() {
        LottieAnimationView view = (LottieAnimationView) this.this$0.this$0.getView().findViewById(R.id.mCongratzUnlockLottieAnimationView);
        // If the view cannot be found, playback is skipped rather than failing.
        if (view != null) {
            view.playAnimation();
        }
    }
}
