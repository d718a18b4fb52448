/*
 * Moves a view's four paddings linearly from start values to end values over the animation's
 * duration. setup stores the view, the eight values and the duration, and must run before the
 * animation starts, because applyTransformation uses mView without checks.
 */
package app.again.android.ui.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Animates a view's four paddings, each from its own start value to its own end value. One
 * instance is reused: reset() and then setup() before each start.
 */
public class PaddingAnimation extends Animation {

    private View mView;
    private int mFromLeft;
    private int mToLeft;
    private int mFromTop;
    private int mToTop;
    private int mFromRight;
    private int mToRight;
    private int mFromBottom;
    private int mToBottom;

    public void setup(View view, int duration, int fromLeft, int toLeft, int fromTop, int toTop,
            int fromRight, int toRight, int fromBottom, int toBottom) {
        mView = view;
        mFromLeft = fromLeft;
        mToLeft = toLeft;
        mFromTop = fromTop;
        mToTop = toTop;
        mFromRight = fromRight;
        mToRight = toRight;
        mFromBottom = fromBottom;
        mToBottom = toBottom;
        setDuration(duration);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Each side is from + (to - from) * time, truncated to int: from 0 to 10 at time 0.55
        // gives 5.
        mView.setPadding(
                (int) (mFromLeft + (mToLeft - mFromLeft) * interpolatedTime),
                (int) (mFromTop + (mToTop - mFromTop) * interpolatedTime),
                (int) (mFromRight + (mToRight - mFromRight) * interpolatedTime),
                (int) (mFromBottom + (mToBottom - mFromBottom) * interpolatedTime));
    }

    @Override
    public boolean willChangeBounds() {
        // Declares that the animation changes the view's bounds, since padding changes its layout.
        return true;
    }
}
