/*
 * Drives the chat features end to end under Robolectric against the backend (BackendStandIn): each
 * test logs in a new user connected to the seed user u-claire, opens the connections list and
 * often a chat, and then checks the screens and the backend's stored records. AppRunner.stored
 * returns the records as JSON text, so the assertions match fragments of that text. Network and UI
 * work finish asynchronously, so most checks poll with AppRunner.await or awaitWithClock instead
 * of asserting once. The private helpers find rows in the connections RecyclerView, start the
 * activity that a tap asked for, and gather the visible message texts.
 */
package app.again.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;
import androidx.core.app.RemoteInput;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import java.util.concurrent.TimeUnit;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.again.android.network.ChatDirectReplyService;
import app.again.android.network.push.OnceBatchInterceptor;
import app.again.android.network.websocket.ReconnectingWebSocket;
import app.again.android.ui.activities.MainActivity;
import app.again.android.ui.activities.match.ChatMatchActivity;
import app.again.android.ui.activities.payment.InAppPickPlanActivity;
import app.again.android.ui.customview.OnceConnectionItemLinearLayout;
import app.again.android.ui.fragments.dialogs.AcceptLikeMessageInChatDialogFragment;
import app.again.android.ui.fragments.dialogs.BuyChatRequestInChatDialogFragment;
import app.again.android.ui.fragments.dialogs.QuestionDialogFragment;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;
import standin.BackendStandIn;

/**
 * Connections and chat, from the main screen of a logged-in user: the connections list, a chat
 * with a match over the stand-in's HTTP API and websocket, block and report, a chat request and a
 * like message answered in the chat, and the reply from a notification.
 */
@RunWith(AppTestRunner.class)
public class ChatTest {
    private BackendStandIn backend;
    private String userId;
    /**
     * Id of the connection between the test user and u-claire; that chat's messages are stored
     * under this id.
     */
    private String matchId;

    @Before
    public void logIn() {
        backend = AppRunner.backend();
        // The number's last digits are 1000 plus the current user count, so each call here uses a
        // number that earlier calls did not, as long as the count only grows.
        userId = backend.addUser("+3360000" + (1000 + backend.users().size()), "Paul", "m", 30);
        matchId = backend.connect(userId, "u-claire");
        AppRunner.logIn(userId);
        backend.setPayWallState(userId, "active");
    }

    @Test
    public void theChatSocketRefusesABadlyFormattedAddress() {
        ReconnectingWebSocket socket = new ReconnectingWebSocket(1000, 1000, 1000, 1.5f, false, 0, "", false);
        try {
            // connect must throw IOException for an unparsable address and leave the socket in the
            // DISCONNECTED state.
            socket.connect("not an address", userId, null, null);
            fail("a badly formatted address is refused");
        } catch (java.io.IOException expected) {
            assertEquals(ReconnectingWebSocket.ConnectionStatus.DISCONNECTED, socket.getConnectionStatus());
        }
    }

    @Test
    public void theConnectionsListShowsChatsChatRequestsAndLikeMessages() {
        // A like message from u-sarah gives the list a second kind of row beside the chat with
        // u-claire, and the three-argument stored call below puts a message from the match into
        // that chat.
        backend.likeMessageFrom(userId, "u-sarah", "Your photos are lovely");
        AppRunner.stored("sendChatMessage", matchId, "See you on Friday");
        Activity main = openConnections();
        // Rows arrive asynchronously, so the test waits for the like message's row before reading
        // any row texts.
        assertTrue(AppRunner.describe(main), AppRunner.await(() -> row(main, "Sarah") != null, 5_000));
        assertEquals("See you on Friday", rowText(main, "Claire"));
        assertEquals("Your photos are lovely", rowText(main, "Sarah"));
        // No setup here creates a row for Ines, so it must come from the backend's seed data,
        // which the chat request tests below also use.
        assertNotNull(AppRunner.describe(main), row(main, "Ines"));

        Activity chat = openChat(main, "Claire");
        assertEquals(ChatMatchActivity.class, chat.getClass());
        assertTrue(AppRunner.describe(chat), AppRunner.await(() -> chatTexts(chat).contains("See you on Friday"), 5_000));
    }

    @Test
    public void aChatSendsATextAndShowsTheMatchsMessagesAsTheyArrive() {
        Activity chat = openChat(openConnections(), "Claire");
        // Waits until the chat's websocket is open, so the typing event and the incoming message
        // below travel over it.
        assertTrue(AppRunner.await(() -> backend.openSockets(userId) > 0, 5_000));

        type(chat, "Hello Claire, how was the race?");
        chat.findViewById(R.id.mSendMessageImageView).performClick();
        // The sent text is checked in the backend's stored messages rather than on screen,
        // together with the user as sender_id.
        assertTrue(AppRunner.await(() -> AppRunner.stored("messages", matchId).contains("\"message\":\"Hello Claire, how was the race?\""), 5_000));
        assertTrue(AppRunner.stored("messages", matchId), AppRunner.stored("messages", matchId).contains("\"sender_id\":\"" + userId + "\""));
        // The exact frame text fixes the field names and order of the typing event that typing
        // into the field sends, so any change to the JSON the app builds breaks this assertion.
        assertTrue("typing went over the websocket", backend.socketFrames().contains(userId + " {\"typing\":true,\"from\":\"Paul\","
                + "\"match_id\":\"" + matchId + "\",\"receiver_id\":\"u-claire\",\"sender_id\":\"" + userId + "\"}"));
        // After sending, the input field must be empty.
        assertEquals("", ((EditText) chat.findViewById(R.id.mMessageToSendEditText)).getText().toString());

        // Claire types: the chat says so.
        backend.sendTyping(matchId, true);
        TextView typing = chat.findViewById(R.id.mTypingTextView);
        // The typing label must become visible and start with the match's first name followed by a
        // space.
        assertTrue(AppRunner.await(() -> typing.getVisibility() == View.VISIBLE && typing.getText().toString().startsWith("Claire "), 5_000));

        AppRunner.stored("sendChatMessage", matchId, "Great, I finished in 52 minutes!");
        assertTrue(AppRunner.describe(chat), AppRunner.await(() -> chatTexts(chat).contains("Great, I finished in 52 minutes!"), 5_000));
        // The outgoing message must come before the incoming one, because chatTexts reads the list
        // top to bottom.
        assertTrue(chatTexts(chat).toString(), chatTexts(chat).indexOf("Hello Claire, how was the race?")
                < chatTexts(chat).indexOf("Great, I finished in 52 minutes!"));
    }

    @Test
    public void anEmptyMessageIsNotSent() {
        Activity chat = openChat(openConnections(), "Claire");
        // A text of spaces only, which the app must treat as empty.
        type(chat, "   ");
        chat.findViewById(R.id.mSendMessageImageView).performClick();
        AppRunner.idle();
        // Nothing was sent: the field keeps its spaces, and the backend's message list is still an
        // empty JSON array.
        assertEquals("   ", ((EditText) chat.findViewById(R.id.mMessageToSendEditText)).getText().toString());
        assertEquals("[]", AppRunner.stored("messages", matchId));
    }

    @Test
    public void aPicturePickedFromTheGalleryIsSentInTheChat() {
        Activity chat = openChat(openConnections(), "Claire");
        // Granted before the click, so the test does not have to answer a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        chat.findViewById(R.id.mPickImageImageView).performClick();
        ShadowActivity shadow = shadowOf(chat);
        // A one-element array lets the lambda keep the intent it found.
        // getNextStartedActivityForResult removes the intent from the shadow's queue, so it has to
        // be kept on the first non-null call.
        ShadowActivity.IntentForResult[] gallery = new ShadowActivity.IntentForResult[1];
        assertTrue("the gallery is opened", AppRunner.await(() -> (gallery[0] = shadow.getNextStartedActivityForResult()) != null, 5_000));
        // AppRunner.png writes the picture file that the gallery result below points to.
        File picked = AppRunner.png(new File(chat.getCacheDir(), "chat.png"));
        // Back from the gallery: the result, then the chat screen resumes (and offers the picture).
        shadow.receiveResult(gallery[0].intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(chat);
        AppRunner.idle();

        // The app asks for confirmation before sending the picture, and OK sends it.
        DialogFragment confirm = AppRunner.dialogOf((FragmentActivity) chat, QuestionDialogFragment.class);
        confirm.getDialog().findViewById(R.id.mDialogQuestionOkButton).performClick();
        // awaitWithClock advances the main looper by 100 ms on each check, so delayed posts in the
        // sending flow can run within the 10 seconds. The test expects a stored message of type 16
        // that also has a media_file field.
        assertTrue(chatTexts(chat).toString(), awaitWithClock(() -> AppRunner.stored("messages", matchId).contains("\"type\":16"), 10_000));
        assertTrue(AppRunner.stored("messages", matchId), AppRunner.stored("messages", matchId).contains("\"media_file\":"));
    }

    @Test
    public void theMatchIsReportedThenBlockedFromTheMenu() {
        Activity chat = openChat(openConnections(), "Claire");
        // In the toolbar's menu, item 0 opens the report choices and item 1 asks to block. The
        // first report choice is clicked.
        menuItem(chat, 0);
        DialogFragment report = AppRunner.dialogOf((FragmentActivity) chat, DialogFragment.class);
        ViewGroup choices = report.getDialog().findViewById(R.id.mMultiChoiceDialogChoicesLinearLayout);
        choices.getChildAt(0).performClick();
        // The backend's reports must include one naming this match's id.
        assertTrue(AppRunner.await(() -> backend.reports().toString().contains("\"match_id\":\"" + matchId + "\""), 5_000));

        menuItem(chat, 1);
        DialogFragment question = AppRunner.dialogOf((FragmentActivity) chat, DialogFragment.class);
        question.getDialog().findViewById(R.id.mDialogQuestionOkButton).performClick();
        // Blocking must mark the match record blocked and then close the chat screen.
        assertTrue(AppRunner.await(() -> AppRunner.stored("matches", userId).contains("\"blocked\":true"), 5_000));
        assertTrue(AppRunner.await(chat::isFinishing, 5_000));
    }

    @Test
    public void aChatRequestIsAcceptedWithCrownsAndOpensTheChat() {
        Activity main = openConnections();
        Activity chat = openChat(main, "Ines");
        BuyChatRequestInChatDialogFragment request = AppRunner.dialogOf((FragmentActivity) chat, BuyChatRequestInChatDialogFragment.class);
        // The dialog fragment exists before its dialog is created, so the test waits for getDialog
        // before reading any view.
        assertTrue(AppRunner.await(() -> request.getDialog() != null, 5_000));
        // Name and age are shown as "Name, age".
        assertEquals("Ines, 31", ((TextView) request.getDialog().findViewById(R.id.mChatRequestNameTextView)).getText().toString());
        // Paul gave no location: Ines is estimated close.
        assertEquals(chat.getString(R.string.com_once_strings_label_chat_request_close_her),
                ((TextView) request.getDialog().findViewById(R.id.mChatRequestDetailsTextView)).getText().toString());
        request.getDialog().findViewById(R.id.mChatRequestAcceptButton).performClick();

        // The regex requires the u-ines record to have connected true inside the same JSON object:
        // [^}]* cannot pass a closing brace, so another match's connected flag cannot satisfy it.
        assertTrue(awaitWithClock(() -> AppRunner.stored("matches", userId).matches(".*\"other_id\":\"u-ines\"[^}]*\"connected\":true.*"), 5_000));
        // Accepting spent crowns, leaving 1 in the wallet.
        assertTrue(AppRunner.stored("user", userId), AppRunner.stored("user", userId).contains("\"wallet\":1"));
        assertTrue(awaitWithClock(() -> chat.findViewById(R.id.mChatRecyclerView).isShown(), 5_000));
    }

    @Test
    public void aChatRequestWithoutEnoughCrownsLeadsToThePlans() {
        // Takes 3 crowns away, so the wallet cannot pay for the chat request.
        backend.addCredits(userId, -3);
        Activity chat = openChat(openConnections(), "Ines");
        BuyChatRequestInChatDialogFragment request = AppRunner.dialogOf((FragmentActivity) chat, BuyChatRequestInChatDialogFragment.class);
        assertTrue(AppRunner.await(() -> request.getDialog() != null, 5_000));
        request.getDialog().findViewById(R.id.mChatRequestAcceptButton).performClick();

        // Without enough crowns, the accept button starts the plan picker instead of connecting.
        assertTrue(AppRunner.await(() -> shadowOf(chat).peekNextStartedActivity() != null, 5_000));
        assertEquals(InAppPickPlanActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
        // The request also stays unconnected, checked with the same regex as in the accepted case.
        assertFalse(AppRunner.stored("matches", userId).matches(".*\"other_id\":\"u-ines\"[^}]*\"connected\":true.*"));
    }

    @Test
    public void aLikeMessageIsAnsweredInTheChat() {
        // The like's id is kept, because the match record it becomes has the same id, checked
        // below.
        String likeId = backend.likeMessageFrom(userId, "u-sarah", "Coffee this week?");
        Activity main = openConnections();
        assertTrue(AppRunner.await(() -> row(main, "Sarah") != null, 5_000));
        Activity chat = openChat(main, "Sarah");
        AcceptLikeMessageInChatDialogFragment like = AppRunner.dialogOf((FragmentActivity) chat, AcceptLikeMessageInChatDialogFragment.class);
        // Also waits for isResumed, so the click below reaches a fully started dialog.
        assertTrue(AppRunner.await(() -> like.getDialog() != null && like.isResumed(), 5_000));
        String shown = ((TextView) like.getDialog().findViewById(R.id.mLikeMessageMessageTextView)).getText().toString();
        assertTrue(shown, shown.contains("Coffee this week?"));
        like.getDialog().findViewById(R.id.mLikeMessageAcceptButton).performClick();

        assertTrue(awaitWithClock(() -> AppRunner.stored("matches", userId).matches(".*\"id\":\"" + likeId + "\"[^}]*\"connected\":true.*"), 10_000));
        assertTrue(awaitWithClock(() -> chat.findViewById(R.id.mChatRecyclerView).isShown(), 5_000));
    }

    @Test
    public void aMessageArrivingWhileOnTheConnectionsListShowsInItsRow() {
        // Beside Claire, a connection without any message yet.
        backend.connect(userId, "u-mei");
        Activity main = openConnections();
        // Waits for the socket, so the message below arrives while the list is already shown.
        assertTrue(AppRunner.await(() -> backend.openSockets(userId) > 0, 5_000));
        AppRunner.stored("sendChatMessage", matchId, "Are you free tonight?");
        // The row's last-message text must update in place on the shown list.
        assertTrue(AppRunner.describe(main), AppRunner.await(() -> "Are you free tonight?".equals(rowText(main, "Claire")), 5_000));
    }

    @Test
    public void aReplyFromTheChatNotificationReachesTheStandIn() throws Exception {
        // Launches the app and then sends it to the background, so the reply path is tested with
        // no screen in the foreground.
        AppRunner.launch();
        toBackground();
        // A push payload in the JSON form of a chat message from u-claire to the user, stamped
        // with the current time in seconds.
        String push = "{\"id\":1,\"client_id\":\"push-" + matchId + "\",\"type\":3,\"match_id\":\"" + matchId + "\",\"sender_id\":\"u-claire\",\"receiver_id\":\""
                + userId + "\",\"message\":\"Still up?\",\"created_at\":" + System.currentTimeMillis() / 1000 + "}";
        Bundle bundle = new Bundle();
        bundle.putString("custom_payload", push);
        // OnceBatchInterceptor builds the notification from the bundle's custom_payload. The built
        // notification must carry a reply action with a remote input.
        NotificationCompat.Builder builder = new OnceBatchInterceptor().getPushNotificationCompatBuilder(
                RuntimeEnvironment.getApplication(), new NotificationCompat.Builder(RuntimeEnvironment.getApplication(), "chat"), bundle, 1);
        Notification notification = builder.build();
        // The reply action is the first action of the notification's wearable extender.
        NotificationCompat.Action action = new NotificationCompat.WearableExtender(notification).getActions().get(0);
        RemoteInput input = action.getRemoteInputs()[0];
        Intent reply = new Intent();
        Bundle typed = new Bundle();
        // Puts the reply under the remote input's result key, as the system does when a reply is
        // typed into the notification.
        typed.putCharSequence(input.getResultKey(), "Yes, call me");
        RemoteInput.addResultsToIntent(action.getRemoteInputs(), reply, typed);
        // Under Robolectric, sending the action's PendingIntent only records the started service,
        // so the service is run by hand below.
        action.getActionIntent().send(RuntimeEnvironment.getApplication(), 0, reply);

        Intent started = null;
        // Other services may also have been started, so only the last intent for
        // ChatDirectReplyService is kept.
        for (Intent service : shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices()) {
            if (service.getComponent() != null && service.getComponent().getClassName().equals(ChatDirectReplyService.class.getName())) {
                started = service;
            }
        }
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices().toString(), started);
        // Runs the service with that intent; handleIntent delivers it to the service's
        // onHandleIntent.
        Robolectric.buildIntentService(ChatDirectReplyService.class, started).create().handleIntent();
        assertTrue(AppRunner.await(() -> AppRunner.stored("messages", matchId).contains("\"message\":\"Yes, call me\""), 5_000));
    }

    // ---------------------------------------------------------------- helpers

    /** Like AppRunner.await, with the app's clock running too (animations, delayed posts). */
    private static boolean awaitWithClock(java.util.function.BooleanSupplier condition, long timeoutMillis) {
        // Each check first advances the main looper's clock by 100 ms, so animations and delayed
        // posts move forward while the test waits.
        return AppRunner.await(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return condition.getAsBoolean();
        }, timeoutMillis);
    }

    /** The user leaves the app: its screens are paused and stopped, as when another app comes up. */
    private static void toBackground() {
        // Pauses every resumed activity, then stops every paused one. The order matters, because
        // the second query also finds the activities just paused.
        for (Activity activity : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)) {
            InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        }
        for (Activity activity : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.PAUSED)) {
            InstrumentationRegistry.getInstrumentation().callActivityOnStop(activity);
        }
        AppRunner.idle();
        // The application must report that it is in the background, or the notification test would
        // not cover that path.
        assertFalse(((OnceApplication) RuntimeEnvironment.getApplication()).isInForeground());
    }

    /** From the launcher to the main screen, then the chats tab, once its rows are shown. */
    private Activity openConnections() {
        Activity main = AppRunner.launch();
        assertEquals(AppRunner.describe(main), MainActivity.class, main.getClass());
        main.findViewById(R.id.mConnectionsButton).performClick();
        // u-claire's row is the one that the @Before step always creates, so its presence means
        // the list has loaded.
        assertTrue(AppRunner.describe(main), AppRunner.await(() -> row(main, "Claire") != null, 8_000));
        return main;
    }

    /** The row of that user, scrolling the list to each position until it is laid out. */
    private static OnceConnectionItemLinearLayout row(Activity main, String firstName) {
        RecyclerView list = main.findViewById(R.id.mConnectionsRecyclerView);
        // Scrolls one position at a time, because a RecyclerView lays out only the rows on screen.
        // A null adapter, an empty list or a missing name gives null.
        for (int position = 0; list.getAdapter() != null && position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            // Lets the scroll lay out its rows before they are searched.
            AppRunner.idle();
            OnceConnectionItemLinearLayout row = shownRow(list, firstName);
            if (row != null) {
                return row;
            }
        }
        return null;
    }

    private static OnceConnectionItemLinearLayout shownRow(RecyclerView list, String firstName) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i) instanceof OnceConnectionItemLinearLayout) {
                OnceConnectionItemLinearLayout row = (OnceConnectionItemLinearLayout) list.getChildAt(i);
                // Rows are compared by the shown first name, so with two equal names the first one
                // laid out is returned.
                if (firstName.equals(((TextView) row.findViewById(R.id.mConnectionItemNameTextView)).getText().toString())) {
                    return row;
                }
            }
        }
        return null;
    }

    private static String rowText(Activity main, String firstName) {
        OnceConnectionItemLinearLayout row = row(main, firstName);
        // Gives null when no row is found, so an assertEquals on the text reports a missing row as
        // a mismatch with null.
        return row == null ? null : ((TextView) row.findViewById(R.id.mConnectionItemMessageTextView)).getText().toString();
    }

    /** Taps the row and starts the chat screen that the app asks for. */
    private static Activity openChat(Activity main, String firstName) {
        // Throws NullPointerException when no row has that name.
        row(main, firstName).performClick();
        AppRunner.idle();
        // Robolectric only records the requested intent, so the chat is started by AppRunner.start
        // below.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(AppRunner.describe(main), next);
        // The list screen is paused first, as happens when another activity comes up.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        Activity chat = AppRunner.start(next);
        AppRunner.idle();
        return chat;
    }

    /** The texts of the chat's message list, top to bottom. */
    private static List<String> chatTexts(Activity chat) {
        List<String> texts = new ArrayList<>();
        collectTexts(chat.findViewById(R.id.mChatRecyclerView), texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        // Only shown TextViews with some text count, so hidden labels and empty placeholders are
        // left out.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        // The walk is depth-first in child index order, which gives the top-to-bottom order that
        // the ordering assertion relies on.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static void type(Activity chat, String text) {
        ((EditText) chat.findViewById(R.id.mMessageToSendEditText)).setText(text);
        // Lets text watchers and posted work react to the new text.
        AppRunner.idle();
    }

    /** Opens the toolbar's menu (chat_match_actions) and clicks its item at that position. */
    private static void menuItem(Activity chat, int position) {
        // The toolbar's right icon opens the menu as a popup list.
        chat.findViewById(R.id.mToolbarView).findViewById(R.id.mContainerIconRightLinearLayout).performClick();
        AppRunner.idle();
        ListView menu = AppRunner.popupMenuList();
        assertNotNull(AppRunner.describe(chat), menu);
        // performItemClick is given the row view, its position and its id, as a real tap would
        // supply them.
        menu.performItemClick(menu.getChildAt(position), position, menu.getItemIdAtPosition(position));
        AppRunner.idle();
    }
}
