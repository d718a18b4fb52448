/*
 * Adapts a list to a ViewPager that wraps around. With two or more items it reports two extra
 * pages: a copy of the last item at position 0 and a copy of the first at the end, so real item i
 * sits at position i + 1. Each page is a new View from getViewForItem, added to the container and
 * removed on destroy, and that View is also the page's key object.
 */
package app.again.android.ui.adapters.cicularpageadapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Base adapter to fill the CircularViewPagerHandler thing
 */
public abstract class BaseCircularViewPagerAdapter<T> extends PagerAdapter {

    protected List<T> mItems;


    public BaseCircularViewPagerAdapter(List<T> items) {
        mItems = items;
    }

    protected abstract View getViewForItem(T item);

    @Override
    public int getItemPosition(Object object) {
        int index = mItems.indexOf(object);
        if (index == -1) {
            // POSITION_NONE
            return -2;
        } else {
            return index;
        }
    }

    @Override
    public boolean isViewFromObject(final View view, final Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        int total = mItems != null ? mItems.size() : 0;

        View view;

        if (mItems == null || mItems.size() == 0) {
            view = getViewForItem(null);
        } else {
            // With 3 items the count is 5. Position 0 shows item 2, position 4 shows item 0 (total
            // is raised to 4 before the compare), and positions 1 to 3 show items 0 to 2. A single
            // item gives a count of 1, so position 0 shows it.
            if (position == 0) {
                view = getViewForItem(mItems.get(total - 1));
            } else if (++total == position && mItems != null) {
                view = getViewForItem(mItems.get(0));
            } else {
                view = getViewForItem(mItems.get(position - 1));
            }
        }

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        if (mItems == null) {
            return 0;
        } else {
            final int size = mItems.size();
            return (size > 1) ? size + 2 : size;
        }
    }

    public int getCountWithoutFakePages() {
        return mItems.size();
    }

    public void setItems(List<T> items) {
        mItems = items;
        notifyDataSetChanged();
    }

    public T getItem(int index) {
        return (mItems != null && mItems.size() > index) ? mItems.get(index) : null;
    }

}
