package app.again.android.ui.adapters.recyclerview;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;

public class ItemTouchCallback extends ItemTouchHelper.Callback {

    private ItemTouchHelperListener mItemTouchHelperListeners;

    public void addListener(ItemTouchHelperListener itemTouchHelperListener) {
        mItemTouchHelperListeners = itemTouchHelperListener;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Drag is allowed in all four directions so a grid item can move anywhere.
        final int dragFlags = 15; // up | down | left | right
        // Swipe flags are set, but isItemViewSwipeEnabled returns false, so swiping never starts.
        final int swipeFlags = 48; // start | end
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // The source position goes in as fromPosition and the target as toPosition; the adapter
        // moves whatever is at the first argument.
        mItemTouchHelperListeners.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        mItemTouchHelperListeners.onItemDismiss(viewHolder.getAdapterPosition());
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }
}
