/*
 * Draws a ring of equal dots around the drawable's centre and highlights the dots lying within π/8
 * of a chosen angle. The constructor fixes the dot count and derives the angular step once, while
 * setPointColors and updateAngle change state and request a redraw. Each draw renders the dots
 * onto a fresh offscreen bitmap, copies it to the canvas and then recycles it.
 */
package app.again.android.ui.misc;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class AnotherMatchCircleDrawable extends Drawable {
    /**
     * Base and highlight dot colours; a highlight colour of 0 turns highlighting off in draw.
     */
    private int mColorPointsBackground, mColorPointsActivatedBackground;

    private float mPointRadius, mPointNumbers;

    /**
     * Highlight position in degrees, where 0 is the top of the ring and larger values move
     * clockwise on screen.
     */
    private float mAngle;

    private Paint mPaint;

    private RectF mRectF;


    public AnotherMatchCircleDrawable(int colorPointsBackground, int colorPointsActiveBackground, float circlePointRadius, int pointNumbers, float angle) {
        mColorPointsBackground = colorPointsBackground;
        mColorPointsActivatedBackground = colorPointsActiveBackground;
        mPointRadius = circlePointRadius;
        mPointNumbers = pointNumbers;
        mAngle = angle;
        mPaint = new Paint();
        mPaint.setColor(mColorPointsBackground);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
        mRectF = new RectF();
        setAlpha(0);
        // Angular step between dots in radians, for example 16 dots give π/8, about 0.39; nothing
        // recomputes it later.
        mPas = (2 * Math.PI) / mPointNumbers;
    }

    public void setPointColors(int background, int backgroundActive) {
        mColorPointsBackground = background;
        mColorPointsActivatedBackground = backgroundActive;
        invalidateSelf();
    }

    public void updateAngle(float a) {
        mAngle = a;
        invalidateSelf();
    }


    private double mPas;

    @Override
    public void draw(Canvas canvas) {
        canvas.save();

        // Points are drawn on an offscreen bitmap, then copied onto the canvas
        final Rect bounds = getBounds();
        // A new ARGB_8888 bitmap is made on every draw, and createBitmap rejects a zero width or
        // height, so the bounds must be non-empty before drawing.
        final Bitmap bmp1 = Bitmap.createBitmap(bounds.width(), bounds.height(), Bitmap.Config.ARGB_8888);
        final Canvas canvas1 = new Canvas(bmp1);

        mRectF.set(bounds);
        mPaint.setColor(mColorPointsBackground);

        double i = -Math.PI / 2;
        // Ring radius is half the width minus the dot radius so whole dots stay inside; the centre
        // is (width/2, width/2) using integer division.
        float circlePointRadius = bounds.width() / 2 - mPointRadius;

        //Points by default
        while (i < ((3 * Math.PI) / 2)) {
            canvas1.drawCircle((float) (circlePointRadius * Math.cos(i) + bounds.width() / 2), (float) (circlePointRadius * Math.sin(i) + bounds.width() / 2),  mPointRadius, mPaint );
            i = i + mPas;
        }

        if (mColorPointsActivatedBackground != 0) {
            mPaint.setColor(mColorPointsActivatedBackground);

            // Activated points
            double startAngle = ((2 * Math.PI) * mAngle / 360) - (Math.PI / 2);
            // The window is startAngle ± π/8, open at both ends; for example mAngle 90 gives
            // startAngle 0, so dots with -π/8 < j < π/8, on the right side, are highlighted.
            double stopAngle = (startAngle + (Math.PI / 8));

            // Upper bound of the sweep, at least one full turn ending past 3π/2 + π/8
            double maxAngle = Math.max(stopAngle, ((3 * Math.PI) / 2) + (Math.PI / 8));

            // Walks the same step grid as the base dots, starting from -π/2, so highlighted dots
            // line up with the base dots.
            double j = -Math.PI / 2;
            while (j < maxAngle) {
                if (j > (startAngle - (Math.PI / 8)) && j < stopAngle) {
                    canvas1.drawCircle((float) (circlePointRadius * Math.cos(j) + bounds.width() / 2), (float) (circlePointRadius * Math.sin(j) + bounds.width() / 2), mPointRadius, mPaint);
                }
                j = j + mPas;
            }
        }

        canvas.drawBitmap(bmp1, 0f, 0f, mPaint);

        // Frees the bitmap's pixel memory right after the copy, since a new one is made on every
        // draw.
        if(!bmp1.isRecycled()) {
            bmp1.recycle();
        }
    }

    @Override
    public void setAlpha(int i) { /* Ignore */ }

    @Override
    public void setColorFilter(ColorFilter colorFilter) { /* Ignore */ }

    @Override
    public int getOpacity() {
        /*
        OPAQUE, TRANSPARENT, TRANSLUCENT or UNKNOWN
         */
        return PixelFormat.UNKNOWN;
    }
}
