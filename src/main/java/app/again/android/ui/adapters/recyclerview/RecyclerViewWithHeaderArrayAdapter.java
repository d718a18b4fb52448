/*
 * Lays out rows as an optional header, then the items, then an optional footer, so an adapter
 * position is an item position shifted by the header count. Item rows are inflated from one layout
 * and bound with the shared Environment and click listener; header and footer rows are empty
 * frames into which the single stored header or footer view is moved on bind. Every mutation
 * changes the fields first and then sends the matching fine-grained notify call at the shifted
 * position, which keeps RecyclerView's row count in step with getItemCount.
 */
package app.again.android.ui.adapters.recyclerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.again.android.libs.Environment;

import java.util.ArrayList;
import java.util.List;

/**
 * Array adapter for item views of one layout, with an optional header view before the items and
 * an optional footer view after them. Item positions given to and returned by the item methods
 * (getItem, remove, addItemAtPosition) count the items only, not the header.
 */
public class RecyclerViewWithHeaderArrayAdapter<T> extends RecyclerView.Adapter<RecyclerViewWithHeaderArrayAdapter.ViewHolder> {

    /**
     * Row kinds; getItemViewType derives them from the position alone.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;

    public interface OnItemClickListener<T> {
        void onItemClicked(BindableItemView<T> view, T item, Object... infos);

        void onHeaderClicked();

        void onFooterClicked();
    }

    /**
     * The root view of the item layout must implement this.
     */
    public interface BindableItemView<T> {
        void bind(T item, Environment environment, Object... args);

        void setOnClickListener(OnItemClickListener<T> onClickListener);

        void setChildFragmentManager(FragmentManager childFragmentManager);

        T getItem();
    }

    /**
     * A footer view; the adapter listens to its clicks.
     */
    public interface FooterView {
        void setOnClickListener(View.OnClickListener listener);
    }

    private final List<T> mItems;
    private final int mLayoutResource;
    private final Environment mEnvironment;
    private final FragmentManager mFragmentManager;

    private View mHeaderView;
    private FooterView mFooterView;

    private OnItemClickListener<T> mClickListener;

    public RecyclerViewWithHeaderArrayAdapter(int layoutResource, Environment environment, FragmentManager fragmentManager) {
        mItems = new ArrayList<T>();
        mLayoutResource = layoutResource;
        mEnvironment = environment;
        mFragmentManager = fragmentManager;
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        mClickListener = onItemClickListener;
        // A full refresh, so rows already bound get the new listener when onBindViewHolder runs
        // again.
        notifyDataSetChanged();
    }

    /**
     * Does nothing when this view is already the header; another view replaces the header.
     */
    public void addHeader(View headerView) {
        if (mHeaderView == headerView) {
            return;
        }
        // Replacing a header keeps the row count, so row 0 only changes; a first header adds row 0
        // and shifts every item down by one.
        boolean hadHeader = mHeaderView != null;
        mHeaderView = headerView;
        // The listener is read at click time, so one set later still receives header clicks.
        headerView.setOnClickListener(v -> {
            if (mClickListener != null) {
                mClickListener.onHeaderClicked();
            }
        });
        if (hadHeader) {
            notifyItemChanged(0);
        } else {
            notifyItemInserted(0);
        }
    }

    public void removeHeader() {
        if (mHeaderView != null) {
            mHeaderView = null;
            notifyItemRemoved(0);
        }
    }

    /**
     * Does nothing when this view is already the footer; another view replaces the footer.
     */
    public void addFooter(FooterView footerView) {
        if (mFooterView == footerView) {
            return;
        }
        boolean hadFooter = mFooterView != null;
        mFooterView = footerView;
        footerView.setOnClickListener(v -> {
            if (mClickListener != null) {
                mClickListener.onFooterClicked();
            }
        });
        // The footer comes after header and items, e.g. a header plus 4 items puts it at 5.
        int position = getHeaderCount() + mItems.size();
        if (hadFooter) {
            notifyItemChanged(position);
        } else {
            notifyItemInserted(position);
        }
    }

    public void removeFooter() {
        if (mFooterView != null) {
            mFooterView = null;
            // Header and items are unchanged, so this is the footer's old position.
            notifyItemRemoved(getHeaderCount() + mItems.size());
        }
    }

    private int getHeaderCount() {
        return mHeaderView != null ? 1 : 0;
    }

    public int getFooterCount() {
        return mFooterView != null ? 1 : 0;
    }

    public int getHeaderAndFooterCount() {
        return getHeaderCount() + getFooterCount();
    }

    /**
     * Appends the items after the current ones, before the footer.
     */
    public void addAll(List<T> itemList) {
        int position = mItems.size();
        mItems.addAll(itemList);
        // e.g. with a header and 3 items, adding 2 inserts adapter positions 4 and 5.
        notifyItemRangeInserted(getHeaderCount() + position, itemList.size());
    }

    /**
     * Inserts the item at this item position; a position past the end appends it.
     */
    public void addItemAtPosition(T item, int position) {
        // Clamped to 0..size: -1 inserts first, and 10 with 3 items appends at item position 3.
        int index = Math.max(0, Math.min(position, mItems.size()));
        mItems.add(index, item);
        notifyItemInserted(getHeaderCount() + index);
    }

    public T getItem(int position) {
        return mItems.get(position);
    }

    /**
     * The adapter's own list of items, without header or footer.
     */
    public List<T> getAllItems() {
        // Changes made directly to this list send no notification, so the rows fall out of step
        // until a refresh.
        return mItems;
    }

    public void remove(int position) {
        mItems.remove(position);
        // A position out of range throws from List.remove before any notification is sent.
        notifyItemRemoved(getHeaderCount() + position);
    }

    @Override
    public int getItemCount() {
        return mItems.size() + getHeaderAndFooterCount();
    }

    @Override
    public int getItemViewType(int position) {
        // e.g. a header, 2 items and a footer: 0 is the header, 1 and 2 are items, 3 is the
        // footer.
        if (position < getHeaderCount()) {
            return TYPE_HEADER;
        } else if (position < getHeaderCount() + mItems.size()) {
            return TYPE_ITEM;
        }
        return TYPE_FOOTER;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(mLayoutResource, parent, false);
            // Only item rows get the manager; header and footer frames never do.
            if (mFragmentManager != null) {
                ((BindableItemView) view).setChildFragmentManager(mFragmentManager);
            }
            return new ViewHolder(view);
        }
        // The header or footer view is kept across holders: each new holder gets a fresh frame
        // that the view moves into, so it never has two parents.
        FrameLayout frame = new FrameLayout(parent.getContext());
        frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(frame);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == TYPE_ITEM) {
            // The item layout's root must implement BindableItemView or this cast throws
            // ClassCastException.
            BindableItemView<T> itemView = (BindableItemView<T>) holder.itemView;
            itemView.setOnClickListener(mClickListener);
            // The header is subtracted to get the item index; no extra bind arguments are passed.
            itemView.bind(getItem(position - getHeaderCount()), mEnvironment);
        } else {
            View view = viewType == TYPE_HEADER ? mHeaderView : (View) mFooterView;
            FrameLayout frame = (FrameLayout) holder.itemView;
            // Already in this frame: nothing to do, so a rebind does not detach and reattach it.
            if (view.getParent() != frame) {
                // The view may still sit in an older holder's frame; addView throws for a view
                // that already has a parent.
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                // Drops whatever view this recycled frame held before.
                frame.removeAllViews();
                frame.addView(view);
            }
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View view) {
            super(view);
        }
    }
}
