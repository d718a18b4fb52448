/*
 * Generic list adapter that inflates one layout resource for every row. When the row view
 * implements BindableView, it is bound with its item and the UserMe given at construction. Clicks
 * and long clicks go to optional listeners with the view and the item that view reports, or with
 * nulls for other views. The first constructor sets only the user and the second only the fragment
 * manager, so rows get either a null UserMe or no child fragment manager.
 */
package app.again.android.ui.adapters.recyclerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.again.android.models.UserMe;

import java.util.ArrayList;
import java.util.List;

/**
 * Array adapter to load any type of View in the RecyclerView
 */
public class RecyclerViewArrayAdapter<T> extends RecyclerView.Adapter<RecyclerViewArrayAdapter<T>.ViewHolder> {

    public interface OnItemClickListener<T> {
        void onItemCliked(BindableView<T> view, T item);
    }

    public interface OnItemLongClickListener<T> {
        boolean onItemLongCliked(BindableView<T> view, T item);
    }

    /**
     * Contract for row views: bind shows an item for a user, and getItem returns the item the view
     * shows, which the click listeners pass on.
     */
    public interface BindableView<T> {
        void bind(T item, UserMe userMe);

        void setChildFragmentManager(FragmentManager childFragmentManager);

        T getItem();
    }

    private List<T> mItems;
    private int mLayoutResource;
    private FragmentManager mFragmentManager;

    private OnItemClickListener<T> mClickListener;
    private OnItemLongClickListener<T> mLongClickListener;

    private UserMe mUserMe;

    public RecyclerViewArrayAdapter(int layoutResource, UserMe userMe) {
        mUserMe = userMe;
        mItems = new ArrayList<T>();
        mLayoutResource = layoutResource;
    }

    public RecyclerViewArrayAdapter(int layoutResource, FragmentManager fragmentManager) {
        mItems = new ArrayList<T>();
        mLayoutResource = layoutResource;
        mFragmentManager = fragmentManager;
    }

    public void add(T item) {
        // New items go in before the current last one, or at index 0 when the list is empty. With
        // 3 items the new item lands at index 2 and the old last item moves to 3.
        int position = mItems.size() > 0 ? mItems.size() - 1 : 0;
        mItems.add(position, item);
        notifyItemInserted(position);
    }

    public void addAll(List<T> itemList) {
        // Same rule as add: with 3 items the whole list is inserted starting at index 2, ahead of
        // the old last item.
        int position = mItems.size() > 0 ? mItems.size() - 1 : 0;
        mItems.addAll(position, itemList);
        notifyItemRangeInserted(position, itemList.size());
    }

    public T getItem(int position) {
        return mItems.get(position);
    }

    public void remove(T item) {
        // The index is taken before removal because the notification needs it; remove(T) drops
        // only the first equal item.
        int position = mItems.indexOf(item);
        mItems.remove(item);
        notifyItemRemoved(position);
    }

    public void remove(int position) {
        mItems.remove(position);
        notifyItemRemoved(position);
    }

    public void clear() {
        mItems.clear();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(mLayoutResource, parent, false);
        if (mFragmentManager != null) {
            ((BindableView) view).setChildFragmentManager(mFragmentManager);
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Null items and views that are not BindableView would fail here, so only a non-null item
        // is bound, and only when mItemView is set.
        if (getItem(position) != null && holder.mItemView != null) {
            holder.mItemView.bind(getItem(position), mUserMe);
        }
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public BindableView<T> mItemView;

        public ViewHolder(View view) {
            super(view);

            // mItemView stays null for any other view, and such rows are never bound.
            if (view instanceof BindableView) {
                mItemView = (BindableView) view;
            }

            view.setOnClickListener((v) -> {
                if (mClickListener != null) {
                    if (mItemView != null) {
                        mClickListener.onItemCliked(mItemView, mItemView.getItem());
                    } else {
                        mClickListener.onItemCliked(null, null);
                    }

                }
            });

            view.setOnLongClickListener((v) -> {
                if (mLongClickListener != null) {
                    if (mItemView != null) {
                        return mLongClickListener.onItemLongCliked(mItemView, mItemView.getItem());
                    } else {
                        return mLongClickListener.onItemLongCliked(null, null);
                    }
                }
                // Returning false leaves the long press unconsumed when no listener is set.
                return false;
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        mClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener<T> onItemLongClickListener) {
        mLongClickListener = onItemLongClickListener;
    }

}
