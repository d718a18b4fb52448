/*
 * Base list adapter that maps each item to a layout resource used as its view type, inflates that
 * layout and lets subclasses build the holder for it. Each holder is driven through lifecycle
 * events: ON_CREATE when built, ON_START on attach, ON_STOP on detach, and ON_DESTROY only once no
 * RecyclerView observes the adapter. None of the list methods calls a notify method, so callers
 * must notify the RecyclerView after changing items.
 */
package app.again.android.libs.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import app.again.android.libs.OLog;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over a flat list of items. Subclasses give the layout of each item and the holder
 * for an inflated layout; the holder then gets bindData(item) followed by onBind().
 */
public abstract class OnceAdapter<T> extends RecyclerView.Adapter<OnceViewHolder> {

  private final List<T> items = new ArrayList<>();

  /**
   * The layout resource of the given item; it is also used as the view type.
   */
  public abstract int layout(Object item);

  public abstract OnceViewHolder viewHolder(int viewType, View view);

  /**
   * The adapter's own list: changes made through it are not notified.
   */
  public List<T> items() {
    return this.items;
  }

  /**
   * Replaces the current items with a copy of the given ones.
   */
  public void setItems(List<T> items) {
    this.items.clear();
    this.items.addAll(items);
  }

  public void addItems(List<T> items) {
    this.items.addAll(items);
  }

  public void insertItem(int position, T item) {
    // Later items shift: inserting x at 1 in [a, b, c] gives [a, x, b, c], which the RecyclerView
    // learns only through notifyItemInserted(1).
    this.items.add(position, item);
  }

  public T deleteItem(int position) {
    // A position outside 0 to size minus 1 throws IndexOutOfBoundsException from the list.
    return this.items.remove(position);
  }

  public void clearItems() {
    this.items.clear();
  }

  @Override
  public int getItemCount() {
    return this.items.size();
  }

  @Override
  public int getItemViewType(int position) {
    // Two item kinds sharing a layout share a view type, so the holder built for that layout must
    // bind either kind.
    return layout(this.items.get(position));
  }

  @Override
  public OnceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // attachToRoot is false because the RecyclerView adds the view itself; the parent is passed
    // only for its layout params.
    View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
    OnceViewHolder viewHolder = viewHolder(viewType, view);
    viewHolder.lifecycleEvent(Lifecycle.Event.ON_CREATE);
    return viewHolder;
  }

  /**
   * A holder that fails to bind is logged and left as it is; onBind is then skipped.
   */
  @Override
  public void onBindViewHolder(OnceViewHolder viewHolder, int position) {
    try {
      viewHolder.bindData(this.items.get(position));
      viewHolder.onBind();
    } catch (Exception e) {
      // Only Exception is caught; an Error still propagates.
      OLog.e(e);
    }
  }

  /**
   * Holders are started when attached to the window and stopped when detached for recycling.
   */
  @Override
  public void onViewAttachedToWindow(OnceViewHolder holder) {
    super.onViewAttachedToWindow(holder);
    holder.lifecycleEvent(Lifecycle.Event.ON_START);
  }

  /**
   * A holder detached while no RecyclerView observes the adapter any more is destroyed as well.
   */
  @Override
  public void onViewDetachedFromWindow(OnceViewHolder holder) {
    super.onViewDetachedFromWindow(holder);
    holder.lifecycleEvent(Lifecycle.Event.ON_STOP);
    if (!hasObservers()) {
      holder.lifecycleEvent(Lifecycle.Event.ON_DESTROY);
    }
  }
}
