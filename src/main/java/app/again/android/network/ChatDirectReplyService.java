/*
 * Receives intents carrying a reply from a notification remote input and sends that text as a chat
 * message. After onCreate injects the environment and current-user fields, onHandleIntent reads
 * the reply from the intent's remote-input results, tracks an analytics event and hands non-blank
 * text to sendMessage. sendMessage builds a SendMessageText and passes it to ChatHelper. The chat
 * notification is cleared whenever remote-input results exist, even if nothing was sent.
 */
package app.again.android.network;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.RemoteInput;

import app.again.android.OnceApplication;
import app.again.android.libs.CurrentUserType;
import app.again.android.libs.Environment;
import app.again.android.libs.analytics.Events;
import app.again.android.libs.utils.StringUtils;
import app.again.android.models.UserMe;
import app.again.android.models.chat.SendMessageText;
import app.again.android.network.push.OnceBatchInterceptor;
import app.again.android.network.websocket.ChatHelper;
import javax.inject.Inject;

/**
 * Intent service to handle direct reply messages
 */
public class ChatDirectReplyService extends IntentService {

    @Inject
    protected Environment mEnvironment;

    @Inject
    protected CurrentUserType mCurrentUser;

    /**
     * Constructor that sets an intent service name
     */
    public ChatDirectReplyService() {
        super("ChatDirectReplyService");
    }

    @Override
    public void onCreate() {
        // Injection must come after super.onCreate and before onHandleIntent, which reads both
        // injected fields.
        super.onCreate();
        ((OnceApplication) getApplication()).component().inject(this);
    }

    @Override
    protected void onHandleIntent(final Intent intent) {
        // Only intents carrying KEY_MESSAGE_FROM_WEAR are handled; a null intent or any other
        // intent is ignored.
        if (intent != null && intent.hasExtra("KEY_MESSAGE_FROM_WEAR")) {
            final Bundle remoteInput = RemoteInput.getResultsFromIntent(intent);
            if (remoteInput != null) {
                mEnvironment.getAnalytics().track(Events.CHAT_TRACK_SEND_MESSAGE_FROM_WEAR);
                final CharSequence charSequence = remoteInput.getCharSequence(
                        "extra_voice_reply");
                if(charSequence != null) {
                    final String message = charSequence.toString();
                    // Whitespace-only replies are dropped: "  " trims to an empty string, so
                    // nothing is sent.
                    if (!StringUtils.isEmpty(message.trim())) {
                        sendMessage(message, intent.getStringExtra("KEY_MATCH_ID"),
                                intent.getStringExtra("KEY_RECEIVER_ID"));
                    }
                }
                // Runs whether or not a message was sent, so the notification goes away once a
                // reply arrives.
                OnceBatchInterceptor.cleanChatNotification(this);
            }
        }
    }

    private void sendMessage(final String message, final String matchId, final String receiverId) {
        final UserMe currentUser = mCurrentUser.getUser();
        final SendMessageText send = new SendMessageText();
        send.setMessage(message);
        send.setReceiver_id(receiverId);
        send.setMatch_id(matchId);
        // mCurrentUser must hold a user here, because its id is read without a null check.
        send.setSender_id(currentUser.getId());

        // The sender name is set only when the first name is non-empty; otherwise From stays
        // unset.
        if (StringUtils.isNotEmpty(currentUser.getFirstName())) {
            send.setFrom(currentUser.getFirstName());
        }
        final ChatHelper chatHelper = ChatHelper.getInstance(this);
        chatHelper.sendMessage(getApplicationContext(), send);
    }
}
