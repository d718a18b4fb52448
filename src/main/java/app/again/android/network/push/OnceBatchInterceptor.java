/*
 * Intercepts each incoming push before it is displayed, decides whether it should show, and shapes
 * the notification that is shown. A push carrying a custom payload is parsed into a Message, and
 * handleMessage applies its side effects: database updates, network refreshes and EventBus posts.
 * For most types, handleMessage also suppresses the system notification while the app is in the
 * foreground, because the UI is told directly. Chat types get the chat channel and group, a
 * wearable history page and a reply action, while every other push uses the standard channel and
 * group. getPushNotificationId gives typing, chat and standard pushes separate fixed ids, which
 * the static clean methods later cancel.
 */
package app.again.android.network.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.RemoteInput;
import androidx.core.content.ContextCompat;

import app.again.android.OnceApplication;
import app.again.android.R;
import app.again.android.libs.Environment;
import app.again.android.libs.OLog;
import app.again.android.libs.analytics.Events;
import app.again.android.libs.utils.OnceAppUtils;
import app.again.android.libs.utils.SharedPrefsUtils;
import app.again.android.libs.utils.UiUtils;
import app.again.android.libs.utils.VariousUtils;
import app.again.android.models.chat.CrownsReceivedPushInfo;
import app.again.android.models.chat.Message;
import app.again.android.models.chat.MessageUpdatedPushInfo;
import app.again.android.models.match.Match;
import app.again.android.models.match.MatchDetails;
import app.again.android.network.ChatDirectReplyService;
import app.again.android.network.webservices.OnceNetwork;
import app.again.android.network.webservices.jsonmodels.OnceResponse;
import app.again.android.network.websocket.OnceChatMessagesHandler;
import app.again.android.ui.OnceUiEvents;

import com.batch.android.BatchNotificationInterceptor;
import com.facebook.FacebookSdk;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Each overridden callback parses the bundle on its own; no parsed Message is kept between calls.
 */
public class OnceBatchInterceptor extends BatchNotificationInterceptor {

    /**
     * Group keys passed to setGroup so chat notifications stack apart from all the others.
     */
    private static final String ONCE_STANDARD_GROUP = "ONCE_STANDARD_GROUP";
    private static final String ONCE_CHAT_GROUP = "ONCE_CHAT_GROUP";
    /**
     * Android O channel ids: the chat channel serves every chat type and the standard one
     * everything else, each created the first time it is needed.
     */
    private static final String STANDARD_NOTIFICATION_CHANNEL_ID = "538679:standard_channel_id";
    private static final String CHAT_NOTIFICATION_CHANNEL_ID = "538678:chat_channel_id";

    /**
     * Fixed notification ids, one per kind, so a newer push of a kind takes the place of the
     * earlier one of the same kind instead of adding another.
     */
    private static final int TYPING_NOTIFICATION_ID = 538677;
    private static final int CHAT_NOTIFICATION_ID = 538678;
    private static final int STANDARD_NOTIFICATION_ID = 538679;

    /**
     * LED timing in milliseconds.
     */
    private static final int NOTIF_LIGHT_ON_DELAY = 1000;
    private static final int NOTIF_LIGHT_OFF_DELAY = 3000;

    /**
     * Result key of the RemoteInput on the wearable reply action; the spoken or typed reply comes
     * back under this key.
     */
    private static final String EXTRA_VOICE_REPLY = "extra_voice_reply";

    /**
     * Most messages read from the database for the wearable history page.
     */
    private static final long NB_MESSAGES_IN_NOTIF = 10;
    /**
     * Query parameter read from a PROFILE_PASSED screen URI.
     */
    private static final String QUERY_PASS_REASON = "pass_reason";

    /**
     * Filled by the component's inject call at the start of getPushNotificationCompatBuilder;
     * handleMessage and isMessageForUser read it, so they must not run before that call.
     */
    @Inject
    protected Environment mEnvironment;

    /**
     * Bundle key under which our backend puts its JSON payload; pushes sent from Batch itself lack
     * it.
     */
    private static final String KEY_CUSTOM_PAYLOAD = "custom_payload";

    public static boolean isPushFromOurBackend(Bundle bundle) {
        return bundle.containsKey(KEY_CUSTOM_PAYLOAD);
    }

    /**
     * Decodes the payload JSON into a Message; on an IOException the error is logged and null is
     * returned, so every caller here checks for null.
     */
    public static Message parseMessage(Bundle bundle) {

        Message message = null;
        try {
            message = VariousUtils.parseStringWithLoganSquare(bundle.getString(KEY_CUSTOM_PAYLOAD), Message.class);
        } catch (IOException e) {
            OLog.e(e);
        }

        return message;
    }

    /**
     * The five types that get the chat channel, the chat group and the chat notification ids.
     */
    private boolean isChatMessage(Message message) {
        return message.getType() == PushType.MESSAGE.getValue()
                || message.getType() == PushType.TYPING.getValue()
                || message.getType() == PushType.MESSAGE_PICTURE.getValue()
                || message.getType() == PushType.MESSAGE_INTRO_FOR_CHAT.getValue()
                || message.getType() == PushType.UPDATE_MESSAGE.getValue();
    }

    private String getNotificationGroup(Message message) {

        if (isChatMessage(message)) {
            return ONCE_CHAT_GROUP;
        } else {
            return ONCE_STANDARD_GROUP;
        }
    }

    /**
     * Returns the builder to display, or null to drop the notification; backend pushes go through
     * handleMessage first, so its side effects happen even when nothing is shown.
     */
    @Override
    public NotificationCompat.Builder getPushNotificationCompatBuilder(Context context, NotificationCompat.Builder builder, Bundle bundle, int batchNotificationId) {

        ((OnceApplication) context.getApplicationContext()).component().inject(this);

        // These defaults cover pushes without a parsable payload: they are shown on the standard
        // channel with the standard delete receiver.
        boolean showNotification = true;
        String channelId = STANDARD_NOTIFICATION_CHANNEL_ID;
        String batchGroup;
        Intent intentOnDelete = new Intent(context, ClearStackedNotificationsBroadcastReceiver.class);
        if (isPushFromOurBackend(bundle)) {

            OLog.v("Push received from our backend");

            Message message = parseMessage(bundle);

            if (message != null) {

                ((OnceApplication) context.getApplicationContext()).component().environment().getAnalytics()
                        .track(Events.OTHERS_TRACK_NOTIFICATION_REVEIVED, "type", String.valueOf(message.getType()));

                // The non-short-circuit & makes handleMessage run even when canDisplayNotification
                // is false, so an intro message's side effects still happen although it is never
                // shown.
                showNotification = handleMessage(context, message) & canDisplayNotification(message);

                batchGroup = getNotificationGroup(message);

                if (isChatMessage(message)) {

                    // Any visible typing notification is removed as soon as a chat push arrives.
                    cleanTypingNotification(context);

                    channelId = CHAT_NOTIFICATION_CHANNEL_ID;
                    // Dismissing a chat notification triggers the chat-specific clear receiver
                    // instead of the standard one.
                    intentOnDelete = new Intent(FacebookSdk.getApplicationContext(), ClearStackedChatNotificationsBroadcastReceiver.class);

                    // The extender adds a page with recent history and a reply action, then writes
                    // both into the builder.
                    final NotificationCompat.WearableExtender wearableExtender = new NotificationCompat.WearableExtender();

                    Notification secondPageNotification = getWearableSecondPage(message, context);
                    wearableExtender.addPage(secondPageNotification);
                    NotificationCompat.Action wearableAction = getWearableAction(message, context);
                    wearableExtender.addAction(wearableAction);
                    wearableExtender.extend(builder);

                    if (showNotification) {
                        cleanTypingNotification(context);
                    }
                }

            } else {
                // A payload that failed to parse is still shown, in the standard group.
                batchGroup = ONCE_STANDARD_GROUP;
            }

        } else {
            OLog.v("Push received from Batch");
            batchGroup = ONCE_STANDARD_GROUP;
        }

        if (showNotification) {

            OLog.v("Display notification!");

            // Swiping the notification away sends intentOnDelete, which was chosen above by
            // message kind.
            builder.setDeleteIntent(PendingIntent.getBroadcast(context.getApplicationContext(), 0, intentOnDelete, 0));
            // 1 equals NotificationCompat.PRIORITY_HIGH; on O and later the channel importance
            // applies instead.
            builder.setPriority(1);
            builder.setSmallIcon(R.drawable.ic_launcher_white);
            builder.setCategory(Notification.CATEGORY_EVENT);

            // Channels exist only from API 26; once a channel exists this block is skipped, so
            // changing its name, description or importance here does not touch an installed
            // channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && getNotificationManager(context).getNotificationChannel(channelId) == null) {

                String channelName;
                String channelDescription;

                if (channelId.equals(CHAT_NOTIFICATION_CHANNEL_ID)) {
                    channelName = context.getString(R.string.com_once_strings_label_notification_channel_name_chats);
                    channelDescription = context.getString(R.string.com_once_strings_label_notification_channel_description_chats);
                } else {
                    channelName = context.getString(R.string.com_once_strings_label_notification_channel_name_miscellaneous);
                    channelDescription = context.getString(R.string.com_once_strings_label_notification_channel_description_miscellaneous);
                }

                NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);

                channel.setDescription(channelDescription);
                channel.setShowBadge(true);

                getNotificationManager(context).createNotificationChannel(channel);
            }

            // Auto-cancel removes the notification when tapped; the group was chosen from the
            // message type.
            builder.setWhen(System.currentTimeMillis())
                    .setAutoCancel(true)
                    .setGroup(batchGroup);

            builder.setColor(ContextCompat.getColor(context, R.color.com_once_color_purple));
            builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
                    .setLights(
                    ContextCompat.getColor(context, R.color.com_once_color_purple), NOTIF_LIGHT_ON_DELAY, NOTIF_LIGHT_OFF_DELAY);
            // Lights are only shown when both on and off delays are set
            // Bit 1 is FLAG_SHOW_LIGHTS; -2 clears it before setting it only when both delays are
            // non-zero, here 1000 ms on and 3000 ms off.

            builder.setVisibility(Notification.VISIBILITY_PRIVATE);
            // The title is always the app name, whatever the builder held before.
            builder.setContentTitle(context.getString(R.string.com_once_strings_app_name));

            return builder;

        } else {
            // Returning null instead of a builder is the path for every suppressed push.
            return null;
        }
    }

    /**
     * Typing pushes get TYPING_NOTIFICATION_ID and other chat types CHAT_NOTIFICATION_ID;
     * everything else, including Batch pushes and unparsable payloads, gets
     * STANDARD_NOTIFICATION_ID. batchNotificationId is ignored.
     */
    @Override
    public int getPushNotificationId(Context context, int batchNotificationId, Bundle bundle) {

        if (isPushFromOurBackend(bundle)) {
            Message message = parseMessage(bundle);

            if (message != null && isChatMessage(message)) {

                // Typing pushes use their own notification id so they can be
                // cleared separately when a regular message comes.

                return message.isTyping() ?
                        TYPING_NOTIFICATION_ID :
                        CHAT_NOTIFICATION_ID;
            } else {
                return STANDARD_NOTIFICATION_ID;
            }
        } else {
            return STANDARD_NOTIFICATION_ID;
        }
    }

    /**
     * Builds the wearable page from up to NB_MESSAGES_IN_NOTIF stored messages of the match, each
     * as a bold sender, colon and text line. Every line goes into the big text but only the first
     * three into the summary, so with five messages the big text has five lines and the summary
     * three.
     */
    private Notification getWearableSecondPage(Message message, Context context) {

        List<Message> lastMessages = ((OnceApplication) context.getApplicationContext()).component().environment().getOnceDB()
                .getLastMessagesInConversationByCreatedAt(message.getMatch_id(), NB_MESSAGES_IN_NOTIF, 0);

        StringBuilder bigBuilder = new StringBuilder();
        StringBuilder summaryBuilder = new StringBuilder();

        int i = 0;

        for (Message mm : lastMessages) {

            bigBuilder.append("<B>");
            bigBuilder.append(mm.getFrom());
            bigBuilder.append(" : ");
            bigBuilder.append("</B>");
            bigBuilder.append(mm.getMessage());
            bigBuilder.append("<BR/>");

            if (i < 3) {
                summaryBuilder.append("<B>");
                summaryBuilder.append(mm.getFrom());
                summaryBuilder.append(" : ");
                summaryBuilder.append("</B>");
                summaryBuilder.append(mm.getMessage());
                summaryBuilder.append("<BR/>");
            }
            i++;

        }

        // The big text goes through getTextWithHtmlFormatting so the <B> and <BR/> tags become
        // styled text.
        NotificationCompat.BigTextStyle secondPageStyle = new NotificationCompat.BigTextStyle()
                .setBigContentTitle(context.getString(R.string.com_once_strings_label_chat_message_from) + message.getFrom())
                .setSummaryText(summaryBuilder.toString())
                .bigText(UiUtils.getTextWithHtmlFormatting(bigBuilder.toString()));

        // Extend a notification to contain your second page
        Notification secondPageNotification = new NotificationCompat.Builder(context, CHAT_NOTIFICATION_CHANNEL_ID)
                .setStyle(secondPageStyle)
                .build();

        // OR-ing keeps the flags the builder already set and adds auto-cancel.
        secondPageNotification.flags |= Notification.FLAG_AUTO_CANCEL;

        return secondPageNotification;
    }

    /**
     * The RemoteInput collects the reply under EXTRA_VOICE_REPLY; the service intent carries the
     * match id, the original sender as the reply's receiver, and a flag marking the reply as
     * coming from the wearable.
     */
    private NotificationCompat.Action getWearableAction(Message message, Context context) {

        RemoteInput.Builder remoteInputBuilder;
        remoteInputBuilder = new RemoteInput.Builder(EXTRA_VOICE_REPLY);
        remoteInputBuilder.setLabel(context.getResources().getString(R.string.com_once_strings_button_premium_message_inbox_reply));
        RemoteInput remoteInput = remoteInputBuilder.build();

        Intent sendIntensd = new Intent(context, ChatDirectReplyService.class);
        sendIntensd.putExtra("KEY_MATCH_ID", message.getMatch_id());
        sendIntensd.putExtra("KEY_RECEIVER_ID", message.getSender_id());
        sendIntensd.putExtra("KEY_MESSAGE_FROM_WEAR", true);

        // FLAG_ONE_SHOT lets this PendingIntent be sent only once.
        PendingIntent sendReplyPendingIntend = PendingIntent.getService(context, 0, sendIntensd, PendingIntent.FLAG_ONE_SHOT);

        // Create the reply action and add the remote input
        NotificationCompat.Action.Builder action =
                new NotificationCompat.Action.Builder(R.drawable.ic_send, context.getString(R.string.com_once_strings_button_premium_message_inbox_reply), sendReplyPendingIntend);

        action.addRemoteInput(remoteInput);

        return action.build();
    }

    private static NotificationManager getNotificationManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Each clean method cancels by the "batch" tag together with a fixed id; a cancel that matches
     * no shown notification has no effect.
     */
    public static void cleanNotification(Context context) {
        NotificationManager notificationManager = getNotificationManager(context);
        notificationManager.cancel("batch", STANDARD_NOTIFICATION_ID);
    }

    public static void cleanTypingNotification(Context context) {
        NotificationManager notificationManager = getNotificationManager(context);
        notificationManager.cancel("batch", TYPING_NOTIFICATION_ID);
    }

    public static void cleanChatNotification(Context context) {
        NotificationManager notificationManager = getNotificationManager(context);
        notificationManager.cancel("batch", CHAT_NOTIFICATION_ID);
    }

    /**
     * True when the current user is the sender or the receiver; the sender comparison is skipped
     * when the sender id is null.
     */
    private boolean isMessageForUser(Message message) {
        return message != null && (
                message.getSender_id() != null && message.getSender_id().equals(mEnvironment.getCurrentUser().getUser().getId())
                        || message.getReceiver_id().equals(mEnvironment.getCurrentUser().getUser().getId()));
    }

    /**
     * Intro-for-chat messages are handled but never displayed; every other type follows
     * handleMessage's answer.
     */
    private boolean canDisplayNotification(Message message) {

        if (message.getType() == PushType.MESSAGE_INTRO_FOR_CHAT.getValue()) return false;

        return (true);
    }

    /**
     * Most branches follow one pattern: update state, and if the app is in the foreground, notify
     * the UI over EventBus and return false. CHAT_REQUEST and CONNECTION_BLOCKED_ME always return
     * false, and chat types return whatever OnceChatMessagesHandler decides.
     */
    private boolean handleMessage(Context context, Message message) {

        EventBus bus = EventBus.getDefault();
        boolean shouldShowNotification = true;

        // A push for another user skips every branch and keeps the default true.
        if (isMessageForUser(message)) {

            if (message.getType() == PushType.MATCH.getValue() ||
                    message.getType() == PushType.LUCKY_DAY.getValue()) {

                if (message.getType() == PushType.MATCH.getValue()) {

                    // We are just gonna test if two notifications arrive in the same 30 minutes, and if yes, report it

                    // Minutes since 1970
                    long nowInMinutes = TimeUnit.MILLISECONDS.toMinutes(System.currentTimeMillis());

                    // Minutes since the epoch are compared with the stored value: a stored 1000
                    // and a current 1020 give 20, under 30, so a report is logged. The new time is
                    // saved either way.
                    if (nowInMinutes - SharedPrefsUtils.getInstance().getLastMatchNotificaitonTimeMinutes() < 30) {
                        OLog.reportText("Error: two match notifications received from server in last 30 minutes", Thread.currentThread().getStackTrace());
                    }

                    SharedPrefsUtils.getInstance().setLastMatchNotificationTimeMinutes(nowInMinutes);
                }

                if (((OnceApplication) context.getApplicationContext()).isInForeground()) {
                    bus.post(new OnceUiEvents.NewMatchEvent(message));
                    shouldShowNotification = false;
                }

            } else if (message.getType() == PushType.CROWN_GIFT.getValue()) {

                // Crowns are added before the foreground check, so the balance updates even in the
                // background; the cast expects info to be a CrownsReceivedPushInfo for this type.
                int nb = ((CrownsReceivedPushInfo) message.getInfo()).getNb_crowns();
                mEnvironment.getCurrentUser().increaseCrownsBy(nb);

                if (((OnceApplication) context.getApplicationContext()).isInForeground()) {

                    bus.post(new OnceUiEvents.CrownsReceivedEvent(nb));

                    shouldShowNotification = false;
                }

            } else if (message.getType() == PushType.LIKE_MESSAGE.getValue() ||
                    message.getType() == PushType.LIKE_MESSAGE_WITHOUT_MESSAGE.getValue()) {

                if (((OnceApplication) context.getApplicationContext()).isInForeground()) {
                    // get match or connection details from match_id to show the pop up

                    OnceResponse<MatchDetails> md = OnceNetwork.getInstance().matchDetailsSynchronous(message.getMatch_id());

                    // The details call waits for its response; a null or failed response skips the
                    // DB update and events, but the notification is still suppressed.
                    if (md != null && md.isSuccessful()) {
                        mEnvironment.getOnceDB().updateMatch(md.getResult().getMatch());

                        // The refresh event is posted only when the match is among the last
                        // matches kept in shared preferences.
                        if (OnceAppUtils.isOneOfTheMatches(md.getResult().getMatch(), SharedPrefsUtils.getInstance().getLastMatches())) {
                            bus.post(new OnceUiEvents.RefreshMatchDisplayEvent(true));
                        }

                        bus.post(new OnceUiEvents.NewConnectionEvent(md.getResult().getMatch()));
                    }

                    shouldShowNotification = false;
                }
            } else if (message.getType() == PushType.READ_LIKE_MESSAGE.getValue()) {
                if (((OnceApplication) context.getApplicationContext()).isInForeground()) {
                    bus.post(new OnceUiEvents.SimpleMessageInAppNotifcationEvent(message));
                    shouldShowNotification = false;
                }
            } else if (message.getType() == PushType.CHAT_REQUEST.getValue()) {
                if (((OnceApplication) context.getApplicationContext()).isInForeground()) {
                    // In the foreground, connections reload from the last loading timestamp; the
                    // notification is suppressed in both cases.
                    OnceNetwork.getInstance().connectionsTimestamp(SharedPrefsUtils.getInstance().getLastConnectionsLoading());
                }
                shouldShowNotification = false;

            } else if (message.getType() == PushType.CONNECTION.getValue()) {

                // A locally known match is marked connected in the DB; an unknown one is requested
                // from the network instead.
                Match connection = mEnvironment.getOnceDB().getMatchById(message.getMatch_id());

                if (connection != null) {
                    connection.setConnected(true);
                    mEnvironment.getOnceDB().updateMatch(connection);
                } else {
                    OnceNetwork.getInstance().matchDetails(message.getMatch_id());
                }

                if (((OnceApplication) context.getApplicationContext()).isInForeground()) {
                    OnceNetwork.getInstance().connectionsTimestamp(SharedPrefsUtils.getInstance().getLastConnectionsLoading());
                    shouldShowNotification = false;
                    // The event carries the local match when there was one, otherwise only the
                    // push message.
                    if (connection != null) bus.post(new OnceUiEvents.NewConnectionEvent(connection, message));
                    else bus.post(new OnceUiEvents.NewConnectionEvent(message));
                }

            } else if (message.getType() == PushType.VIEW.getValue()) {

                if (((OnceApplication) context.getApplicationContext()).isInForeground()) {
                    bus.post(new OnceUiEvents.SimpleMessageInAppNotifcationEvent(message));
                    shouldShowNotification = false;
                }

            } else if (message.getType() == PushType.MKT_SIMPLE_MESSAGE.getValue()) {

                if (((OnceApplication) context.getApplicationContext()).isInForeground()) {

                    bus.post(new OnceUiEvents.SimpleMessageInAppNotifcationEvent(message));

                    shouldShowNotification = false;

                }
            } else if (message.getType() == PushType.FB_DL_SUCCESS.getValue()) {

                if (((OnceApplication) context.getApplicationContext()).isInForeground()) {

                    // Refreshes the current user from the server; as with the next types, the
                    // notification is suppressed only in the foreground.
                    mEnvironment.getApiOnce().fetchUserMe()
                            .subscribe(mEnvironment.getCurrentUser()::refresh);

                    shouldShowNotification = false;
                }
            } else if (message.getType() == PushType.MODERATION_FINISHED.getValue()) {
                if (((OnceApplication) context.getApplicationContext()).isInForeground()) {

                    mEnvironment.getApiOnce().fetchUserMe()
                            .subscribe(mEnvironment.getCurrentUser()::refresh);

                    OnceNetwork.getInstance().match();

                    shouldShowNotification = false;
                }
            } else if (message.getType() == PushType.CONNECTION_BLOCKED_ME.getValue()) {

                if (((OnceApplication) context.getApplicationContext()).isInForeground()) {

                    // Sets the flag on the match object loaded here before posting the UI event.
                    Match ccc = mEnvironment.getOnceDB().getMatchById(message.getMatch_id());

                    if (ccc != null) {
                        ccc.setBlocked_me(true);
                    }

                    bus.post(new OnceUiEvents.ConnectionBlockedMe(message.getMatch_id()));
                }
                // Suppressed whether or not the app is in the foreground.
                shouldShowNotification = false;
            } else if (message.getType() == PushType.MESSAGE.getValue() ||
                    message.getType() == PushType.TYPING.getValue() ||
                    message.getType() == PushType.MESSAGE_PICTURE.getValue() ||
                    message.getType() == PushType.MESSAGE_INTRO_FOR_CHAT.getValue()) {
                // Every push-delivered chat message is passed with false, and the handler's return
                // value decides whether it is displayed.
                shouldShowNotification = OnceChatMessagesHandler.getInstance(context).handleMessage(message, false);
            } else if (message.getType() == PushType.UPDATE_MESSAGE.getValue()) {

                // An update carries the changed message inside its info; that inner message goes
                // to the chat handler instead of the wrapper.
                Message messageSocket = ((MessageUpdatedPushInfo) message.getInfo()).getMessage();
                shouldShowNotification = OnceChatMessagesHandler.getInstance(context).handleMessage(messageSocket, false);

            } else if (message.getType() == PushType.PROFILE_PASSED.getValue()) {
                if (((OnceApplication) context.getApplicationContext()).isInForeground()) {

                    mEnvironment.getApiOnce().fetchUserMe()
                            .subscribe(mEnvironment.getCurrentUser()::refresh);

                    OnceNetwork.getInstance().match();

                    // For a URI ending in ?pass_reason=x this gives "x"; Uri.getQueryParameter
                    // returns null when the parameter is absent, and that null is posted as it is.
                    String passReason = Uri.parse(message.getInfo().getScreen_uri()).getQueryParameter(QUERY_PASS_REASON);
                    bus.post(new OnceUiEvents.ProfilePassedEvent(passReason));

                    shouldShowNotification = false;
                }
            } else {
                // Any other type, including unknown ones, becomes an in-app notice when the app is
                // in the foreground.
                if (((OnceApplication) context.getApplicationContext()).isInForeground()) {

                    bus.post(new OnceUiEvents.SimpleMessageInAppNotifcationEvent(message));

                    shouldShowNotification = false;
                }
            }
        }
        return shouldShowNotification;
    }

    /**
     * True only for info of type CrownsReceivedPushInfo with a non-empty message; instanceof
     * already yields false for null info.
     */
    public static boolean isCrownNotification(Message message) {
        return message.getInfo() != null && message.getInfo() instanceof CrownsReceivedPushInfo && !TextUtils.isEmpty(((CrownsReceivedPushInfo) message.getInfo()).getMessage());
    }
}
