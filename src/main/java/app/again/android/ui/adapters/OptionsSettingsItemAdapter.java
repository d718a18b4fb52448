/*
 * Fills a list with TemporaryOption rows, each drawn with a settings item layout that is marked
 * selected when its id appears in the selection list. The options are copied in at construction.
 * setSelectedOptions only swaps the list reference without notifying the adapter, so rows show the
 * new selection only when they are next drawn.
 */
package app.again.android.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import app.again.android.R;
import app.again.android.models.appconfig.TemporaryOption;
import app.again.android.ui.customview.OnceSettingsOptionsItemLayout;

import java.util.List;

public class OptionsSettingsItemAdapter extends ArrayAdapter<TemporaryOption> {

    private List<TemporaryOption> mSelectedOptions;

    public OptionsSettingsItemAdapter(Context context, List<TemporaryOption> pOptions) {
        // The layout given to the base class is not used by getView, which inflates its own item
        // layout.
        super(context, android.R.layout.simple_list_item_1);
        super.addAll(pOptions);

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A recycled row is assumed to be the settings item layout that this adapter inflated
        // earlier.
        OnceSettingsOptionsItemLayout mOnceOptionsItemLayout = (OnceSettingsOptionsItemLayout) convertView;

        if (convertView == null) {
            String inflater = Context.LAYOUT_INFLATER_SERVICE;
            LayoutInflater li = (LayoutInflater) getContext().getSystemService(inflater);

            mOnceOptionsItemLayout = (OnceSettingsOptionsItemLayout) li.inflate(R.layout.widget_settings_options_item, parent, false);
        }

        final TemporaryOption temporaryOption = getItem(position);
        mOnceOptionsItemLayout.bind(temporaryOption);

        if(optionIsSelected(temporaryOption)) {
            mOnceOptionsItemLayout.setSelectedStringItem(true);
        } else {
            mOnceOptionsItemLayout.setSelectedStringItem(false);
        }

        return mOnceOptionsItemLayout;
    }


    /**
     * Compares by id rather than by reference, so different instances with equal ids count as
     * selected; a null selection list means nothing is selected.
     */
    private boolean optionIsSelected(TemporaryOption temporaryOption) {
        if(mSelectedOptions != null) {
            for(TemporaryOption selectedOption : mSelectedOptions) {
                if(selectedOption.getId().equals(temporaryOption.getId())){
                    return true;
                }
            }

        }
        return false;
    }

    public void setSelectedOptions(List<TemporaryOption> pSelectedKeys) {
        mSelectedOptions = pSelectedKeys;
    }

    /**
     * Returns 0 when no id matches, so a missing option looks like the first row.
     */
    public int getItemPosition(TemporaryOption pOption) {
        for (int i = 0; i < this.getCount(); i++) {
            TemporaryOption temporaryOption = getItem(i);
            if (pOption.getId().equals(temporaryOption.getId())) {
                return i;
            }
        }
        return 0;
    }

}
