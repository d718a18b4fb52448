/*
 * Lists rated profiles as cards in a OnceAdapter, with every item using the favourite-profile card
 * layout and a RatedProfileViewHolder built from this adapter's RatedProfileType and Delegate.
 * takeItems replaces the whole list and refreshes every row.
 */
package app.again.android.ui.adapters;

import android.view.View;

import app.again.android.R;
import app.again.android.libs.ui.OnceAdapter;
import app.again.android.libs.ui.OnceViewHolder;
import app.again.android.models.UserRating;
import app.again.android.ui.viewholders.profile.RatedProfileViewHolder;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class RatedProfileAdapter extends OnceAdapter<UserRating> {
    private final RatedProfileType type;
    private final Delegate delegate;

    public final RatedProfileType getType() {
        return type;
    }

    public final Delegate getDelegate() {
        return delegate;
    }

    public RatedProfileAdapter(RatedProfileType type, Delegate delegate) {
        super();
        // A null type fails at once; the delegate is not checked.
        Intrinsics.checkParameterIsNotNull(type, "type");
        this.type = type;
        this.delegate = delegate;
    }

    @Override
    public final OnceViewHolder viewHolder(int viewType, View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        return new RatedProfileViewHolder(view, this.type, this.delegate);
    }

    /**
     * Clears before setting, so the new list replaces the old one instead of adding to it.
     */
    public final void takeItems(List<UserRating> userRatedResults) {
        Intrinsics.checkParameterIsNotNull(userRatedResults, "userRatedResults");
        this.clearItems();
        this.setItems(userRatedResults);
        this.notifyDataSetChanged();
    }

    @Override
    public final int layout(Object item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        return R.layout.card_favorite_user_profile;
    }

    public interface Delegate extends RatedProfileViewHolder.Delegate {
    }
}
