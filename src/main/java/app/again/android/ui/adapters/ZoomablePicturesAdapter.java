/*
 * Shows a list of picture URLs as zoomable pages in the circular pager. Each page inflates one
 * zoomable view and streams its picture through FrescoUtils in a square of mPictureWidth. An empty
 * list still gives one page, which the base class builds with null data.
 */
package app.again.android.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.again.android.R;
import app.again.android.libs.utils.FrescoUtils;
import app.again.android.ui.adapters.cicularpageadapter.BaseCircularViewPagerAdapter;

import com.facebook.fresco.zoomable.ZoomableDraweeViewSupport;

import java.util.List;

public class ZoomablePicturesAdapter extends BaseCircularViewPagerAdapter<String> {

    private LayoutInflater mLayoutInflater;
    private int mPictureWidth;

    public ZoomablePicturesAdapter(LayoutInflater layoutInflater, List<String> items, int pictureWidth) {
        super(items);
        mLayoutInflater = layoutInflater;
        mPictureWidth = pictureWidth;
    }

    public void setPicturesData(ViewPager viewPager, List<String> items) {
        setItems(items);

        // Position 1 is the first real picture when there are two or more, because position 0 is
        // the fake copy of the last one.
        viewPager.setCurrentItem(1, false);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (super.getCount() == 0) {
            return 1;
        } else {
            return super.getCount();
        }
    }

    @Override
    protected View getViewForItem(String data) {
        ZoomableDraweeViewSupport zoomableDraweeViewSupport = (ZoomableDraweeViewSupport) mLayoutInflater.inflate(R.layout.widget_zoom_picture, null);
        FrescoUtils.stream(data, zoomableDraweeViewSupport, mPictureWidth, mPictureWidth);
        return zoomableDraweeViewSupport;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE: always recreate the pages
        return -2;
    }
}
