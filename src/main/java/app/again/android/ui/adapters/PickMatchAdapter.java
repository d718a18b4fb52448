/*
 * Lists match candidates as cards in a OnceAdapter, with every item using the card_pick_match
 * layout and a PickMatchCardViewHolder built from this adapter's Type and Delegate. takeItems
 * replaces the whole list and refreshes every row, while removeItem deletes one entry and notifies
 * only that removal.
 */
package app.again.android.ui.adapters;

import android.view.View;

import app.again.android.R;
import app.again.android.libs.ui.OnceAdapter;
import app.again.android.libs.ui.OnceViewHolder;
import app.again.android.models.match.User;
import app.again.android.ui.viewholders.match.PickMatchCardViewHolder;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PickMatchAdapter extends OnceAdapter<User> {
    private final Type type;
    private final Delegate delegate;

    public final Type getType() {
        return type;
    }

    public final Delegate getDelegate() {
        return delegate;
    }

    public PickMatchAdapter(Type type, Delegate delegate) {
        super();
        // A null type fails at once; the delegate is not checked and is passed on as given.
        Intrinsics.checkParameterIsNotNull(type, "type");
        this.type = type;
        this.delegate = delegate;
    }

    @Override
    public final OnceViewHolder viewHolder(int viewType, View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        return new PickMatchCardViewHolder(view, this.type, this.delegate);
    }

    public final void takeItems(List<? extends User> users) {
        Intrinsics.checkParameterIsNotNull(users, "users");
        this.clearItems();
        // The raw cast lets a list of any User subtype be handed to setItems.
        this.setItems((List) users);
        this.notifyDataSetChanged();
    }

    public final void removeItem(int position) {
        // The item is deleted before the notification, so the removal is reported against the list
        // that has already shrunk.
        this.deleteItem(position);
        this.notifyItemRemoved(position);
    }

    @Override
    public final int layout(Object item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        return R.layout.card_pick_match;
    }

    /**
     * The mode given to every card view holder this adapter builds.
     */
    public enum Type {
        GET_ANOTHER_MATCH_NOW,
        PICK_TOMORROW;
    }

    public interface Delegate extends PickMatchCardViewHolder.Delegate {
    }
}
