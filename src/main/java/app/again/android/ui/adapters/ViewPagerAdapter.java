/*
 * Feeds a ViewPager from an ordered list of ready views, each view being both the page and the key
 * the pager tracks it by. instantiateItem adds the stored view to the container and destroyItem
 * removes it, so views are reused as they are rather than inflated. Views can only be appended,
 * each append refreshing the pager.
 */
package app.again.android.ui.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter over views added one by one; each view is its own page.
 */
public class ViewPagerAdapter extends PagerAdapter {

    /**
     * Page order is list order; a view's index is its page position.
     */
    private final List<View> mViews = new ArrayList<>();

    /**
     * Views no longer in the list are dropped from the pager.
     */
    @Override
    public int getItemPosition(Object object) {
        // View does not override equals, so the lookup is by identity; a view still in the list
        // keeps its current index.
        int index = mViews.indexOf(object);
        if (index == -1) {
            return POSITION_NONE;
        } else {
            return index;
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mViews.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view from the container; it stays in the list and is added again when
        // its page comes back.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return mViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Holds because instantiateItem returns the view itself as the key.
        return view == object;
    }

    /**
     * Appends the view as the last page and notifies the pager; returns its position.
     */
    public int addView(View view) {
        mViews.add(view);
        notifyDataSetChanged();
        // Returns the new index, e.g. the third view added returns 2.
        return mViews.size() - 1;
    }

    public View getView(int position) {
        return mViews.get(position);
    }
}
