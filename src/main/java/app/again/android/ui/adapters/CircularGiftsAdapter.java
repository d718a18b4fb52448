/*
 * Builds the pages of a circular view pager that shows gift pictures: getViewForItem inflates a
 * gift picture layout for each item and configures it through a Bundle. The Bundle holds the
 * gift's picture URL, the fixed display width given at construction and a height scale factor of
 * zero. A null item, or an empty item list, gets the no-photo layout instead.
 */
package app.again.android.ui.adapters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import app.again.android.R;
import app.again.android.models.appconfig.MessageExtra;
import app.again.android.ui.adapters.cicularpageadapter.BaseCircularViewPagerAdapter;
import app.again.android.ui.customview.PictureRelativeLayout;

import java.util.List;

public class CircularGiftsAdapter extends BaseCircularViewPagerAdapter<MessageExtra> {

    private final LayoutInflater mLayoutInflater;
    private final int mGiftsDisplayWidth;

    public CircularGiftsAdapter(LayoutInflater layoutInflater, List<MessageExtra> gifts, int giftsDisplayWidth) {
        super(gifts);
        this.mLayoutInflater = layoutInflater;
        this.mGiftsDisplayWidth = giftsDisplayWidth;
    }

    @Override
    protected View getViewForItem(MessageExtra item) {
        // inflate view
        View view;
        if (item != null && super.getCount() > 0) {
            view = mLayoutInflater.inflate(R.layout.widget_picture_gift, null);
            // build bundle to init picture layout
            Bundle bundle = new Bundle();
            // picture url
            bundle.putString("KEY_PICTURE_URL", item.getPictureUrl());
            // picture display width
            bundle.putInt("KEY_PICTURE_WIDTH", mGiftsDisplayWidth);
            // height scale factor
            bundle.putFloat("KEY_HEIGHT_SCALE_FACTOR", 0);
            //init the picture layout
            PictureRelativeLayout picture = (PictureRelativeLayout) view;
            // The cast requires the root view of widget_picture_gift to be a
            // PictureRelativeLayout; any other root throws ClassCastException here.
            picture.init(bundle);
        } else {
            view = mLayoutInflater.inflate(R.layout.fragment_no_photo, null);
        }

        return view;
    }
}
