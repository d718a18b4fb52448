/*
 * Follows one ViewPager: page selections and adapter swaps come from the pager, data changes from
 * its current adapter, and each remeasures and redraws the view. Both size and drawing come from
 * getRealCount and getRealCurrentItem, which map pager positions onto real pages. Dots sit in a
 * row centred inside the padding, the current one in the fill colour and the others in the page
 * colour.
 */
package app.again.android.ui.customview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.again.android.R;

/**
 * A row of dots, one per real page of a circular pager (see CircularViewPagerHandler), with the
 * current page's dot filled. A pager of more than two pages is taken to have a fake page at each
 * end.
 */
public class CircularCirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    /**
     * Dot radius in dp; init converts it to pixels, e.g. 3 dp at density 2 gives 6 px.
     */
    private static final float RADIUS_DP = 3f;

    private final Paint mPagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mRadius;

    private ViewPager mViewPager;
    /**
     * The adapter the observer is registered with, kept so it can be unregistered when the pager's
     * adapter changes.
     */
    private PagerAdapter mObservedAdapter;

    /**
     * Redraws when the observed adapter's pages change.
     */
    private final DataSetObserver mDataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // The page count may change, so size is remeasured as well as redrawn.
            requestLayout();
            invalidate();
        }
    };

    /**
     * Moves the observer to the pager's new adapter.
     */
    private final ViewPager.OnAdapterChangeListener mAdapterChangeListener =
            (viewPager, oldAdapter, newAdapter) -> observeAdapter(newAdapter);

    public CircularCirclePageIndicator(Context context) {
        super(context);
        init();
    }

    public CircularCirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircularCirclePageIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mRadius = RADIUS_DP * getResources().getDisplayMetrics().density;
        mPagePaint.setStyle(Paint.Style.FILL);
        mPagePaint.setColor(ContextCompat.getColor(getContext(), R.color.translucent_white));
        mFillPaint.setStyle(Paint.Style.FILL);
        mFillPaint.setColor(ContextCompat.getColor(getContext(), R.color.com_once_color_white));
    }

    /**
     * Follows the pager's page changes and its adapter's data changes; the adapter may be set or
     * replaced later.
     */
    public void setViewPager(ViewPager viewPager) {
        // The same pager returns early so its listeners are not added twice.
        if (mViewPager == viewPager) {
            return;
        }
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
            mViewPager.removeOnAdapterChangeListener(mAdapterChangeListener);
        }
        mViewPager = viewPager;
        mViewPager.addOnPageChangeListener(this);
        mViewPager.addOnAdapterChangeListener(mAdapterChangeListener);
        // The pager may have no adapter yet; the adapter change listener picks it up once set.
        observeAdapter(mViewPager.getAdapter());
    }

    private void observeAdapter(PagerAdapter adapter) {
        // Unregisters first so the old adapter no longer triggers redraws.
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

    /**
     * The number of real pages: the pager's count without its two fake pages.
     */
    private int getRealCount() {
        PagerAdapter adapter = mViewPager != null ? mViewPager.getAdapter() : null;
        if (adapter == null) {
            return 0;
        }
        int count = adapter.getCount();
        // e.g. 5 pages give 3 real ones; with 2 pages or fewer every page counts as real.
        return count > 2 ? count - 2 : count;
    }

    /**
     * The real index of the pager's current page; the fake pages stand for the last and the
     * first real page.
     */
    private int getRealCurrentItem() {
        int realCount = getRealCount();
        if (realCount == 0) {
            return 0;
        }
        int position = mViewPager.getCurrentItem();
        if (mViewPager.getAdapter().getCount() > 2) {
            // e.g. 3 real pages in 5: position 0, a fake, maps to 2; position 1 to 0; position 4,
            // a fake, to 0.
            return (position - 1 + realCount) % realCount;
        }
        // Without fake pages the position is used as is, capped at the last dot.
        return Math.min(position, realCount - 1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getRealCount();
        // Dots are one diameter apart, e.g. 3 dots of radius r take 5 diameters.
        int width = (int) (getPaddingLeft() + getPaddingRight() + (count > 0 ? (2 * count - 1) * 2 * mRadius : 0) + 1);
        int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * mRadius + 1);
        // resolveSize lets the parent's spec cap or override the wanted size.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getRealCount();
        if (count == 0) {
            return;
        }
        int current = getRealCurrentItem();
        // The same row width as in onMeasure, without the rounding pixel.
        float rowWidth = (2 * count - 1) * 2 * mRadius;
        // Centres the row horizontally inside the padded area.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - rowWidth) / 2;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            // Centres are 4 radii apart, one diameter of dot plus one of gap, e.g. radius 6 puts
            // them 24 px apart.
            float centerX = left + mRadius + i * 4 * mRadius;
            canvas.drawCircle(centerX, centerY, mRadius, i == current ? mFillPaint : mPagePaint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Redraws so the filled dot follows the newly selected page.
        requestLayout();
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
