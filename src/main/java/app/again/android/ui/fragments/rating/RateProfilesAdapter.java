/*
 * Adapts a list of user ratings so that every item uses one full-screen card layout and a
 * RateProfilesFullScreenViewHolder. The delegate given to the constructor is handed to each view
 * holder. Item changes go through the base adapter's list methods and are followed by a change
 * notification.
 */
package app.again.android.ui.fragments.rating;

import android.view.View;

import app.again.android.R;
import app.again.android.libs.ui.OnceAdapter;
import app.again.android.libs.ui.OnceViewHolder;
import app.again.android.models.UserRating;

import java.util.List;

public final class RateProfilesAdapter extends OnceAdapter<UserRating> {

  private final Delegate delegate;
  public final Delegate getDelegate() {
    return this.delegate;
  }
  
  public RateProfilesAdapter(Delegate delegate) {
    super();
    this.delegate = delegate;
  }

  @Override
  public final OnceViewHolder viewHolder(int viewType, View view) {
    // The cast always succeeds because Delegate extends the view holder's delegate type.
    return new RateProfilesFullScreenViewHolder(view, (RateProfilesFullScreenViewHolder.Delegate) delegate);
  }

  /**
   * Replaces every item, so a full data-set change is signalled instead of per-row updates.
   */
  public final void takeItems(List<UserRating> userRateMeResults) {
    clearItems();
    setItems((List) userRateMeResults);
    notifyDataSetChanged();
  }

  public final void putItems(List<UserRating> userRateMeResults) {
    addItems((List) userRateMeResults);
    notifyDataSetChanged();
  }

  /**
   * The same index goes to both calls, so the removal and the notification refer to the same row.
   */
  public final void removeItem(int index) {
    deleteItem(index);
    notifyItemRemoved(index);
  }

  @Override
  public final int layout(Object item) {
    return R.layout.card_rate_profile_full_screen;
  }

  /**
   * Delegate for this adapter.
   */
  public interface Delegate extends RateProfilesFullScreenViewHolder.Delegate {
  }
}
