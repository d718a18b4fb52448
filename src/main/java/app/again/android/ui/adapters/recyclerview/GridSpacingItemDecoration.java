package app.again.android.ui.adapters.recyclerview;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adds spacing around the items of a grid
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int mSpanCount;
    private int mSpacing;

    public GridSpacingItemDecoration(int spanCount, int spacing) {
        this.mSpanCount = spanCount;
        this.mSpacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        // Example with span 3 and spacing 12: column 0 gets 12 left and 6 right, column 2 gets 6
        // left and 12 right, so neighbours add up to 12 between items.
        int column = position % mSpanCount; // item column

        if (column % mSpanCount == 0) { // first column
            outRect.left = mSpacing;
            outRect.right = mSpacing / 2;
        } else if (column % mSpanCount == mSpanCount - 1) { // last column among span
            outRect.left = mSpacing / 2;
            outRect.right = mSpacing;
        } else { // column in the middle
            outRect.left = mSpacing / 2;
            outRect.right = mSpacing / 2;
        }

        // Only the first row gets top spacing; every row gets bottom spacing, so rows are spacing
        // apart.
        if (position < mSpanCount) { // top edge
            outRect.top = mSpacing;
        }

        outRect.bottom = mSpacing; // item bottom
    }
}
