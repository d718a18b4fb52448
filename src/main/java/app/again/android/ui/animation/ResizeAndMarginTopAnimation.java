/*
 * Moves a view's layout width, height and top margin linearly between the values given to setup.
 * setup must run before start because each frame writes straight into mView's current layout
 * params and then asks for a new layout.
 */
package app.again.android.ui.animation;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Animates a view's layout width, height and top margin together. One instance is reused:
 * reset() and then setup() before each start. The top margin only moves when the view's layout
 * params have margins.
 */
public class ResizeAndMarginTopAnimation extends Animation {

    private View mView;
    private float mWidth;
    private float mHeight;
    private float mTargetWidth;
    private float mTargetHeight;
    private float mMarginTop;
    private float mTargetMarginTop;

    public void setup(View view, int duration, float width, float height, float targetWidth, float targetHeight,
            float marginTop, float targetMarginTop) {
        mView = view;
        mWidth = width;
        mHeight = height;
        mTargetWidth = targetWidth;
        mTargetHeight = targetHeight;
        mMarginTop = marginTop;
        mTargetMarginTop = targetMarginTop;
        setDuration(duration);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        ViewGroup.LayoutParams params = mView.getLayoutParams();
        // Each value is start + (target - start) * time, truncated: height 100 to 200 at time 0.25
        // gives 125.
        params.width = (int) (mWidth + (mTargetWidth - mWidth) * interpolatedTime);
        params.height = (int) (mHeight + (mTargetHeight - mHeight) * interpolatedTime);
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).topMargin = (int) (mMarginTop + (mTargetMarginTop - mMarginTop) * interpolatedTime);
        }
        // Changing the params alone does not resize the view; a layout pass applies them each
        // frame.
        mView.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
