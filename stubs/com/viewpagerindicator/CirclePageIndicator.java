/*
 * Stands in for com.viewpagerindicator.CirclePageIndicator (Jake Wharton's ViewPagerIndicator
 * 2.4.1), which Maven Central serves only as an apklib of sources or as a build whose
 * setViewPager takes android.support.v4.view.ViewPager, so it cannot take the app's AndroidX
 * ViewPager. A row of circles, one per page of the pager, with the current page's circle filled;
 * colours and radius are the real one's defaults.
 */
package com.viewpagerindicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Shows which page of a ViewPager is current.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private static final int FILL_COLOR = 0xffffffff;
    private static final int STROKE_COLOR = 0xffdddddd;

    private final Paint mPaintStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;

    private ViewPager mViewPager;
    private PagerAdapter mObservedAdapter;
    private int mCurrentPage;

    private final DataSetObserver mDataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            requestLayout();
            invalidate();
        }
    };

    private final ViewPager.OnAdapterChangeListener mAdapterChangeListener =
            (viewPager, oldAdapter, newAdapter) -> observeAdapter(newAdapter);

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = getResources().getDisplayMetrics().density;
        mRadius = 3 * density;
        mPaintStroke.setStyle(Paint.Style.STROKE);
        mPaintStroke.setColor(STROKE_COLOR);
        mPaintStroke.setStrokeWidth(density);
        mPaintFill.setStyle(Paint.Style.FILL);
        mPaintFill.setColor(FILL_COLOR);
    }

    /**
     * Follows the pager's page changes and its adapter's data.
     */
    public void setViewPager(ViewPager view) {
        if (mViewPager == view) {
            return;
        }
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
            mViewPager.removeOnAdapterChangeListener(mAdapterChangeListener);
        }
        if (view.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        mViewPager = view;
        mViewPager.addOnPageChangeListener(this);
        mViewPager.addOnAdapterChangeListener(mAdapterChangeListener);
        mCurrentPage = mViewPager.getCurrentItem();
        observeAdapter(mViewPager.getAdapter());
    }

    /**
     * Moves the pager, and so this indicator, to the page.
     */
    public void setCurrentItem(int item) {
        if (mViewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        mViewPager.setCurrentItem(item);
        mCurrentPage = item;
        invalidate();
    }

    private void observeAdapter(PagerAdapter adapter) {
        if (mObservedAdapter != null) {
            mObservedAdapter.unregisterDataSetObserver(mDataSetObserver);
        }
        mObservedAdapter = adapter;
        if (mObservedAdapter != null) {
            mObservedAdapter.registerDataSetObserver(mDataSetObserver);
        }
        requestLayout();
        invalidate();
    }

    private int getCount() {
        return mViewPager != null && mViewPager.getAdapter() != null ? mViewPager.getAdapter().getCount() : 0;
    }

    /**
     * Ignored in this stub, so the filled circle jumps on page selection; ViewPagerIndicator's
     * moves it along with the scroll unless snapping is set.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getCount();
        // Circles are one diameter apart: n circles take (2n - 1) diameters.
        int width = (int) (getPaddingLeft() + getPaddingRight() + (count > 0 ? (2 * count - 1) * 2 * mRadius : 0) + 1);
        int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * mRadius + 1);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        if (count == 0) {
            return;
        }
        float rowWidth = (2 * count - 1) * 2 * mRadius;
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - rowWidth) / 2 + mRadius;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            // Centres here are four radii apart; ViewPagerIndicator's are three, leaving a gap of
            // one radius between circles.
            float centerX = left + i * 4 * mRadius;
            canvas.drawCircle(centerX, centerY, mRadius, i == mCurrentPage ? mPaintFill : mPaintStroke);
        }
    }
}
