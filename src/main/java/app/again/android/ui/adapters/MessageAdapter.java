/*
 * Feeds a RecyclerView with chat messages kept in an in-memory list, giving each message a row
 * kind. Intro messages become a first-message card or a log row, text and picture messages become
 * bubbles for the current user or the other person, and any other type falls back to the log
 * layout. getItemViewType picks the kind, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder passes the message, plus grouping flags worked out from its neighbours, to the
 * custom view. The list-editing methods change mMessages and then send RecyclerView notifications,
 * including for neighbouring rows whose flags depend on the changed entry.
 */
package app.again.android.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.again.android.R;
import app.again.android.models.UserMe;
import app.again.android.models.chat.Message;
import app.again.android.network.push.PushType;
import app.again.android.ui.customview.OnceChatFirstMessageCardView;
import app.again.android.ui.customview.OnceChatLogMessageLinearLayout;
import app.again.android.ui.customview.OnceChatMessageLinearLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder>{

    /**
     * Gap, in the unit of getCreated_at, below which two neighbouring messages count as close in
     * time. Timestamps are multiplied by 1000 to get milliseconds in onBindViewHolder, so this is
     * 300 seconds: messages at 1000 and 1250 are close, but messages at 1000 and 1300 are not.
     */
    private static final long MESSAGE_ARE_CLOSE_IN_TIME_DELAY = 300;

    /**
     * Copied once from the UserMe in the constructor and compared with sender ids to decide
     * between my bubble and the other person's bubble.
     */
    private String mCurrentUserId;

    private String mChatPictureBaseUrl;
    private final int mMaxPictureHeight;
    private String mUrlOtherPicture;
    /**
     * Bubble layout arrays: index 0 is the layout inflated for a row, and the whole array is
     * handed to the bubble view on each bind.
     */
    private final int[] mOtherBubbleResourcesId;
    private final int[] mMeBubbleResourcesId;

    /**
     * Scratch calendars reused by every bind to compare days, so binding creates no new Calendar
     * objects.
     */
    private Calendar dateAbove = Calendar.getInstance();
    private Calendar dateCurrent = Calendar.getInstance();

    private List<Message> mMessages = new ArrayList<>();

    /**
     * Row kinds returned by getItemViewType; a message of any other type is returned with its raw
     * type value.
     */
    public static final int FIRST_MESSAGE_TYPE = 7;
    public static final int LOG_MESSAGE_TYPE = 5;

    public static final int ME_MESSAGE_TYPE = 1;
    public static final int HER_MESSAGE_TYPE = 2;

    private UserMe mUserMe;

    public MessageAdapter(UserMe pUserMe, String pChatPictureBaseUrl, int pMaxPictureHeight, String pUrlOtherPicture, int[] pOtherBubbleResourcesId, int[] pMeBubbleResourcesId) {
        mUserMe = pUserMe;
        this.mCurrentUserId = pUserMe.getId();
        this.mChatPictureBaseUrl = pChatPictureBaseUrl;
        this.mMaxPictureHeight = pMaxPictureHeight;
        this.mUrlOtherPicture = pUrlOtherPicture;
        this.mOtherBubbleResourcesId = pOtherBubbleResourcesId;
        this.mMeBubbleResourcesId = pMeBubbleResourcesId;
    }

    public void setUrlOtherPicture(String urlOtherPicture){
        this.mUrlOtherPicture = urlOtherPicture;
    }

    /**
     * A null listener is allowed, and clicks are then ignored.
     */
    public void setOnItemClickListener(MessageAdapter.OnItemClickListener pOnItemClickListener){
        mOnItemClickListener = pOnItemClickListener;
    }

    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {

        void onItemCliked(final View view, int viewType, Message message);

    }

    /**
     * The click listener is attached once, when the holder is created, and reads mMessage only at
     * click time, so it reports whichever message was bound to the holder last.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public View mView;
        public int mViewType;
        public Message mMessage;

        public ViewHolder(View view, int viewType) {
            super(view);
            mView = view;
            mViewType = viewType;
            mView.setOnClickListener(v -> {
                if (getOuterAdapter().mOnItemClickListener != null) {
                    getOuterAdapter().mOnItemClickListener.onItemCliked(mView, mViewType, mMessage);
                }
            });
        }

        private MessageAdapter getOuterAdapter(){
            return MessageAdapter.this;
        }
    }

    @Override
    public int getItemViewType(int position) {
        Message message = mMessages.get(position);
        // Only an intro that sits at index 0 gets the first-message card; an intro anywhere else
        // falls through to the log row below.
        if (position == 0 && message.getType() == PushType.MESSAGE_INTRO_FOR_CHAT.getValue()) {
            return FIRST_MESSAGE_TYPE;
        } else if (message.getType() == PushType.MESSAGE.getValue() || message.getType() == PushType.MESSAGE_PICTURE.getValue()) {
            if (mCurrentUserId.equals(message.getSender_id())) {
                return ME_MESSAGE_TYPE;
            } else {
                return HER_MESSAGE_TYPE;
            }
        } else if (message.getType() == PushType.MESSAGE_INTRO_FOR_CHAT.getValue()){
            return LOG_MESSAGE_TYPE;
        } else {
            return message.getType();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Only the first id of each bubble array is inflated here; the rest reach the view through
        // bind.
        if (viewType == ME_MESSAGE_TYPE){
            view = LayoutInflater.from(parent.getContext())
                    .inflate(mMeBubbleResourcesId[0], parent, false);
        } else if (viewType == HER_MESSAGE_TYPE){
            view = LayoutInflater.from(parent.getContext())
                    .inflate(mOtherBubbleResourcesId[0], parent, false);
        } else if (viewType == LOG_MESSAGE_TYPE){
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.widget_log_message,parent, false);
        } else if (viewType == FIRST_MESSAGE_TYPE) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.widget_first_message, parent, false);
        } else {
            // Types with no layout of their own reuse the log layout, and onBindViewHolder binds
            // nothing into them.
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.widget_log_message, parent, false);
        }
        return new ViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        boolean previousMessageIsWithinATimeDelay = false;
        boolean previousMessageIsFromSameUser = false;
        boolean nextMessageIsWithinATimeDelay = false;
        boolean nextMessageIsFromSameUser = false;
        boolean messageForADifferentDayAsPrevious = false;

        int viewType = getItemViewType(position);

        Message message = mMessages.get(position);
        // Stored before the early return, so the click listener gets a message for every row kind.
        holder.mMessage = message;

        if (viewType != ME_MESSAGE_TYPE && viewType != HER_MESSAGE_TYPE){
            if (viewType == LOG_MESSAGE_TYPE){
                ((OnceChatLogMessageLinearLayout) holder.mView).bind(message,mUserMe);
            } else if (viewType == FIRST_MESSAGE_TYPE) {
                ((OnceChatFirstMessageCardView) holder.mView).bind(mUrlOtherPicture,mUserMe, message);
            }
            // Log rows and the first-message card need no grouping with their neighbours.
            return;
        }

        // Check if messages are grouped with the previous message
        if (position > 0){
            Message previousMessage = mMessages.get(position-1);
            // For example, a previous message at 1000 and this one at 1200 gives 200, which is
            // below 300, so the two are grouped.
            previousMessageIsWithinATimeDelay = (message.getCreated_at() - previousMessage.getCreated_at()) < MESSAGE_ARE_CLOSE_IN_TIME_DELAY;
            previousMessageIsFromSameUser = !previousMessage.getSender_id().equals(message.getSender_id());

            //Check if date has changed
            dateAbove.setTimeInMillis(previousMessage.getCreated_at()*1000L);
            // Both timestamps are turned from seconds into milliseconds before their calendar days
            // are read.
            dateCurrent.setTimeInMillis(message.getCreated_at()*1000L);
            messageForADifferentDayAsPrevious = dateAbove.get(Calendar.DAY_OF_MONTH) != dateCurrent.get(Calendar.DAY_OF_MONTH);
        } else if (position == 0) {
            previousMessageIsWithinATimeDelay = false;
            previousMessageIsFromSameUser = false;
            // The first row has no predecessor, so it is always treated as starting a new day.
            messageForADifferentDayAsPrevious = true;
        }

        // Check if messages are grouped with the next message
        if (position < mMessages.size() - 1){
            Message nextMessage = mMessages.get(position + 1);
            nextMessageIsWithinATimeDelay = (nextMessage.getCreated_at() - message.getCreated_at()) < MESSAGE_ARE_CLOSE_IN_TIME_DELAY;
            nextMessageIsFromSameUser = nextMessage.getSender_id().equals(message.getSender_id());
        }

        boolean isMe = mCurrentUserId.equals(message.getSender_id());

        // Choose the bubble type according to who sent the message
        int[] bubbleResourcesIds;
        // The same sender test picks both the bubble resources and the isMe flag passed to bind.
        if(isMe) {
            bubbleResourcesIds = mMeBubbleResourcesId;
        } else {
            bubbleResourcesIds = mOtherBubbleResourcesId;
        }

        ((OnceChatMessageLinearLayout) holder.mView).bind(message, isMe, previousMessageIsWithinATimeDelay,
                                                            nextMessageIsWithinATimeDelay, previousMessageIsFromSameUser,
                                                            nextMessageIsFromSameUser, messageForADifferentDayAsPrevious,
                                                            mChatPictureBaseUrl, mMaxPictureHeight, (position == (mMessages.size()-1)),mUrlOtherPicture,bubbleResourcesIds);
    }

    @Override
    public int getItemCount() {
        return mMessages.size();
    }

    public Message getItem(int pPosition) {
        return mMessages.get(pPosition);
    }

    /**
     * The old size is read before clearing, so the removal range covers every row that was shown.
     */
    public synchronized void clear() {
        int oldSize = mMessages.size();
        mMessages.clear();
        notifyItemRangeRemoved(0, oldSize);
    }

    /**
     * The neighbours are rebound because their grouping flags depend on this message. Inserting at
     * 3 into a list of 5 notifies an insert at 3 and changes at 2 and 4.
     */
    public synchronized void add(int pPosition, Message pMessage) {
        mMessages.add(pPosition, pMessage);
        notifyItemInserted(pPosition);
        if(pPosition > 0) { // Notify if item before has to be updated
            notifyItemChanged(pPosition - 1);
        }
        if(pPosition < (mMessages.size() -1)) { // Notify if next item has to be updated
            notifyItemChanged(pPosition + 1);
        }
    }

    /**
     * Finds the first entry with the same client id and replaces it only when its text, status,
     * read flag or timestamp differs, or when the new status is 3 or 4. It notifies that one row
     * with the client id as payload and returns true; if no entry matches or nothing qualifies, it
     * returns false.
     */
    public synchronized boolean updateMessage(Message pMessage) {
        for (int i = 0; i < getItemCount(); i++) {
            if (mMessages.get(i).getClient_id().equals(pMessage.getClient_id())) {
                    Message messageToUpdate = mMessages.get(i);
                    // Replace when something changed, or always for statuses 3 and 4
                    if(!pMessage.getMessage().equals(messageToUpdate.getMessage()) ||
                       pMessage.getStatus() != messageToUpdate.getStatus() ||
                       pMessage.isRead() != messageToUpdate.isRead() ||
                       pMessage.getCreated_at() != messageToUpdate.getCreated_at() ||
                       pMessage.getStatus() == 3 ||
                       pMessage.getStatus() == 4) {
                        mMessages.set(i, pMessage);
                        notifyItemChanged(i, pMessage.getClient_id());
                        return true;
                    }
                }
            }

        return false;

    }

    /**
     * Removes the first entry with the same client id and notifies its removal; if nothing
     * matches, it does nothing.
     */
    public void removeItem(Message pMessage) {
        for (int i = 0; i < getItemCount(); i++) {
            if (mMessages.get(i).getClient_id().equals(pMessage.getClient_id())) {
                mMessages.remove(i);
                notifyItemRemoved(i);
                return;
            }
        }
    }

    /**
     * Replaces the whole list and refreshes every row instead of working out a diff.
     */
    public synchronized void replaceAll(List<Message> pMessages) {
        mMessages.clear();
        mMessages.addAll(pMessages);
        notifyDataSetChanged();
    }

    /**
     * Appends, with the inserted range starting at the old size: 10 rows plus 3 new ones notifies
     * positions 10 to 12.
     */
    public synchronized void addAll(List<Message> pMessages) {
        int oldSize = mMessages.size();
        mMessages.addAll(pMessages);
        notifyItemRangeInserted(oldSize, pMessages.size());
    }

    public synchronized void addAll(int pIndex, List<Message> pMessages) {
        mMessages.addAll(pIndex, pMessages);
        notifyItemRangeInserted(pIndex, pMessages.size());
    }

    /**
     * Searches from the end for the client id, removes that entry and appends the passed instance
     * in its place. It then rebinds the new last row, the vacated index and its neighbours, and
     * the new second-to-last row. For 5 rows with a match at 1, the item moves from 1 to 4, and
     * rows 4, 1, 0, 2 and 3 are changed.
     */
    public synchronized void moveMessageToEnd(Message pMessage){
        for (int i = (getItemCount()-1); i >=0; i--) {
            if (mMessages.get(i).getClient_id().equals(pMessage.getClient_id())) {
                    mMessages.remove(i);
                    mMessages.add(pMessage);
                    notifyItemMoved(i, mMessages.size() - 1);
                    notifyItemChanged(mMessages.size() - 1); // Always update the last message
                    notifyItemChanged(i); // Always update the old message placement
                    // Update next and previous as well
                    if(i > 0) {
                        notifyItemChanged(i - 1);
                    }
                    if(i < (mMessages.size() - 1)) {
                        notifyItemChanged(i + 1);
                    }
                    notifyItemChanged(mMessages.size() - 2);
                    return;
            }
        }
    }

    /**
     * Scans from the end, so it returns the last index with this client id, or -1 if none matches.
     */
    public int getMessagePostion(Message pMessage){
        for (int i = (getItemCount()-1); i >=0; i--) {
            if (mMessages.get(i).getClient_id().equals(pMessage.getClient_id())) {
                return i;
            }
        }
        return -1;
    }

}
