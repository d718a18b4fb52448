package app.again.android.ui.fragments.rating;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * {@link LinearLayoutManager} with scroll disabled.
 */
public final class LinearLayoutScrollDisableManager extends LinearLayoutManager {

    private final Context context;
    public final Context getContext() {
        return this.context;
    }

    public LinearLayoutScrollDisableManager(Context context) {
        super(context);

        this.context = context;

        // -1 is not positive, so getExtraLayoutSpace returns the default of 600 until a positive
        // value is set.
        this.extraLayoutSpace = -1;
    }

    private int extraLayoutSpace;
    /** Sets the extra layout space in pixels; values of zero or less fall back to the default. */
    public final void setExtraLayoutSpace(int extraLayoutSpace) {
        this.extraLayoutSpace = extraLayoutSpace;
    }

    @Override
    public final int getExtraLayoutSpace(RecyclerView.State state) {
        // Zero or negative settings both fall back to 600 pixels of extra off-screen layout.
        return this.extraLayoutSpace > 0 ? this.extraLayoutSpace : 600;
    }

    /**
     * Both directions report no scrolling, so the list scrolls neither by touch nor by fling.
     */
    @Override
    public final boolean canScrollVertically() {
        return false;
    }

    @Override
    public final boolean canScrollHorizontally() {
        return false;
    }
}
