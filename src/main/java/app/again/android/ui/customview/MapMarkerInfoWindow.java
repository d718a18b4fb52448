/*
 * Supplies one inflated view as the whole info window for every marker on a GoogleMap. The map
 * asks getInfoWindow first and uses getInfoContents only when that returns null, so here the
 * custom view always replaces the default frame.
 */
package app.again.android.ui.customview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import app.again.android.R;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

/**
 * Window of the location marker on the pick location map. It tells the user to tap it to keep
 * the marker's position; the tap itself reaches the map's info window click listener.
 */
public class MapMarkerInfoWindow implements GoogleMap.InfoWindowAdapter {

    private final View mInfoWindowView;

    public MapMarkerInfoWindow(Context context) {
        // Inflated once with no parent and reused for every marker for as long as the adapter
        // lives.
        mInfoWindowView = LayoutInflater.from(context).inflate(R.layout.widget_map_marker_info_window, null);
    }

    /**
     * The same view serves every marker, in place of the default window frame.
     */
    @Override
    public View getInfoWindow(Marker marker) {
        return mInfoWindowView;
    }

    /**
     * Not used, since getInfoWindow gives the whole window.
     */
    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }
}
