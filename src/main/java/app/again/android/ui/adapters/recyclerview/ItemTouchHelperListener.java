/*
 * Callbacks that an adapter implements to reorder or remove rows by position.
 */
package app.again.android.ui.adapters.recyclerview;

public interface ItemTouchHelperListener {
    void onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
