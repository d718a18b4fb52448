/*
 * Listens to page changes on a circular pager and moves it, without animation, from a fake edge
 * page to the matching real page. Events go to one optional listener with positions shifted down
 * by one, so they index the real items. The pager must have an adapter whenever a page is
 * selected, since the last position is read from it.
 */
package app.again.android.ui.adapters.cicularpageadapter;

import androidx.viewpager.widget.ViewPager;

/**
 * Circular viewpager: jumps from the fake edge pages to the real ones
 */
public class CircularViewPagerHandler implements ViewPager.OnPageChangeListener {

    public static final int SET_ITEM_DELAY = 300;

    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mListener;

    public CircularViewPagerHandler(final ViewPager viewPager) {
        mViewPager = viewPager;
        mViewPager.setCurrentItem(1, false);
    }

    public void setOnPageChangeListener(final ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void onPageSelected(final int position) {
        // A fake edge page jumps to its real page, and that jump notifies the listener itself.
        final int lastPosition = mViewPager.getAdapter().getCount() - 1;
        // With 3 items the count is 5, so the last position is 4. Landing on 4 jumps to 1 and the
        // listener gets 0; landing on 0 jumps to 3 and the listener gets 2.
        handleSetCurrentItem(position);
        if (position != 0 && position != lastPosition) {
            invokeOnPageSelected(position);
        }
    }

    private void handleSetCurrentItem(final int position) {

        final int lastPosition = mViewPager.getAdapter().getCount() - 1;

        if (position == 0) {
            mViewPager.setCurrentItem(lastPosition - 1, false);
        } else if (position == lastPosition) {
            mViewPager.setCurrentItem(1, false);
        }
    }

    private void invokeOnPageSelected(final int position) {
        if (mListener != null) {
            mListener.onPageSelected(position - 1);
        }
    }

    @Override
    public void onPageScrollStateChanged(final int state) {
        invokeOnPageScrollStateChanged(state);
    }

    private void invokeOnPageScrollStateChanged(final int state) {
        if (mListener != null) {
            mListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(final int position, final float offset, final int offsetPixels) {
        invokeOnPageScrolled(position, offset, offsetPixels);
    }

    private void invokeOnPageScrolled(final int position, final float offset, final int offsetPixels) {
        if (mListener != null) {
            // While on the fake page 0 the listener sees position -1.
            mListener.onPageScrolled(position - 1, offset, offsetPixels);
        }
    }

}
