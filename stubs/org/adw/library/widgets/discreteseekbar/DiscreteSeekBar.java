/*
 * Stands in for org.adw.library.widgets.discreteseekbar.DiscreteSeekBar (AnderWeb's
 * discrete-seekbar), which Maven Central does not serve. A seek bar over whole values from min to
 * max: it keeps its value, follows touch drags along its track, draws track, progress and thumb,
 * and tells its listener as the real one does. The real one's value bubble is left out.
 */
package org.adw.library.widgets.discreteseekbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A seek bar whose value is a whole number between min and max.
 */
public class DiscreteSeekBar extends View {

    /**
     * Told of value changes and of the start and end of a drag.
     */
    public interface OnProgressChangeListener {

        void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser);

        void onStartTrackingTouch(DiscreteSeekBar seekBar);

        void onStopTrackingTouch(DiscreteSeekBar seekBar);
    }

    private static final int DEFAULT_PROGRESS_COLOR = 0xff009688;
    private static final int DEFAULT_TRACK_COLOR = 0xff939393;

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mThumbRadius;

    private int mMax = 100;
    private int mMin = 0;
    private int mValue = 0;
    private boolean mDragging;
    private OnProgressChangeListener mPublicChangeListener;

    public DiscreteSeekBar(Context context) {
        this(context, null);
    }

    public DiscreteSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only the theme's colorAccent is read here, and only for the progress colour. The real
     * DiscreteSeekBar also reads its own XML attributes, such as dsb_min, dsb_max, dsb_value and
     * its colour attributes, but this stub ignores them. So min, max and value always start at 0,
     * 100 and 0, whatever the layout sets.
     */
    public DiscreteSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mThumbRadius = 6 * density;
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        int progressColor = a.getColor(0, DEFAULT_PROGRESS_COLOR);
        a.recycle();
        mProgressPaint.setColor(progressColor);
        mProgressPaint.setStrokeWidth(4 * density);
        mTrackPaint.setColor(DEFAULT_TRACK_COLOR);
        mTrackPaint.setStrokeWidth(density);
        // The bar is focusable, yet this stub has no key handling, so focus alone never changes
        // the value. The real DiscreteSeekBar moves its value with the D-pad's left and right
        // keys.
        setFocusable(true);
    }

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        mPublicChangeListener = listener;
    }

    /**
     * A max below min moves min to max - 1; a value outside the new range becomes min.
     */
    public void setMax(int max) {
        mMax = max;
        if (mMax < mMin) {
            setMin(mMax - 1);
        }
        if (mValue < mMin || mValue > mMax) {
            setProgress(mMin);
        }
        invalidate();
    }

    /**
     * A min above max moves max to min + 1; a value outside the new range becomes min.
     */
    public void setMin(int min) {
        mMin = min;
        if (mMin > mMax) {
            setMax(mMin + 1);
        }
        if (mValue < mMin || mValue > mMax) {
            setProgress(mMin);
        }
        invalidate();
    }

    /**
     * Sets the value, kept within min and max; the listener hears of a change.
     */
    public void setProgress(int progress) {
        setProgress(progress, false);
    }

    public int getProgress() {
        return mValue;
    }

    private void setProgress(int value, boolean fromUser) {
        value = Math.max(mMin, Math.min(mMax, value));
        if (mValue != value) {
            mValue = value;
            if (mPublicChangeListener != null) {
                mPublicChangeListener.onProgressChanged(this, value, fromUser);
            }
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDragging = true;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (mPublicChangeListener != null) {
                    mPublicChangeListener.onStartTrackingTouch(this);
                }
                setProgress(valueAt(event.getX()), true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragging) {
                    setProgress(valueAt(event.getX()), true);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                        setProgress(valueAt(event.getX()), true);
                    }
                    mDragging = false;
                    if (mPublicChangeListener != null) {
                        mPublicChangeListener.onStopTrackingTouch(this);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * The whole value under x on the track.
     */
    private int valueAt(float x) {
        float left = trackLeft();
        float width = trackRight() - left;
        float fraction = width <= 0 ? 0 : Math.max(0f, Math.min(1f, (x - left) / width));
        return Math.round(mMin + fraction * (mMax - mMin));
    }

    private float trackLeft() {
        return getPaddingLeft() + mThumbRadius;
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - mThumbRadius;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * mThumbRadius + 1);
        int width = getSuggestedMinimumWidth() + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = trackLeft();
        float right = trackRight();
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float fraction = mMax > mMin ? (mValue - mMin) / (float) (mMax - mMin) : 0f;
        float thumbX = left + fraction * (right - left);
        canvas.drawLine(left, centerY, right, centerY, mTrackPaint);
        canvas.drawLine(left, centerY, thumbX, centerY, mProgressPaint);
        canvas.drawCircle(thumbX, centerY, mThumbRadius, mProgressPaint);
    }
}
