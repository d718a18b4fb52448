/*
 * Supplies value-proposition pages to a circular pager, each page showing an icon loaded with
 * Fresco and a text. The count never drops below 1, so the pager always has at least one page.
 * getItemPosition returns POSITION_NONE, so every notifyDataSetChanged, including the one in
 * setValuePropositions, makes the pager rebuild all of its pages.
 */
package app.again.android.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.again.android.R;
import app.again.android.libs.utils.FrescoUtils;
import app.again.android.ui.adapters.cicularpageadapter.BaseCircularViewPagerAdapter;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class ValuePropositionsAdapter extends BaseCircularViewPagerAdapter<ValuePropositionsAdapter.ValueProposition> {

    private LayoutInflater mLayoutInflater;

    public ValuePropositionsAdapter(LayoutInflater pLayoutInflater, List<ValuePropositionsAdapter.ValueProposition> pValuePropositionsList) {
        super(pValuePropositionsList);
        mLayoutInflater = pLayoutInflater;
        // The list is passed to the base class before the inflater is stored.
        notifyDataSetChanged();
    }

    public void setValuePropositions(List<ValuePropositionsAdapter.ValueProposition> pValuePropositionsList){
        super.setItems(pValuePropositionsList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // An empty list still reports one page.
        if ( super.getCount() == 0 ){
            return 1;
        } else {
            return super.getCount();
        }
    }

    @Override
    protected View getViewForItem(ValuePropositionsAdapter.ValueProposition pItem){
        // Inflated without a parent; the icon is loaded from the resource id and the text is set
        // straight from the item.
        View view = mLayoutInflater.inflate(R.layout.widget_value_prosition,null);
        SimpleDraweeView iconView = (SimpleDraweeView) view.findViewById(R.id.mIconValueImageView);
        FrescoUtils.loadResource(pItem.valueIconResource,iconView);
        ((TextView) view.findViewById(R.id.mValueTextView)).setText(pItem.valueText);
        return view;
    }

    @Override
    public int getItemPosition(Object object) {
        // Never reports a page as unchanged, so pages are always recreated after a data change.
        return POSITION_NONE;
    }

    /**
     * One page's content: a drawable resource id for the icon and the text shown under it.
     */
    public static class ValueProposition {
        int valueIconResource;
        String valueText;

        public ValueProposition(int valueIconResource, String valueText){
            this.valueIconResource = valueIconResource;
            this.valueText = valueText;
        }
    }

}
