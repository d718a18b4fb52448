/*
 * Adapts Animation.AnimationListener so subclasses implement only onAnimationEnd; the start and
 * repeat callbacks are no-ops that can be overridden.
 */
package app.again.android.ui.misc;

import android.view.animation.Animation;

public abstract class AnimationEndListener implements Animation.AnimationListener {
    @Override
    public abstract void onAnimationEnd(Animation animation);

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
