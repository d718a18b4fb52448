/*
 * Fills a list with key and text pairs taken from a map, each drawn with a string settings item
 * layout that is marked selected when its key is in the selected keys. setData rebuilds the items,
 * sorting them by key when the constructor asked for it. setSelectedKeys must be called before the
 * list is drawn, because getView reads the selection with no null check.
 */
package app.again.android.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import app.again.android.R;
import app.again.android.ui.customview.OnceSettingsStringItemLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class StringSettingsItemAdapter extends ArrayAdapter<StringSettingsItemAdapter.KeyValue> {

    private boolean mOrderByKeys;
    private List<String> mSelectedKeys;

    public StringSettingsItemAdapter(Context context, boolean pOrderByKeys) {
        // The layout given to the base class is not used by getView, which inflates its own item
        // layout.
        super(context, android.R.layout.simple_list_item_1);
        mOrderByKeys = pOrderByKeys;
    }

    /**
     * Replaces the items with the entries of the map, sorted by key if requested.
     *
     * @param pMapItems items to show, mapped by key
     */
    public void setData(Map<String, String> pMapItems) {
        // Clearing first makes setData a full replacement, not an addition.
        super.clear();

        List<String> keys = new ArrayList<>(pMapItems.keySet());
        if(mOrderByKeys) {
            // Natural String order is case-sensitive and compares digits as characters, so "b",
            // "a10" and "a2" end up as "a10", "a2", "b". Without sorting, the order is whatever
            // the map's key set gives.
            Collections.sort(keys);
        }
        for(String key: keys) {
            // The map value is the displayed text and the map key is the id, given in the order
            // that the KeyValue constructor expects.
            super.add(new KeyValue(pMapItems.get(key), key));
        }

        super.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A recycled row is assumed to be the string item layout that this adapter inflated
        // earlier.
        OnceSettingsStringItemLayout mOnceStringItemLayout = (OnceSettingsStringItemLayout) convertView;

        if (convertView == null) {
            String inflater = Context.LAYOUT_INFLATER_SERVICE;
            LayoutInflater li = (LayoutInflater) getContext().getSystemService(inflater);

            mOnceStringItemLayout = (OnceSettingsStringItemLayout) li.inflate(R.layout.widget_string_settings_item, parent, false);
        }

        final KeyValue keyValue = getItem(position);
        mOnceStringItemLayout.setStringAndKey(keyValue.text, keyValue.key);

        // Matches keys with equals, so a key counts as selected only when an equal string is in
        // the list.
        if(mSelectedKeys.contains(keyValue.key)) {
            mOnceStringItemLayout.setSelectedStringItem(true);
        } else {
            mOnceStringItemLayout.setSelectedStringItem(false);
        }

        return mOnceStringItemLayout;
    }

    public void setSelectedKeys(List<String> pSelectedKeys) {
        mSelectedKeys = pSelectedKeys;
    }

    /**
     * Returns 0 when no key matches, so a missing key looks like the first row.
     */
    public int getItemPosition(String pKey) {
        for (int i = 0; i < this.getCount(); i++) {
            KeyValue keyValue = getItem(i);
            if (keyValue.key.equals(pKey)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Pairs displayed text with the key used for selection and position lookups.
     */
    public static class KeyValue {
        public String text;
        public String key;

        public KeyValue(String text, String key){
            this.key = key;
            this.text = text;
        }
    }

}
