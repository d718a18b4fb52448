/*
 * A row view filled in two steps. onFinishInflate finds the children and gives the picture a fixed
 * transition name, then bind copies one Connection into them. bind keeps the connection so callers
 * can get it back through getConnection. getUserPictureView exposes the picture as the shared
 * element. The message line comes from getMessageText, and the unread state from comparing the
 * receiver with the current user's id.
 */
package app.again.android.ui.customview;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import app.again.android.R;
import app.again.android.libs.Environment;
import app.again.android.libs.utils.FrescoUtils;
import app.again.android.libs.utils.OnceAppUtils;
import app.again.android.libs.utils.UserUtils;
import app.again.android.models.match.Connection;
import app.again.android.models.match.User;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Row of the connections list (a chat, a chat request or a like): the other user's picture and
 * name, what was last said or sent, when, and a dot while the current user has not read it. The
 * picture is the shared element of the transition to the chat.
 */
public class OnceConnectionItemLinearLayout extends LinearLayout {

    private SimpleDraweeView mConnectionItemPictureSimpleDraweeView;
    private TextView mConnectionItemNameTextView;
    private TextView mConnectionItemMessageTextView;
    private TextView mConnectionItemDateTextView;
    private View mConnectionItemUnreadView;

    /**
     * The connection from the last bind; null before the first one.
     */
    private Connection mConnection;

    public OnceConnectionItemLinearLayout(Context context) {
        super(context);
    }

    public OnceConnectionItemLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OnceConnectionItemLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Views are looked up here, not in the constructor, because child views exist only after
     * inflation ends.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mConnectionItemPictureSimpleDraweeView = findViewById(R.id.mConnectionItemPictureSimpleDraweeView);
        mConnectionItemNameTextView = findViewById(R.id.mConnectionItemNameTextView);
        mConnectionItemMessageTextView = findViewById(R.id.mConnectionItemMessageTextView);
        mConnectionItemDateTextView = findViewById(R.id.mConnectionItemDateTextView);
        mConnectionItemUnreadView = findViewById(R.id.mConnectionItemUnreadView);
        // The chat screen's picture takes the same transition name.
        ViewCompat.setTransitionName(mConnectionItemPictureSimpleDraweeView, "TRANSITION_USER_PICTURE");
    }

    /**
     * @param userId id of the current user, who is unread only as the receiver
     */
    public void bind(Connection connection, Environment environment, String userId) {
        mConnection = connection;
        User user = connection.getUser();

        if (user != null) {
            mConnectionItemNameTextView.setText(user.getFirstName());
            // The url is built from the picture base url of the current app config and the user.
            FrescoUtils.stream(UserUtils.getSmallUserPictureUrl(environment.getCurrentAppConfig().pictureBaseUrl(), user), mConnectionItemPictureSimpleDraweeView);
        } else {
            // With no user only the name is cleared; the picture is left as it was.
            mConnectionItemNameTextView.setText("");
        }

        mConnectionItemMessageTextView.setText(getMessageText(connection, user));

        // Dates are in seconds since the epoch; none is shown before a first message.
        if (connection.getMessage_sent_at() > 0) {
            mConnectionItemDateTextView.setVisibility(VISIBLE);
            mConnectionItemDateTextView.setText(OnceAppUtils.timeStampToDaysAgo(getContext(), connection.getMessage_sent_at(), true));
        } else {
            mConnectionItemDateTextView.setVisibility(GONE);
        }

        // Unread only when the current user is the receiver and the connection is not read. For
        // example, receiver "12" with userId "12" and read false gives a dot and bold text. A null
        // userId always shows as read.
        boolean unread = userId != null && userId.equals(connection.getReceiver_id()) && !connection.isRead();
        mConnectionItemUnreadView.setVisibility(unread ? VISIBLE : GONE);
        // Both typefaces are set on every bind, so a reused row goes back to normal weight once
        // read.
        mConnectionItemNameTextView.setTypeface(null, unread ? Typeface.BOLD : Typeface.NORMAL);
        mConnectionItemMessageTextView.setTypeface(null, unread ? Typeface.BOLD : Typeface.NORMAL);
    }

    /**
     * A like shows its charm or gift first, then its message, then the like itself; a chat or a
     * chat request shows its last message.
     */
    private String getMessageText(Connection connection, User user) {
        // Gender "m" in any case picks the "he" labels. Any other gender, a null gender or no user
        // picks the "she" labels.
        boolean isMan = user != null && "m".equalsIgnoreCase(user.getGender());
        if (connection.isLikeType()) {
            // The charm test runs before the extras test, so extras that count as a charm never
            // fall through to the gift label.
            if (OnceAppUtils.isCharm(connection.getLast_message_extras())) {
                return getContext().getString(isMan ? R.string.com_once_strings_label_connections_he_sent_you_a_charm : R.string.com_once_strings_label_connections_she_sent_you_a_charm);
            } else if (connection.getLast_message_extras() != null && !connection.getLast_message_extras().isEmpty()) {
                return getContext().getString(isMan ? R.string.com_once_strings_label_connections_he_sent_you_a_gift : R.string.com_once_strings_label_connections_she_sent_you_a_gift);
            } else if (!TextUtils.isEmpty(connection.getLast_message())) {
                return connection.getLast_message();
            } else {
                return getContext().getString(isMan ? R.string.com_once_strings_label_connections_he_liked_you : R.string.com_once_strings_label_connections_she_liked_you);
            }
        } else if (!TextUtils.isEmpty(connection.getLast_message())) {
            return connection.getLast_message();
        } else if (connection.isChatRequestType()) {
            return getContext().getString(isMan ? R.string.com_once_strings_label_connections_he_wrote_you : R.string.com_once_strings_label_connections_she_wrote_you);
        } else {
            // A plain chat with no message gets the prompt to say hello, which has no gendered
            // form.
            return getContext().getString(R.string.com_once_strings_label_connections_say_hello);
        }
    }

    public Connection getConnection() {
        return mConnection;
    }

    public View getUserPictureView() {
        // The same view that carries the transition name, so the caller can pass it as the shared
        // element.
        return mConnectionItemPictureSimpleDraweeView;
    }
}
