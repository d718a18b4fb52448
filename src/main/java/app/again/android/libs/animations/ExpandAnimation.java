/*
 * Expands a collapsed view to its natural height and starts the animation on it. start measures
 * first, then sets the height to 1 px and shows the view, then animates the layout height on each
 * frame. The returned Animation lets callers add listeners or cancel it.
 */
package app.again.android.libs.animations;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class ExpandAnimation {

    public static Animation start(View v) {
        Animation animation;

        // The view is measured at its parent's width to know the height it grows to.
        View parent = (View) v.getParent();
        // With no parent the width is unconstrained, so wrapping content is measured as if it sat
        // on one line.
        int widthSpec = parent != null
                ? View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        v.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int targetHeight = v.getMeasuredHeight();

        // Starts from 1 px rather than 0, since a view of height 0 may not get its animation run.
        v.getLayoutParams().height = 1;
        v.setVisibility(View.VISIBLE);

        animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // At the final frame the height goes back to wrap_content, so later content
                // changes still resize the view.
                if (interpolatedTime == 1) {
                    v.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                } else {
                    // Example: targetHeight 300 px at interpolatedTime 0.5 sets the height to 150
                    // px.
                    v.getLayoutParams().height = (int) (targetHeight * interpolatedTime);
                }
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // 1dp/ms
        animation.setDuration((int) (targetHeight / v.getContext().getResources().getDisplayMetrics().density));
        v.startAnimation(animation);
        return animation;
    }
}
