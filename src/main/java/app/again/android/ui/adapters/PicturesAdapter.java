/*
 * Pages through picture URLs in a ViewPager, building a picture layout for each page and giving it
 * its URL, clickability and height scale through a Bundle. With no URLs it reports a single page
 * and shows a no-photo layout instead. setPicturesData swaps all three settings and sends the
 * pager back to the first page.
 */
package app.again.android.ui.adapters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.again.android.R;
import app.again.android.ui.customview.PictureRelativeLayout;

import java.util.List;

public class PicturesAdapter extends PagerAdapter {

    private LayoutInflater mLayoutInflater;
    private List<String> mPicturesUrl;
    private boolean mPicturesClickable = false;
    /**
     * A scale of 1 is the default until setPicturesData supplies another value.
     */
    private float mheightScaleFactor = 1f;

    public PicturesAdapter(LayoutInflater pLayoutInflater) {
        mLayoutInflater = pLayoutInflater;
    }

    /**
     * After the data changes, jumps to the first page without animation.
     */
    public void setPicturesData(ViewPager viewPager, List<String> pPictures, boolean pClickable, float pHeightScaleFactor){
        // The list reference is stored as given, not copied.
        mPicturesUrl = pPictures;
        mPicturesClickable = pClickable;
        mheightScaleFactor = pHeightScaleFactor;
        notifyDataSetChanged();
        viewPager.setCurrentItem(0, false);
    }

    @Override
    public int getItemPosition(Object object) {
        int index = mPicturesUrl.indexOf (object);
        if (index == -1) {
            return POSITION_NONE;
        } else {
            return index;
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position){
        View view;
        // Matches getCount, which reports one page for a null or empty list, so that page gets the
        // placeholder layout.
        if(mPicturesUrl == null || mPicturesUrl.size() <= 0){
            // Inflated without a parent and attached to the container just below.
            view = mLayoutInflater.inflate(R.layout.fragment_no_photo,null);
        } else {
            view = mLayoutInflater.inflate(R.layout.widget_picture,null);

            Bundle bundle = new Bundle();
            bundle.putString("KEY_PICTURE_URL", mPicturesUrl.get(position));
            bundle.putBoolean("KEY_PICTURE_CLICKABLE", mPicturesClickable);
            bundle.putFloat("KEY_HEIGHT_SCALE_FACTOR", mheightScaleFactor);
            ((PictureRelativeLayout) view).init(bundle);
        }
        // The view itself is returned as the page key, which isViewFromObject and destroyItem rely
        // on.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    @Override
    public int getCount() {
        // A null or empty list gives 1 page for the placeholder, and three URLs give 3 pages.
        return mPicturesUrl == null || mPicturesUrl.size() == 0 ? 1 : mPicturesUrl.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return (view == object);
    }

}
