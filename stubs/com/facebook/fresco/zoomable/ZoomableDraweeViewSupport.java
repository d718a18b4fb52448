/*
 * Stands in for com.facebook.fresco.zoomable.ZoomableDraweeViewSupport, which comes from Fresco's
 * samples (samples/zoomable) and is not a published library: the zoomable view for use inside a
 * ViewPager, which tells the pager that it scrolls sideways itself while its zoomed picture can
 * still move that way.
 */
package com.facebook.fresco.zoomable;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A zoomable drawee view that keeps a ViewPager from turning the page while its picture pans.
 */
public class ZoomableDraweeViewSupport extends ZoomableDraweeView {

    public ZoomableDraweeViewSupport(Context context) {
        super(context);
    }

    public ZoomableDraweeViewSupport(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoomableDraweeViewSupport(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * True while the zoomed picture can still move in that direction (negative: towards its left
     * edge, positive: towards its right edge).
     */
    @Override
    public boolean canScrollHorizontally(int direction) {
        if (getScale() <= 1f) {
            return false;
        }
        float translateX = getTranslateX();
        return direction < 0 ? translateX < 0 : translateX > getWidth() * (1 - getScale());
    }
}
