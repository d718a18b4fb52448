/*
 * Draws, after the base RangeBar's own drawing, a value bubble above each of the two thumbs: a
 * rounded rectangle with a downward arrow and the number minValue plus that thumb's tick index.
 * The public fields set the bubble's size and spacing and must be assigned before drawing, since
 * as float and int fields they start at zero. setTickCount keeps its own copy of the tick count,
 * which drawValue uses to spread the ticks evenly between the paddings and marginWithThumb.
 */
package com.edmodo.rangebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * The range bar of the match preferences: a RangeBar that shows, above each thumb, the value that
 * the thumb stands for (minValue plus its index) in a rounded bubble with an arrow.
 */
public class OnceRangeBar extends RangeBar {
    /**
     * Used twice: as the inset of the first and last tick from the paddings, and as the gap
     * between the view's vertical centre and the arrow's tip.
     */
    public float marginWithThumb;
    /**
     * Space added on each side of the text inside the bubble.
     */
    public float marginTextWidth;
    /**
     * Space above and below the text inside the bubble, so the bubble is textSize plus twice this
     * value tall.
     */
    public float marginTextHeight;
    public float textSize;
    public float cornerRadius;
    public float arrowWidth;
    public float arrowHeight;
    /**
     * Added to a thumb's index to give the shown value: with minValue 18, index 0 shows 18 and
     * index 5 shows 23.
     */
    public int minValue;
    public int maxValue;

    /** Until setTickCount, the base's own count: its right thumb starts on the last tick. */
    private int mTickCount = getRightIndex() + 1;
    /**
     * Fills both the bubble and its arrow, so the two merge into one shape.
     */
    private final Paint mBubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public OnceRangeBar(Context context) {
        super(context);
    }

    public OnceRangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OnceRangeBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The count is passed on and also kept, because drawValue needs it to place each tick.
     */
    @Override
    public void setTickCount(int tickCount) {
        super.setTickCount(tickCount);
        mTickCount = tickCount;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The base draws first, so the bubbles are painted over the bar and thumbs.
        super.onDraw(canvas);
        drawValue(canvas, getLeftIndex());
        drawValue(canvas, getRightIndex());
    }

    private void drawValue(Canvas canvas, int index) {
        float left = getPaddingLeft() + marginWithThumb;
        float right = getWidth() - getPaddingRight() - marginWithThumb;
        // Ticks are evenly spaced: with left 20, right 220 and 5 ticks, index 2 lands at 20 + 200
        // * 2 / 4 = 120. With one tick or fewer the bubble sits at left, which also avoids
        // dividing by zero.
        float x = mTickCount > 1 ? left + (right - left) * index / (mTickCount - 1) : left;
        // The arrow's tip is marginWithThumb above the vertical centre, and the bubble's bottom is
        // a further arrowHeight above the tip.
        float arrowTop = getHeight() / 2f - marginWithThumb;
        float bottom = arrowTop - arrowHeight;
        String text = String.valueOf(minValue + index);
        mTextPaint.setTextSize(textSize);
        mTextPaint.setColor(0xFFFFFFFF);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        // Half the bubble's width is half the measured text plus the side margin, so the bubble
        // stays centred on its tick for any number of digits.
        float halfWidth = mTextPaint.measureText(text) / 2 + marginTextWidth;
        RectF bubble = new RectF(x - halfWidth, bottom - textSize - 2 * marginTextHeight, x + halfWidth, bottom);
        mBubblePaint.setColor(0xFF7B4BC4);
        canvas.drawRoundRect(bubble, cornerRadius, cornerRadius, mBubblePaint);
        Path arrow = new Path();
        arrow.moveTo(x - arrowWidth / 2, bottom);
        arrow.lineTo(x + arrowWidth / 2, bottom);
        arrow.lineTo(x, arrowTop);
        arrow.close();
        canvas.drawPath(arrow, mBubblePaint);
        // The baseline sits the bottom margin plus the font's descent above the bubble's bottom,
        // so descenders stay inside the bubble.
        canvas.drawText(text, x, bottom - marginTextHeight - mTextPaint.descent(), mTextPaint);
    }
}
