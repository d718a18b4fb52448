/*
 * Builds a fixed row of star views in code at construction and maps a quality value onto how many
 * of them are selected. Nothing is inflated, so every constructor runs init.
 */
package app.again.android.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.again.android.R;
import app.again.android.libs.utils.Constants;

/**
 * A row of stars showing the matching quality: out of MAX_MATCHING_QUALITY_RATIO, in fifths.
 */
public class OnceMatchingQualityLinearLayout extends LinearLayout {

    private static final int STAR_COUNT = 5;

    /**
     * Stored as given, before clamping, so getMatchingQuality returns the raw value.
     */
    private float mMatchingQuality;

    public OnceMatchingQualityLinearLayout(Context context) {
        super(context);
        init();
    }

    public OnceMatchingQualityLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OnceMatchingQualityLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.HORIZONTAL);
        int starSize = getResources().getDimensionPixelSize(R.dimen.icon_small);
        for (int i = 0; i < STAR_COUNT; i++) {
            addView(new OnceStarImageView(getContext()), new LayoutParams(starSize, starSize));
        }
    }

    public float getMatchingQuality() {
        return mMatchingQuality;
    }

    /**
     * Selects one star per fifth of the maximum, rounded: with a maximum of 100, 50 selects 3 stars
     * and 0 none.
     */
    public void setMatchingQuality(float matchingQuality) {
        mMatchingQuality = matchingQuality;
        // The product is a float, so the division is not an integer one: 0.7 of the maximum gives
        // 3.5, which Math.round turns into 4.
        int selectedStars = Math.round(matchingQuality * STAR_COUNT / Constants.MAX_MATCHING_QUALITY_RATIO);
        // Values below 0 or above the maximum are clamped to between 0 and 5 stars.
        selectedStars = Math.max(0, Math.min(STAR_COUNT, selectedStars));
        for (int i = 0; i < getChildCount(); i++) {
            // Stars at index 0 up to selectedStars minus one are selected and the rest cleared, so
            // a lower value unselects stars left on from before.
            getChildAt(i).setSelected(i < selectedStars);
        }
    }
}
