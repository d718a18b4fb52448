/*
 * Feeds the education rows of a list view: each row is a FillEducationInfoItemLinearLayout bound
 * to its position, to the Education at that position and to the shared spinner adapter given at
 * construction.
 */
package app.again.android.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import app.again.android.R;
import app.again.android.models.Education;
import app.again.android.ui.activities.profile.FillEducationInfoActivity;
import app.again.android.ui.customview.FillEducationInfoItemLinearLayout;

public class EducationAdapter extends ArrayAdapter<Education> {
    private Context mContext;
    private ArrayAdapter<FillEducationInfoActivity.SpinnerEducationContent> mSpinnerAdapter;

    public EducationAdapter(Context context, ArrayAdapter<FillEducationInfoActivity.SpinnerEducationContent> spinnerAdapter) {
        super(context, android.R.layout.simple_list_item_1);
        mContext = context;
        mSpinnerAdapter = spinnerAdapter;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A recycled row is reused as it is, which requires every view passed back to be this item
        // layout; only when there is none is a new row inflated, without attaching it to the
        // parent.
        FillEducationInfoItemLinearLayout educationItem = (FillEducationInfoItemLinearLayout) view;

        if (view == null) {
            educationItem = (FillEducationInfoItemLinearLayout) LayoutInflater.from(mContext)
                    .inflate(R.layout.widget_fill_education_info_item, parent, false);
        }

        Education education = getItem(position);
        educationItem.bind(position, mSpinnerAdapter, education);

        return educationItem;
    }
}
