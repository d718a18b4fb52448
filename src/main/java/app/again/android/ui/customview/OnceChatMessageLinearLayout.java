/*
 * Binds one Message into a bubble laid out by XML, whose children are found in onFinishInflate.
 * The caller works out the facts about the neighbouring messages and passes them in as flags. bind
 * turns those flags into a background index into bubbleResourcesIds, into the visibility of the
 * other user's picture, and into a day header. The content is either text or a square picture, and
 * getStatusText picks the line under the current user's bubbles. Each branch sets the visibility
 * of the views it touches, so a reused row does not keep the previous message's layout.
 */
package app.again.android.ui.customview;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.again.android.R;
import app.again.android.libs.utils.FrescoUtils;
import app.again.android.libs.utils.OnceAppUtils;
import app.again.android.models.chat.Message;
import app.again.android.network.push.PushType;

import com.facebook.drawee.view.SimpleDraweeView;

import java.text.DateFormat;
import java.util.Date;

/**
 * One chat bubble, of the current user or of the other one. Bubbles of the same sender close in
 * time are drawn as a group: the bubble background depends on its neighbours, the other user's
 * picture shows only next to the last bubble of a group, and a day header shows above the first
 * message of a day. A picture message shows its picture instead of text; the current user's
 * bubbles tell whether they are being sent, failed, or (for the last one) were read.
 */
public class OnceChatMessageLinearLayout extends LinearLayout {

    /**
     * Indexes in the bubble resources array; index 0 is the layout itself.
     */
    private static final int BUBBLE_GROUPED_BOTH_SIDES = 1;
    /**
     * Indexes 1 to 4 must follow the order of the backgrounds in bubbleResourcesIds, so that array
     * needs at least five entries.
     */
    private static final int BUBBLE_GROUPED_WITH_PREVIOUS = 2;
    private static final int BUBBLE_GROUPED_WITH_NEXT = 3;
    private static final int BUBBLE_ALONE = 4;

    /**
     * Status values as stored on Message. Any value not listed here falls through to the read
     * check in getStatusText.
     */
    private static final int STATUS_SENDING = 1;
    private static final int STATUS_FAILED = 3;
    private static final int STATUS_TO_RESEND = 4;

    private TextView mChatMessageDayTextView;
    private SimpleDraweeView mChatMessageOtherPictureSimpleDraweeView;
    /**
     * Typed as View because only its background is ever changed.
     */
    private View mChatMessageBubbleLinearLayout;
    private TextView mChatMessageTextView;
    private SimpleDraweeView mChatMessagePictureSimpleDraweeView;
    private TextView mChatMessageStatusTextView;

    public OnceChatMessageLinearLayout(Context context) {
        super(context);
    }

    public OnceChatMessageLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OnceChatMessageLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mChatMessageDayTextView = findViewById(R.id.mChatMessageDayTextView);
        mChatMessageOtherPictureSimpleDraweeView = findViewById(R.id.mChatMessageOtherPictureSimpleDraweeView);
        mChatMessageBubbleLinearLayout = findViewById(R.id.mChatMessageBubbleLinearLayout);
        mChatMessageTextView = findViewById(R.id.mChatMessageTextView);
        mChatMessagePictureSimpleDraweeView = findViewById(R.id.mChatMessagePictureSimpleDraweeView);
        mChatMessageStatusTextView = findViewById(R.id.mChatMessageStatusTextView);
    }

    /**
     * @param previousMessageIsFromAnotherUser true when the previous message has another sender
     * @param bubbleResourcesIds               the layout, then the backgrounds of a bubble grouped
     *                                         on both sides, with the previous one, with the next
     *                                         one, and alone
     */
    public void bind(Message message, boolean isMe, boolean previousMessageIsWithinATimeDelay,
                     boolean nextMessageIsWithinATimeDelay, boolean previousMessageIsFromAnotherUser,
                     boolean nextMessageIsFromSameUser, boolean messageForADifferentDayAsPrevious,
                     String chatPictureBaseUrl, int maxPictureHeight, boolean isLastMessage,
                     String urlOtherPicture, int[] bubbleResourcesIds) {

        // Day header, in the same wording as the history dates (created_at is in seconds).
        if (messageForADifferentDayAsPrevious) {
            mChatMessageDayTextView.setVisibility(VISIBLE);
            mChatMessageDayTextView.setText(OnceAppUtils.timeStampToDaysAgo(getContext(), message.getCreated_at(), true));
        } else {
            mChatMessageDayTextView.setVisibility(GONE);
        }

        // A day change always breaks the group on the previous side, even for the same sender
        // within the delay. The next side uses only the two flags about the next message.
        boolean groupedWithPrevious = previousMessageIsWithinATimeDelay && !previousMessageIsFromAnotherUser && !messageForADifferentDayAsPrevious;
        boolean groupedWithNext = nextMessageIsWithinATimeDelay && nextMessageIsFromSameUser;
        int bubbleIndex;
        // Example: the middle of three quick messages from one sender has both sides grouped and
        // gets index 1. The last of them is grouped only with the previous one and gets index 2. A
        // single message gets index 4.
        if (groupedWithPrevious && groupedWithNext) {
            bubbleIndex = BUBBLE_GROUPED_BOTH_SIDES;
        } else if (groupedWithPrevious) {
            bubbleIndex = BUBBLE_GROUPED_WITH_PREVIOUS;
        } else if (groupedWithNext) {
            bubbleIndex = BUBBLE_GROUPED_WITH_NEXT;
        } else {
            bubbleIndex = BUBBLE_ALONE;
        }
        mChatMessageBubbleLinearLayout.setBackgroundResource(bubbleResourcesIds[bubbleIndex]);

        // The other user's picture keeps its room inside a group so the bubbles stay aligned.
        if (mChatMessageOtherPictureSimpleDraweeView != null) {
            if (!isMe && !groupedWithNext) {
                mChatMessageOtherPictureSimpleDraweeView.setVisibility(VISIBLE);
                // With no url nothing is loaded and the drawee keeps its current image.
                if (!TextUtils.isEmpty(urlOtherPicture)) {
                    FrescoUtils.stream(urlOtherPicture, mChatMessageOtherPictureSimpleDraweeView);
                }
            } else {
                mChatMessageOtherPictureSimpleDraweeView.setVisibility(INVISIBLE);
            }
        }

        if (message.getType() == PushType.MESSAGE_PICTURE.getValue()) {
            mChatMessageTextView.setVisibility(GONE);
            mChatMessagePictureSimpleDraweeView.setVisibility(VISIBLE);
            ViewGroup.LayoutParams layoutParams = mChatMessagePictureSimpleDraweeView.getLayoutParams();
            // Width and height both take maxPictureHeight, so the picture always shows as a
            // square, for example 600 by 600 pixels for 600.
            layoutParams.width = maxPictureHeight;
            layoutParams.height = maxPictureHeight;
            mChatMessagePictureSimpleDraweeView.setLayoutParams(layoutParams);
            // A picture sent from this device shows from its local uri until it is uploaded.
            if (!TextUtils.isEmpty(message.getTempPictureUri())) {
                FrescoUtils.stream(Uri.parse(message.getTempPictureUri()), mChatMessagePictureSimpleDraweeView);
            } else {
                // The address is the base url, the match id and the media file joined by slashes.
                // For example, base "B", match 7 and file "a.jpg" give "B/7/a.jpg".
                FrescoUtils.stream(chatPictureBaseUrl + "/" + message.getMatch_id() + "/" + message.getMedia_file(), mChatMessagePictureSimpleDraweeView);
            }
        } else {
            mChatMessagePictureSimpleDraweeView.setVisibility(GONE);
            mChatMessageTextView.setVisibility(VISIBLE);
            // Both the text and the picture visibilities are set in each branch, so a reused row
            // that switches from a picture to text shows only the text.
            mChatMessageTextView.setText(message.getMessage());
        }

        // Only the current user's bubbles ask for a status; the other user's bubbles always hide
        // the line.
        String status = isMe ? getStatusText(message, isLastMessage) : null;
        if (!TextUtils.isEmpty(status)) {
            mChatMessageStatusTextView.setVisibility(VISIBLE);
            mChatMessageStatusTextView.setText(status);
        } else {
            mChatMessageStatusTextView.setVisibility(GONE);
        }
    }

    /**
     * Sending and failed states show on every bubble; the read time only under the last one, and
     * only when the other user lets it be seen.
     */
    private String getStatusText(Message message, boolean isLastMessage) {
        // A message waiting to be resent goes again by itself once the chat reconnects; a failed
        // one is resent by a tap on it.
        if (message.getStatus() == STATUS_SENDING || message.getStatus() == STATUS_TO_RESEND) {
            return getContext().getString(R.string.com_once_strings_label_chat_message_sending);
        } else if (message.getStatus() == STATUS_FAILED) {
            return getContext().getString(R.string.com_once_strings_label_chat_message_not_sent);
        } else if (isLastMessage && message.isRead() && message.isShow_read() && message.getRead_at() > 0) {
            // read_at is in seconds and is multiplied by 1000 as a long to get the milliseconds
            // Date needs; for example, 1,000 seconds becomes 1,000,000 ms.
            Date readDate = new Date(message.getRead_at() * 1000L);
            // Date and time use the short styles of the default locale and fill the label's two
            // placeholders in that order.
            return getContext().getString(R.string.com_once_strings_label_chat_message_read_on,
                    DateFormat.getDateInstance(DateFormat.SHORT).format(readDate),
                    DateFormat.getTimeInstance(DateFormat.SHORT).format(readDate));
        }
        // Null makes bind hide the status line.
        return null;
    }
}
