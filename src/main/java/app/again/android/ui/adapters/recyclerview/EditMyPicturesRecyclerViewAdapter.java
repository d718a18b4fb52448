/*
 * Lists editable pictures in OnceMyPictureItem rows. Binding flags the row at position 0 and the
 * one selected row, and a row click reports the item that row's view holds. The list can be
 * replaced whole, reordered by drag through ItemTouchHelperListener or by moving an item to the
 * front, and read back as the non-null PictureData in current order. Selection is kept by position
 * only, in mSelected.
 */
package app.again.android.ui.adapters.recyclerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.again.android.R;
import app.again.android.models.match.PictureData;
import app.again.android.models.user.PictureItemContent;
import app.again.android.ui.customview.OnceMyPictureItem;

import java.util.ArrayList;
import java.util.List;

public class EditMyPicturesRecyclerViewAdapter extends RecyclerView.Adapter<EditMyPicturesRecyclerViewAdapter.ViewHolder> implements ItemTouchHelperListener {

    public interface OnItemClickListener {
        void onItemCliked(View view, Object item);
    }

    public static final int NO_SELECTION = -1;

    private List<PictureItemContent> mPicturesItems;
    private int mPictureSize;
    /**
     * NO_SELECTION (-1) means no row is selected, and setSelected toggles between it and a row.
     */
    private int mSelected = NO_SELECTION;
    private OnItemClickListener mOnItemClickListener;

    public EditMyPicturesRecyclerViewAdapter(int pictureSize) {
        mPicturesItems = new ArrayList<>();
        mPictureSize = pictureSize;
    }

    @Override
    public EditMyPicturesRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        OnceMyPictureItem view = (OnceMyPictureItem) LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_edit_my_pictures_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EditMyPicturesRecyclerViewAdapter.ViewHolder holder, int position) {
        holder.onceMyPictureItem.bind(mPicturesItems.get(position), mPictureSize, position == 0, mSelected == position);
    }

    @Override
    public int getItemCount() {
        return Math.max(0, mPicturesItems.size());
    }

    public PictureItemContent getPicturePictureItemContent(int i) {
        return mPicturesItems.get(i);
    }

    public void updatePicturesList(List<PictureItemContent> items) {
        int totalItems = mPicturesItems == null ? 0 : mPicturesItems.size();
        // The adapter keeps the given list itself, so later moves, removals and clear change the
        // caller's list too. Replacing 5 rows with 3 redraws rows 0 to 2 and removes 2 rows from
        // index 3. Replacing 3 with 5 redraws 3 rows and inserts 2 at index 3. Equal sizes insert
        // a range of zero.
        mPicturesItems = items;

        // From an empty list a full refresh is used; otherwise the rows both lists have are
        // redrawn, and the rows that the new list lacks or adds are removed or inserted.
        if (totalItems == 0) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeChanged(0, Math.min(totalItems, mPicturesItems.size()));
            if (totalItems > mPicturesItems.size()) {
                notifyItemRangeRemoved(mPicturesItems.size(), totalItems - mPicturesItems.size());
            } else {
                notifyItemRangeInserted(totalItems, mPicturesItems.size() - totalItems);
            }
        }
    }

    public ArrayList<PictureData> getPicturesList() {
        ArrayList<PictureData> pictureDataArrayList = new ArrayList<PictureData>();
        for (PictureItemContent item : mPicturesItems) {
            if (item.pictureData != null) {
                pictureDataArrayList.add(item.pictureData);
            }
        }

        return pictureDataArrayList;
    }

    public int movePictureItemFirst(PictureItemContent pictureItemContent) {

        // The item must be in the list: indexOf gives -1 otherwise, and remove(-1) throws. Rows 0
        // to index - 1 each shift down by one.
        int index = mPicturesItems.indexOf(pictureItemContent);
        mPicturesItems.remove(index);
        mPicturesItems.add(0, pictureItemContent);
        notifyItemMoved(index, 0);
        // setSelected toggles, so if row 0 was already selected this clears the selection.
        setSelected(0);

        return index;
    }

    public int getItemPosition(PictureItemContent pictureItemContent) {
        return mPicturesItems.indexOf(pictureItemContent);
    }

    public void clear() {
        mPicturesItems.clear();
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {


        public OnceMyPictureItem onceMyPictureItem;

        public ViewHolder(View view) {
            super(view);
            onceMyPictureItem = (OnceMyPictureItem) view;
            onceMyPictureItem.setOnClickListener((v) -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemCliked(v, onceMyPictureItem.getMyPictureItem());
                }
            });
        }
    }

    public void setSelected(int position) {

        int previousSelection = mSelected;

        // With row 2 selected, setSelected(5) selects 5 and redraws rows 2 and 5. Calling
        // setSelected(5) again clears the selection and redraws only row 5.
        // setSelected(NO_SELECTION) clears it and redraws the old row.
        if (position == mSelected) {
            // If selected are clicked again, unselect it
            mSelected = NO_SELECTION;
        } else {
            mSelected = position;
        }

        if (previousSelection != NO_SELECTION) {
            notifyItemChanged(previousSelection);
        }

        if (position != previousSelection && position != NO_SELECTION) {
            notifyItemChanged(position);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        if (fromPosition < 0 || toPosition < 0 || fromPosition >= mPicturesItems.size() || toPosition >= mPicturesItems.size()) {
            return;
        }

        // Rows without pictureData are never dragged. A row that has it is taken out and put back
        // at toPosition, so moving 0 to 2 in A, B, C gives B, C, A.
        if (mPicturesItems.get(fromPosition).pictureData != null) {
            mPicturesItems.add(toPosition, mPicturesItems.remove(fromPosition));
            notifyItemMoved(fromPosition, toPosition);
        }
    }

    @Override
    public void onItemDismiss(int position) {
        // position must be a current row, since List.remove throws otherwise.
        mPicturesItems.remove(position);
        notifyItemRemoved(position);
    }
}
