/*
 * Moves a view's layout width and height linearly between the sizes given to setup, which must run
 * before start.
 */
package app.again.android.ui.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Animates a view's layout width and height from one size to another. One instance is reused:
 * reset() and then setup() before each start.
 */
public class ResizeAnimation extends Animation {

    private View mView;
    private float mWidth;
    private float mHeight;
    private float mTargetWidth;
    private float mTargetHeight;

    public void setup(View view, int duration, float width, float height, float targetWidth, float targetHeight) {
        mView = view;
        mWidth = width;
        mHeight = height;
        mTargetWidth = targetWidth;
        mTargetHeight = targetHeight;
        setDuration(duration);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Writes into the view's current layout params, e.g. width 50 to 150 at time 0.5 gives
        // 100; a layout pass then applies them.
        mView.getLayoutParams().width = (int) (mWidth + (mTargetWidth - mWidth) * interpolatedTime);
        mView.getLayoutParams().height = (int) (mHeight + (mTargetHeight - mHeight) * interpolatedTime);
        mView.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
