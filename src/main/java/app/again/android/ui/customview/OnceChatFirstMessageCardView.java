/*
 * A card view filled in two steps. onFinishInflate looks up the two pictures and the text child,
 * then bind loads the pictures through FrescoUtils and sets the message text. bind must come after
 * inflation ends, because the fields stay null until then.
 */
package app.again.android.ui.customview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.again.android.R;
import app.again.android.libs.utils.FrescoUtils;
import app.again.android.models.UserMe;
import app.again.android.models.chat.Message;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Card at the top of a chat thread: both users' pictures side by side and the intro message that
 * opens the conversation.
 */
public class OnceChatFirstMessageCardView extends CardView {

    private SimpleDraweeView mChatFirstMessageMePictureSimpleDraweeView;
    private SimpleDraweeView mChatFirstMessageOtherPictureSimpleDraweeView;
    private TextView mChatFirstMessageTextView;

    public OnceChatFirstMessageCardView(Context context) {
        super(context);
    }

    public OnceChatFirstMessageCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OnceChatFirstMessageCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Ids are resolved here, the earliest point where the XML children exist. A card built
        // only from code never gets these fields set.
        mChatFirstMessageMePictureSimpleDraweeView = findViewById(R.id.mChatFirstMessageMePictureSimpleDraweeView);
        mChatFirstMessageOtherPictureSimpleDraweeView = findViewById(R.id.mChatFirstMessageOtherPictureSimpleDraweeView);
        mChatFirstMessageTextView = findViewById(R.id.mChatFirstMessageTextView);
    }

    /**
     * The other user's picture url may be unknown yet (null); the placeholder stays then.
     */
    public void bind(String urlOtherPicture, UserMe userMe, Message message) {
        if (!TextUtils.isEmpty(urlOtherPicture)) {
            // A null or empty url skips loading, so whatever the view already shows stays.
            FrescoUtils.stream(urlOtherPicture, mChatFirstMessageOtherPictureSimpleDraweeView);
        }
        if (userMe != null) {
            // Without a current user the own picture is left untouched; with one, the small size
            // of the main picture is loaded.
            FrescoUtils.stream(userMe.getMainPicture().getSmall(), mChatFirstMessageMePictureSimpleDraweeView);
        }
        // message is read without a null check, so bind needs a non-null message.
        mChatFirstMessageTextView.setText(message.getMessage());
    }
}
