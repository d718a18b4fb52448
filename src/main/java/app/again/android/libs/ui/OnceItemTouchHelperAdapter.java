/*
 * Callbacks for moving an item between two list positions and for dismissing one.
 */
package app.again.android.libs.ui;

public interface OnceItemTouchHelperAdapter {
    void onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
