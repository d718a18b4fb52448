/*
 * Binds one Message to two text children found after inflation: the line of text and its day. The
 * text is the message's own, except that a like with no text is rewritten from the current user's
 * side. The day shows only when the message has a creation time.
 */
package app.again.android.ui.customview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.again.android.R;
import app.again.android.libs.utils.OnceAppUtils;
import app.again.android.models.UserMe;
import app.again.android.models.chat.Message;
import app.again.android.network.push.PushType;

/**
 * Centered line of the chat thread for what is not a bubble: an intro after the first message, a
 * like, or any other event of the conversation, with its day.
 */
public class OnceChatLogMessageLinearLayout extends LinearLayout {

    private TextView mChatLogMessageTextView;
    private TextView mChatLogMessageDateTextView;

    public OnceChatLogMessageLinearLayout(Context context) {
        super(context);
    }

    public OnceChatLogMessageLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OnceChatLogMessageLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mChatLogMessageTextView = findViewById(R.id.mChatLogMessageTextView);
        mChatLogMessageDateTextView = findViewById(R.id.mChatLogMessageDateTextView);
    }

    /**
     * A like without text is told from the current user's side: liked by them or liking them.
     */
    public void bind(Message message, UserMe userMe) {
        String text = message.getMessage();
        // Both like types count, with or without a message. A like that carries text keeps that
        // text unchanged.
        if (TextUtils.isEmpty(text) && (message.getType() == PushType.LIKE_MESSAGE.getValue()
                || message.getType() == PushType.LIKE_MESSAGE_WITHOUT_MESSAGE.getValue())) {
            // The sender id is compared with the current user's id. For example, sender "42" with
            // current user "42" gives the "you liked" label. With no current user, every empty
            // like reads as liked by the other user.
            if (userMe != null && userMe.getId().equals(message.getSender_id())) {
                text = getContext().getString(R.string.com_once_strings_label_chat_log_you_liked);
            } else {
                // The sender name from getFrom fills the label's placeholder. A missing name
                // becomes an empty string so the format still gets its argument.
                text = getContext().getString(R.string.com_once_strings_label_chat_log_liked_you,
                        message.getFrom() != null ? message.getFrom() : "");
            }
        }
        mChatLogMessageTextView.setText(text);

        // created_at is in seconds since the epoch; 0 means it is not known.
        if (message.getCreated_at() > 0) {
            mChatLogMessageDateTextView.setVisibility(VISIBLE);
            // Formatted with the same helper and flag as the day header of the chat bubbles.
            mChatLogMessageDateTextView.setText(OnceAppUtils.timeStampToDaysAgo(getContext(), message.getCreated_at(), true));
        } else {
            // GONE rather than INVISIBLE, so a line without a day takes no room for it.
            mChatLogMessageDateTextView.setVisibility(GONE);
        }
    }
}
