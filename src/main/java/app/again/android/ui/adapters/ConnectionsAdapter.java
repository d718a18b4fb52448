/*
 * Shows the user's connections in a RecyclerView as up to three groups, chat requests, likes and
 * chats, each preceded by a header row. refreshAllConnections loads the lists from the database
 * off the main thread, then on the main thread refills mAllConnections, sorts it, recomputes
 * mHeaderPositons and notifies. addChatConnections runs the same sort, header and notify steps
 * after appending. Every adapter position is turned into a list index by subtracting the headers
 * placed before it, so the header list must always match the sorted list.
 */
package app.again.android.ui.adapters;

import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.again.android.R;
import app.again.android.libs.Environment;
import app.again.android.libs.database.OnceDBType;
import app.again.android.libs.utils.OnceAppUtils;
import app.again.android.models.match.Connection;
import app.again.android.ui.customview.OnceConnectionItemLinearLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ConnectionsAdapter extends RecyclerView.Adapter<ConnectionsAdapter.ViewHolder> {

    // constants used in order to know the type of the view holder in onCreateViewHolder
    private static final int CHAT_REQUEST_HEADER_TYPE = 4;
    /**
     * Each group has a header code and an item code; the three header codes share one layout and
     * differ only in the text bound to it.
     */
    private static final int CHAT_REQUEST_TYPE = 5;
    private static final int LIKES_HEADER_TYPE = 6;
    private static final int LIKES_TYPE = 7;
    private static final int CHATS_HEADER_TYPE = 8;
    private static final int CHATS_TYPE = 9;

    private final Context mContext;

    private String mUserId;
    private Environment mEnvironment;
    private OnItemClickListener mOnItemClickListener;
    /**
     * When true, refreshAllConnections keeps only the last connections and drops chat requests and
     * like messages.
     */
    private boolean mShowOnlyConnectionsForPictureSharing;

    private List<Connection> mAllConnections;
    /**
     * Adapter positions of the header rows, in ascending order, one at the start of each run of
     * equal connection types in the sorted list.
     */
    private List<Integer> mHeaderPositons;

    public ConnectionsAdapter(Environment environment, String userId, Context context, boolean showOnlyConnectionsForPictureSharing) {
        mAllConnections = new ArrayList<>();
        mHeaderPositons = new ArrayList<>();
        mEnvironment = environment;
        mUserId = userId;
        mContext = context.getApplicationContext();
        mShowOnlyConnectionsForPictureSharing = showOnlyConnectionsForPictureSharing;
    }

    @Override
    public int getItemViewType(int position) {
        // A header takes its type from the connection its position maps to, which is the first
        // connection of the group below it.
        if (isHeader(position)) {
            switch (mAllConnections.get(getPositionRelativeToRecycler(position)).getType()) {
                case CHAT_REQUEST:
                    return CHAT_REQUEST_HEADER_TYPE;
                case LIKE_MESSAGE:
                    return LIKES_HEADER_TYPE;
                default:
                    return CHATS_HEADER_TYPE;
            }
        } else {
            switch (mAllConnections.get(getPositionRelativeToRecycler(position)).getType()) {
                case CHAT_REQUEST:
                    return CHAT_REQUEST_TYPE;
                case LIKE_MESSAGE:
                    return LIKES_TYPE;
                default:
                    return CHATS_TYPE;
            }
        }
    }

    @Override
    public ConnectionsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case CHAT_REQUEST_HEADER_TYPE:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.widget_header_connection_item, parent, false);
                break;
            case CHAT_REQUEST_TYPE:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.widget_connection_item_chat_request, parent, false);
                break;
            case LIKES_HEADER_TYPE:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.widget_header_connection_item, parent, false);
                break;
            case LIKES_TYPE:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.widget_connection_item_like, parent, false);
                break;
            case CHATS_HEADER_TYPE:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.widget_header_connection_item, parent, false);
                break;
            default:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.widget_connection_item, parent, false);
        }
        // The view type is kept in the holder so onBindViewHolder can choose between header text
        // and connection binding without recomputing it.
        return new ViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(ConnectionsAdapter.ViewHolder holder, int position) {
        switch (holder.mViewType) {
            case CHAT_REQUEST_HEADER_TYPE:
                holder.mHeaderView.setText(mContext.getString(R.string.com_once_strings_label_connections_chat_request));
                break;
            case LIKES_HEADER_TYPE:
                holder.mHeaderView.setText(mContext.getString(R.string.com_once_strings_label_connections_they_like_you));
                break;
            case CHATS_HEADER_TYPE:
                holder.mHeaderView.setText(mContext.getString(R.string.com_once_strings_label_connections_they_are_connected_to_you));
                break;
            default:
                // Every non-header type binds the connection at the list index of this position.
                Connection connection = mAllConnections.get(getPositionRelativeToRecycler(position));
                holder.mOnceConnectionItemLinearLayout.bind(connection, mEnvironment, mUserId);
        }
    }

    @Override
    public int getItemCount() {
        // Each header adds one row; for example, 4 connections in 3 groups give 7 rows.
        return mAllConnections.size() + mHeaderPositons.size();
    }

    /**
     * The listener is read at click time, so it can be set after the holders already exist.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void refreshAllConnections(Runnable postAdapterRunnable, final OnceDBType onceDB) {
        new AsyncTask<Void, Void, Void>() {
            private List<Connection> chatRequest;
            private List<Connection> likeMessages;
            private List<Connection> lastConnections;

            @Override
            protected Void doInBackground(Void... voids) {
                // The three database reads run on a background thread; their results are held in
                // the task's fields until onPostExecute.
                chatRequest = onceDB.getChatRequestConnections();
                likeMessages = onceDB.getLikeMessagesConnections();
                lastConnections = onceDB.getLastConnections(30L,
                        0L);
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // The shared list is cleared and refilled on the main thread, where the list reads
                // it.
                mAllConnections.clear();
                // In picture-sharing mode the chat requests and like messages are loaded but not
                // shown.
                if (!mShowOnlyConnectionsForPictureSharing) {
                    mAllConnections.addAll(chatRequest);
                    mAllConnections.addAll(likeMessages);
                }
                mAllConnections.addAll(lastConnections);

                // Headers are computed after the sort because they depend on the runs of types,
                // and the adapter is notified only after both so that rows map to the right
                // indices.
                sortConnectionsList();
                calculateHeaderPositionsInRecycler();
                ConnectionsAdapter.this.notifyDataSetChanged();
                if (postAdapterRunnable != null)
                    postAdapterRunnable.run();
            }
        }.execute();
    }

    public void addChatConnections(List<Connection> chatConnections) {
        // Connections are appended without checking for duplicates, so one already present appears
        // twice.
        mAllConnections.addAll(chatConnections);
        sortConnectionsList();
        calculateHeaderPositionsInRecycler();
        notifyDataSetChanged();
    }

    /**
     * Walks the sorted list and places a header before each index whose type differs from the
     * previous one, at that index plus the headers placed so far. Example: types [CHAT_REQUEST,
     * CHAT_REQUEST, LIKE_MESSAGE, chat] give header positions [0, 3, 5].
     */
    private void calculateHeaderPositionsInRecycler() {
        mHeaderPositons.clear();
        int headerCount = 0;
        for (int i = 0; i < mAllConnections.size(); i++) {
            if (i == 0 || (i > 0 && mAllConnections.get(i).getType() != mAllConnections.get(i - 1).getType())) {
                mHeaderPositons.add(i + headerCount);
                headerCount++;
            }
        }
    }

    /**
     * Subtracts the headers placed before the position to get a list index. Example with headers
     * [0, 3, 5]: position 4 has two earlier headers and maps to index 2; header position 3 also
     * maps to index 2, the first connection of its group.
     */
    private int getPositionRelativeToRecycler(int position) {
        int headerCount = 0;
        for (Integer integer : mHeaderPositons) {
            if (integer < position) {
                headerCount++;
            }
        }

        return position - headerCount;
    }

    private boolean isHeader(int position) {
        for (Integer integer : mHeaderPositons) {
            if (position == integer) {
                return true;
            }
        }
        return false;
    }

    /**
     * Group order used by the sort: chat requests 0, like messages 1, every other type 2.
     */
    private static int getGroupRank(Connection connection) {
        switch (connection.getType()) {
            case CHAT_REQUEST:
                return 0;
            case LIKE_MESSAGE:
                return 1;
            default:
                return 2;
        }
    }

    private void sortConnectionsList() {
        // Connections of different types are ordered by group: chat requests, likes, then chats.
        Collections.sort(mAllConnections, (connection1, connection2) -> {
            if (connection1.getType() != connection2.getType()){
                return Integer.compare(getGroupRank(connection1), getGroupRank(connection2));
            }
            // dif is positive when connection2 was sent later, and each branch using it returns -1
            // when dif is negative, putting the more recent message first. Example: sent at 200
            // and 100 gives dif -100, so connection1 (200) comes first.
            long dif = connection2.getMessage_sent_at() - connection1.getMessage_sent_at();
            // Chat requests are ordered by time only, ignoring read state.
            if (connection1.getType().equals(Connection.ConnectionType.CHAT_REQUEST) &&
                    connection2.getType().equals(Connection.ConnectionType.CHAT_REQUEST)) {
                if (dif < 0) {
                    return -1;
                } else if (dif > 0) {
                    return 1;
                } else {
                    return 0;
                }
            } else if (OnceAppUtils.isUserMeReceivedMessageRead(connection1,
                    mEnvironment.getCurrentUser().getUser()) &&
                    !OnceAppUtils.isUserMeReceivedMessageRead(connection2,
                    mEnvironment.getCurrentUser().getUser())){
                // unread connections come before read ones
                return 1;
            } else if (!OnceAppUtils.isUserMeReceivedMessageRead(connection1,
                    mEnvironment.getCurrentUser().getUser()) &&
                    OnceAppUtils.isUserMeReceivedMessageRead(connection2,
                    mEnvironment.getCurrentUser().getUser())) {
                return -1;
            } else if (!OnceAppUtils.isUserMeReceivedMessageRead(connection1,
                    mEnvironment.getCurrentUser().getUser()) &&
                    !OnceAppUtils.isUserMeReceivedMessageRead(connection2,
                    mEnvironment.getCurrentUser().getUser())) {
                // When both are unread, or in the next branch both read, the newer message comes
                // first.
                if (dif < 0) {
                    return -1;
                } else if (dif > 0) {
                    return 1;
                } else {
                    return 0;
                }
            } else if (OnceAppUtils.isUserMeReceivedMessageRead(connection1,
                    mEnvironment.getCurrentUser().getUser()) &&
                    OnceAppUtils.isUserMeReceivedMessageRead(connection2,
                    mEnvironment.getCurrentUser().getUser())) {
                if (dif < 0) {
                    return -1;
                } else if (dif > 0) {
                    return 1;
                } else {
                    return 0;
                }
            } else {
                return 0;
            }
        });
    }

    /**
     * Returns a new list of the connections whose isLikeType is true, in the current sorted order;
     * changing it does not change the adapter.
     */
    public List<Connection> getLikeMessageConnections() {
        List<Connection> likeConnections = new ArrayList<>();
        for (Connection connection : mAllConnections) {
            if (connection.isLikeType()) {
                likeConnections.add(connection);
            }
        }
        return likeConnections;
    }

    /**
     * Counts the connections in the currently held list whose isConnectionType is true.
     */
    public long getChatConnectionsCount() {
        int chatConnections = 0;
        for (Connection connection : mAllConnections) {
            if (connection.isConnectionType()) {
                chatConnections++;
            }
        }
        return chatConnections;
    }

    /**
     * The holder finds its role from the root view: a TextView is a header and an
     * OnceConnectionItemLinearLayout is a connection row; any other root leaves both fields null.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        int mViewType;
        TextView mHeaderView = null;
        OnceConnectionItemLinearLayout mOnceConnectionItemLinearLayout = null;

        public ViewHolder(View itemView, int viewType) {
            super(itemView);

            mViewType = viewType;

            if (itemView instanceof TextView) {
                mHeaderView = (TextView) itemView;
            } else if (itemView instanceof OnceConnectionItemLinearLayout) {
                mOnceConnectionItemLinearLayout = (OnceConnectionItemLinearLayout) itemView;
            }

            // Clicks are disabled on the tapped row, the listener is called, and the row becomes
            // clickable again 250 ms later, so taps within that window are not delivered.
            if (mOnceConnectionItemLinearLayout != null)
                mOnceConnectionItemLinearLayout.setOnClickListener(v -> {
                    // Preventing clicks while an item is clicked
                    mOnceConnectionItemLinearLayout.setClickable(false);
                    if (mOnceConnectionItemLinearLayout != null && mOnItemClickListener != null)
                        mOnItemClickListener.onItemClicked(v, mOnceConnectionItemLinearLayout.getConnection());
                    mOnceConnectionItemLinearLayout.postDelayed(() -> mOnceConnectionItemLinearLayout.setClickable(true), 250);
                });
        }
    }

    /**
     * Receives the tapped row view and the connection it currently shows.
     */
    public interface OnItemClickListener {
        void onItemClicked(View view, Connection connection);
    }

}
