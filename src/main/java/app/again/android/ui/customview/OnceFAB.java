/*
 * A frame that adds a centered icon child in every constructor and reads its own XML attributes
 * for the icon and its size. The rest of the look comes from the frame's background and elevation.
 * The setters change either the frame or the icon child and can be called at any time after
 * construction.
 */
package app.again.android.ui.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;

import app.again.android.R;

/**
 * Round action button: a background drawable (its shape gives the outline and the shadow) with an
 * icon centered on it. In XML the icon and its size are set through this view's attributes, and the
 * background, size and elevation through the usual View attributes.
 */
public class OnceFAB extends FrameLayout {

    private ImageView mFABIconImageView;

    public OnceFAB(Context context) {
        super(context);
        init(null, 0);
    }

    public OnceFAB(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public OnceFAB(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    private void init(AttributeSet attrs, int defStyleAttr) {
        // The icon view is created in code, so the button needs no layout file and works with
        // every constructor.
        mFABIconImageView = new ImageView(getContext());
        mFABIconImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Wrap content with center gravity keeps the icon at its own size, centered, until
        // setIconSize fixes it.
        addView(mFABIconImageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Clickable from the start, so touches on the button are taken by the frame even before a
        // listener is set.
        setClickable(true);

        if (attrs != null) {
            // Attributes are resolved against the default style passed to the constructor; a style
            // of 0 adds nothing.
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.OnceFAB, defStyleAttr, 0);
            try {
                // 0 means no icon was given, and the icon view stays empty.
                int iconRes = a.getResourceId(R.styleable.OnceFAB_fabIcon, 0);
                if (iconRes != 0) {
                    setIcon(iconRes);
                }
                // Size in pixels; 0 or less keeps the icon's own size.
                int iconSize = a.getDimensionPixelSize(R.styleable.OnceFAB_fabIconSize, 0);
                if (iconSize > 0) {
                    setIconSize(iconSize);
                }
            } finally {
                // Recycling in finally releases the TypedArray even if reading an attribute
                // throws.
                a.recycle();
            }
        }
    }

    public void setIcon(int iconRes) {
        mFABIconImageView.setImageResource(iconRes);
    }

    public void setFABBackground(int backgroundRes) {
        setBackgroundResource(backgroundRes);
    }

    /**
     * Width and height in pixels. Before the button has layout params (built from code, not yet
     * added) the size is kept as its minimum size instead.
     */
    public void setFABSize(int size) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.width = size;
            params.height = size;
            // Setting the params back asks the parent to lay the button out again.
            setLayoutParams(params);
        } else {
            // A minimum size is only a floor; params given later by a parent can still make the
            // button larger.
            setMinimumWidth(size);
            setMinimumHeight(size);
        }
    }

    /**
     * Icon width and height in pixels.
     */
    public void setIconSize(int size) {
        // The cast holds because init added the icon with FrameLayout params.
        LayoutParams params = (LayoutParams) mFABIconImageView.getLayoutParams();
        params.width = size;
        params.height = size;
        mFABIconImageView.setLayoutParams(params);
    }

    /**
     * Elevation in pixels.
     */
    public void setFABElevation(float elevation) {
        // ViewCompat applies the elevation where the platform supports it.
        ViewCompat.setElevation(this, elevation);
    }
}
