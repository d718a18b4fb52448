/*
 * Builds the pages of a circular view pager of pictures given as URL strings, each inflated from
 * the layout resource passed in and configured by a Bundle with the URL, the picture source, the
 * clickable flag and the height scale factor. setPicturesData replaces the items, moves the pager
 * to page 1, stores the flags and notifies. Because getItemPosition marks every page stale, the
 * pager then rebuilds all pages with the new flags.
 */
package app.again.android.ui.adapters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.again.android.R;
import app.again.android.ui.adapters.cicularpageadapter.BaseCircularViewPagerAdapter;
import app.again.android.ui.customview.PictureRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class CircularPicturesAdapter extends BaseCircularViewPagerAdapter<String> {

    private LayoutInflater mLayoutInflater;
    private List<PictureRelativeLayout> mPictures = new ArrayList<>();
    private String mPictureSource;
    private boolean mPicturesClickable = false;
    private float mHeightScaleFactor = 1f;
    private int mLayoutResource;

    public CircularPicturesAdapter(LayoutInflater layoutInflater, List<String> picturePath, String pictureSource, int layoutResource) {
        super(picturePath);
        mLayoutInflater = layoutInflater;
        mPictureSource = pictureSource;
        mLayoutResource = layoutResource;
    }

    /**
     * The flags are stored before notifyDataSetChanged, so pages rebuilt by that call already read
     * the new clickable and scale values.
     */
    public void setPicturesData(ViewPager viewPager, List<String> picturePaths, boolean picturesClickable, float heightScaleFactor) {
        // populate pictures list
        setItems(picturePaths);
        // set initial position on the real first picture (from the second)
        viewPager.setCurrentItem(1, false);
        // check whether pictures is clickable
        mPicturesClickable = picturesClickable;
        // picture height scale factor
        mHeightScaleFactor = heightScaleFactor;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // With no items the count is 1 rather than 0, so the pager still has one page;
        // getViewForItem returns the no-photo layout for it because super.getCount() is 0.
        return super.getCount() == 0 ? 1 : super.getCount();
    }

    @Override
    protected View getViewForItem(String item) {
        // inflate view
        View view;
        if (item != null && super.getCount() > 0) {
            view = mLayoutInflater.inflate(mLayoutResource, null);
            // build bundle to init picture layout
            Bundle bundle = new Bundle();
            bundle.putString("KEY_PICTURE_URL", item);
            bundle.putString("KEY_PICTURE_SOURCE", mPictureSource);
            bundle.putBoolean("KEY_PICTURE_CLICKABLE", mPicturesClickable);
            bundle.putFloat("KEY_HEIGHT_SCALE_FACTOR", mHeightScaleFactor);
            //init the picture layout
            PictureRelativeLayout picture = (PictureRelativeLayout) view;
            picture.init(bundle);
            // Every built picture is appended, so each rebuild of the pages adds further entries
            // to this list.
            mPictures.add(picture);
        } else {
            view = mLayoutInflater.inflate(R.layout.fragment_no_photo, null);
        }
        return view;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE tells the ViewPager that every page is stale on notifyDataSetChanged, so
        // all pages are destroyed and recreated with the current items and flags.
        return POSITION_NONE;
    }
}
