/*
 * Collapses a view by shrinking its layout height from its measured height to zero, then sets it
 * to GONE; start builds the animation, starts it on the view and returns it.
 */
package app.again.android.libs.animations;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class CollapseAnimation {

    public static Animation start(View v) {
        Animation animation;

        // Captured once from the last measure pass, so the view must already have been measured.
        // The duration is this height in dp as milliseconds, e.g. 300 px at density 2.0 gives 150
        // ms.
        final int initialHeight = v.getMeasuredHeight();

        animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // At the final frame the view is hidden instead of being given height zero.
                if (interpolatedTime == 1) {
                    v.setVisibility(View.GONE);
                } else {
                    // Height shrinks linearly with interpolated time, e.g. initial 300 px at 0.5
                    // gives 300 - 150 = 150 px; requestLayout applies the new height.
                    v.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    v.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // 1dp/ms
        animation.setDuration((int) (initialHeight / v.getContext().getResources().getDisplayMetrics().density));
        v.startAnimation(animation);
        return animation;
    }
}
