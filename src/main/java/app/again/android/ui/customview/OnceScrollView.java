/*
 * Extends ScrollView to pass every scroll offset change to one optional listener. The listener
 * gets this view plus the new and old horizontal and vertical offsets.
 */
package app.again.android.ui.customview;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class OnceScrollView extends ScrollView {

    public interface OnScrollViewListener {
        void onScrollChanged(OnceScrollView v, int l, int t, int oldl, int oldt);
    }

    private OnScrollViewListener mOnScrollViewListener;

    public OnceScrollView(Context context) {
        super(context);
    }

    public OnceScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OnceScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public OnceScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    /**
     * Replaces any earlier listener. Passing null turns notifications off.
     */
    public void setOnScrollViewListener(OnScrollViewListener l) {
        mOnScrollViewListener = l;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The listener runs before the superclass handles the change. With no listener set, only
        // the default handling runs.
        if (mOnScrollViewListener != null) {
            mOnScrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
        }
        super.onScrollChanged(l, t, oldl, oldt);
    }
}
