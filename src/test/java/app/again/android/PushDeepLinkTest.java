/*
 * Drives the whole app under Robolectric through pushes, deep links, the SMS code broadcast and
 * analytics logging, each test starting with a user that logIn creates and logs in against the
 * backend. Push tests build the app's state with mainScreen and pressHome, hand a push map to
 * Batch through deliver, then read what the NotificationManager shadow holds. Link tests resolve a
 * VIEW intent through the package manager in linkIntent, start that activity and, in open, follow
 * the screens it starts. The backend and userId fields are set before every test and read by
 * helpers such as wallet and chatNotificationInTheBackground.
 */
package app.again.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;
import androidx.core.app.RemoteInput;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitor;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.batch.android.Batch;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import app.again.android.network.ChatDirectReplyService;
import app.again.android.network.push.ClearStackedChatNotificationsBroadcastReceiver;
import app.again.android.ui.activities.MainActivity;
import app.again.android.ui.activities.rating.WhoRateMeActivity;
import app.again.android.ui.activities.match.ChatMatchActivity;
import app.again.android.ui.activities.match.MatchDetailsActivity;
import app.again.android.ui.activities.settings.SettingsActivity;
import app.again.android.ui.fragments.dialogs.CrownsReceivedDialogFragment;
import app.again.android.ui.fragments.signup.LoginStepPhoneCodeVerifyFragment;
import standin.BackendStandIn;

/**
 * Pushes through the Batch stand-in, deep links from a cold start, the SMS code receiver and the
 * analytics clients, each from the app's start against the backend stand-in.
 */
@RunWith(AppTestRunner.class)
public class PushDeepLinkTest {
    /**
     * Reassigned in logIn before every test, so each test and its helpers talk to the backend
     * holding that test's user.
     */
    private BackendStandIn backend;
    private String userId;

    @Before
    public void logIn() {
        backend = AppRunner.backend();
        // The returned id is what logs in and what every later backend call in the tests is keyed
        // on.
        userId = backend.addUser("+33600000015", "Dana", "w", 29);
        AppRunner.logIn(userId);
        // Set before any screen starts, so every test opens the app with this paywall state.
        backend.setPayWallState(userId, "active");
    }

    @Test
    public void aChatMessagePushShowsTheNotificationWithItsReplyActionOnlyInTheBackground() {
        // Puts the app in the foreground on MainActivity, which is the case where the first push
        // must not show anything.
        Activity main = mainScreen();
        String matchId = backend.todaysMatch(userId);

        deliver(backend.messagePush(matchId, "Seen in the app"));
        assertTrue("no notification in the foreground", notifications().isEmpty());

        // After pressHome the app reports being in the background, so the next push of the same
        // match must post a notification.
        pressHome();
        deliver(backend.messagePush(matchId, "Are you free tonight?"));
        List<Notification> shown = notifications();
        assertEquals(1, shown.size());
        Notification notification = shown.get(0);
        assertEquals("Are you free tonight?", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("ONCE_CHAT_GROUP", notification.getGroup());
        // The extender reads the wear actions and pages back out of the notification's extras; the
        // reply is expected as the first wear action.
        NotificationCompat.WearableExtender wear = new NotificationCompat.WearableExtender(notification);
        NotificationCompat.Action reply = wear.getActions().get(0);
        // This key is the one the reply test fills in, so the service can find the typed text
        // under it.
        assertEquals("extra_voice_reply", reply.getRemoteInputs()[0].getResultKey());
        // The wear page names the sender.
        assertEquals("Message from Thomas", wear.getPages().get(0).extras.getCharSequence(Notification.EXTRA_TITLE_BIG).toString());
        // The shadow exposes the intent saved inside the delete PendingIntent, so its target
        // component can be compared.
        assertEquals(ClearStackedChatNotificationsBroadcastReceiver.class.getName(),
                shadowOf(notification.deleteIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void aReplyFromTheNotificationIsSentToTheMatchAndClearsTheNotification() throws Exception {
        String matchId = chatNotificationInTheBackground("Dinner at eight?");
        NotificationCompat.Action reply = new NotificationCompat.WearableExtender(notifications().get(0)).getActions().get(0);
        Intent typed = new Intent();
        Bundle results = new Bundle();
        results.putCharSequence("extra_voice_reply", "Yes, see you there");
        // Puts the typed text into the intent as the system would after a reply; sending the
        // action's PendingIntent with it merges that intent in.
        RemoteInput.addResultsToIntent(reply.getRemoteInputs(), typed, results);
        reply.getActionIntent().send(RuntimeEnvironment.getApplication(), 0, typed);
        Intent service = null;
        // getNextStartedService drains the queue of started services one by one; the loop keeps
        // the last ChatDirectReplyService intent and skips any other service started on the way.
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (started.getComponent() != null && started.getComponent().getClassName().equals(ChatDirectReplyService.class.getName())) {
                service = started;
            }
        }
        assertNotNull("the reply action starts ChatDirectReplyService", service);
        // The started service only sits in the queue, so it is built with the captured intent and
        // handleIntent runs its work synchronously here.
        Robolectric.buildIntentService(ChatDirectReplyService.class, service).create().handleIntent().destroy();
        // Polls for up to 5000 ms until the backend stores the reply text among the match's
        // messages.
        assertTrue(AppRunner.await(() -> AppRunner.stored("messages", matchId).contains("Yes, see you there"), 5_000));
        assertTrue(notifications().isEmpty());
    }

    @Test
    public void dismissingAChatNotificationClearsTheStackedChats() throws Exception {
        chatNotificationInTheBackground("Still there?");
        // Sends the delete PendingIntent as a swipe-away would, so the receiver runs and clears
        // the chat notifications.
        notifications().get(0).deleteIntent.send();
        assertTrue(AppRunner.await(() -> notifications().isEmpty(), 5_000));
    }

    @Test
    public void deepLinksToAMatchAChatAndTheSettingsOpenTheirScreensFromAColdStart() {
        String matchId = backend.todaysMatch(userId);
        Activity details = open("once://match/" + matchId);
        assertEquals(MatchDetailsActivity.class, details.getClass());
        // Today's match, neither liked nor passed: no "changed my mind" button.
        assertTrue(AppRunner.describe(details), AppRunner.await(() -> !details.findViewById(R.id.mMatchActionButton).isShown(), 5_000));
        // An https link on the app's web host must resolve to the app too and land on the chat.
        assertEquals(ChatMatchActivity.class, open("https://app.example/chat/" + matchId).getClass());
        // The space in the message is percent-encoded so the query stays one valid URI.
        Activity settings = open("once://settings?message=Check%20your%20email");
        assertEquals(SettingsActivity.class, settings.getClass());
    }

    @Test
    public void aWebLinkOpensTheBrowserOnTheLinkAsWritten() {
        String link = "https://app.example/Offers?code=AbC9";
        // Uri.encode escapes the link's slashes, query and casing marks inside the link parameter,
        // so it must arrive back unchanged, e.g. with the capital letters of Offers and AbC9.
        AppRunner.start(linkIntent("once://url?link=" + Uri.encode(link)));
        Intent next = null;
        // Each screen that the link goes through is started, until the one that leaves the app.
        while (AppRunner.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 10_000)) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next.getComponent() == null) {
                break;
            }
            AppRunner.start(next);
        }
        assertNotNull(next);
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals(link, next.getDataString());
    }

    @Test
    public void theRatingLinksOpenTheRatingTabAndWhoRatedMe() {
        Activity main = open("once://likes");
        assertEquals(AppRunner.describe(main), MainActivity.class, main.getClass());
        // Runs main-thread tasks posted with delays up to 300 ms before the list's visibility is
        // checked.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertTrue(AppRunner.await(() -> main.findViewById(R.id.mRateProfilesRecyclerView).isShown(), 5_000));
        Activity whoRatedMe = open("once://new-rating");
        assertEquals(AppRunner.describe(whoRatedMe), WhoRateMeActivity.class, whoRatedMe.getClass());
    }

    @Test
    public void aVoucherLinkRedeemsThroughTheStandIn() {
        // Read before the redeem so the gain is checked relative to whatever the wallet held.
        int before = wallet();
        Activity main = open("once://redeem/WELCOME5");
        assertEquals(AppRunner.describe(main), MainActivity.class, main.getClass());
        // The crown count reaches MainActivity as this extra, read with 0 as the fallback.
        assertEquals(5, main.getIntent().getIntExtra("KEY_NUMBER_OF_CROWNS", 0));
        assertEquals(before + 5, wallet());
    }

    @Test
    public void aCrownGiftLinkShowsTheCrownsReceivedDialog() {
        // The chat request that the start shows goes first, by its dialog priority.
        mainScreen();
        Activity main = open("once://profile?crowns=7");
        assertEquals(AppRunner.describe(main), MainActivity.class, main.getClass());
        DialogFragment gift = null;
        // Keeps the last CrownsReceivedDialogFragment among the attached fragments; any other
        // fragment leaves gift unchanged.
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            gift = f instanceof CrownsReceivedDialogFragment ? (DialogFragment) f : gift;
        }
        assertTrue(AppRunner.describe(main), gift != null && gift.getDialog() != null && gift.getDialog().isShowing());
        assertEquals("7", ((TextView) gift.getDialog().findViewById(R.id.mCrownNumberTextView)).getText().toString());
        gift.getDialog().findViewById(R.id.mCoolThanksButton).performClick();
        AppRunner.idle();
        // Written to pass both when the dialog is gone and when it exists but is no longer
        // showing.
        assertFalse(gift.getDialog() != null && gift.getDialog().isShowing());
    }

    @Test
    public void aVoucherUsedTwiceIsRefusedWithTheServersMessage() {
        // The first redeem succeeds; the second of the same code gets the server's refusal, whose
        // text must be the last toast.
        open("once://redeem/WELCOME5");
        Activity main = open("once://redeem/WELCOME5");
        assertEquals(MainActivity.class, main.getClass());
        assertEquals("This voucher has already been used", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aConnectionLinkWithoutAChatIdLeavesTheAppRunning() {
        // A copy-on-write list, because the Rx error handler may be called from another thread
        // while the test reads the list.
        List<Throwable> errors = new CopyOnWriteArrayList<>();
        // Errors that RxJava cannot deliver go to this handler instead of the default; the finally
        // block restores the default so later tests are unaffected.
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            open("once://connection");
            AppRunner.idle();
            assertTrue(errors.toString(), errors.isEmpty());
        } finally {
            RxJavaPlugins.setErrorHandler(null);
        }
    }

    @Test
    public void anUnknownHostOpensTheMainScreen() {
        Activity main = open("once://nowhere/123");
        assertEquals(AppRunner.describe(main), MainActivity.class, main.getClass());
        // The assertion's message is the Batch class name; the check looks for the error event
        // name in the Batch log tag.
        assertTrue(Batch.class.getName(), ShadowLog.getLogsForTag("Batch").stream()
                .anyMatch(log -> log.msg.contains("t_deeplink_error")));
    }

    @Test
    public void anSmsCodeFillsInTheLoginCodeScreen() {
        ((OnceApplication) RuntimeEnvironment.getApplication()).component().environment().getCurrentUser().logout();
        // Logged out before this, so the launch shows the sign-in flow; a second user with this
        // number lets the backend issue a code for it.
        String phone = "+33698765415";
        backend.addUser(phone, "Eve", "w", 30);
        Activity screen = AppRunner.launch();
        click(screen, R.id.mSignInButton);
        // The same button id is clicked twice: here to reach the phone form, and after the number
        // is typed to submit it.
        click(screen, R.id.mPhoneOnceTextCenteredButton);
        ((EditText) screen.findViewById(R.id.mCountryPrefixEditText)).setText("+33");
        ((EditText) screen.findViewById(R.id.mPhoneNumberEditText)).setText("6 98 76 54 15");
        click(screen, R.id.mPhoneOnceTextCenteredButton);
        // step returns the resumed fragment in the login container; the code screen must be that
        // fragment within 10 s.
        assertTrue(AppRunner.describe(screen), AppRunner.await(() -> step(screen) instanceof LoginStepPhoneCodeVerifyFragment, 10_000));
        String code = backend.phoneCode(phone);

        Bundle extras = new Bundle();
        // A SUCCESS status and the message text form the extras the SmsRetriever broadcast
        // carries; setPackage limits delivery to the app's own receivers.
        extras.putParcelable(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS));
        extras.putString(SmsRetriever.EXTRA_SMS_MESSAGE, "<#> Your code: " + code + "\nFA+9qCX9VSu");
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName()).putExtras(extras));
        EditText field = screen.findViewById(R.id.mCodeMaterialEditText);
        // The field must end up holding exactly the code taken out of the message text.
        assertTrue(AppRunner.await(() -> field.getText().toString().equals(code), 5_000));
    }

    @Test
    public void anEventTrackedByTheDeepLinkScreenReachesEachTrackingClient() {
        // Debug mode with APP_EVENTS logging makes the Facebook SDK log each event it creates,
        // which the last assertion reads.
        com.facebook.FacebookSdk.setIsDebugEnabled(true);
        com.facebook.FacebookSdk.addLoggingBehavior(com.facebook.LoggingBehavior.APP_EVENTS);
        open("once://settings");
        assertTrue(ShadowLog.getLogsForTag("Batch").stream().anyMatch(log -> log.msg.contains("t_deeplink_opened")));
        // The test expects the opened link stored under deeplink_url in the adjust_preferences
        // file.
        assertEquals("once://settings", RuntimeEnvironment.getApplication()
                .getSharedPreferences("adjust_preferences", Context.MODE_PRIVATE).getString("deeplink_url", null));
        assertTrue(ShadowLog.getLogsForTag("FacebookSDK.AppEvents").stream()
                .anyMatch(log -> log.msg.contains("Created app event") && log.msg.contains("OTHERS-T-deeplink opened")));
    }

    /** From the launcher to the main screen, which the splash screen opens once the stand-in answered. */
    private static Activity mainScreen() {
        // launch returns the first screen; follow is called at most three times, waiting up to
        // 5000 ms each, until MainActivity is reached.
        Activity screen = AppRunner.launch();
        for (int i = 0; i < 3 && !(screen instanceof MainActivity); i++) {
            screen = AppRunner.follow(screen, 5_000);
        }
        assertEquals(AppRunner.describe(screen), MainActivity.class, screen.getClass());
        return screen;
    }

    /** From the launcher to the main screen, home, then a chat message's push; the match's id. */
    private String chatNotificationInTheBackground(String text) {
        mainScreen();
        String matchId = backend.todaysMatch(userId);
        pressHome();
        deliver(backend.messagePush(matchId, text));
        assertEquals(1, notifications().size());
        return matchId;
    }

    /** Home: every screen of the app that is resumed is paused, every started one stopped. */
    private static void pressHome() {
        // The monitor lists activities by lifecycle stage; resumed ones are paused first, then
        // started and paused ones are stopped, keeping onPause before onStop.
        ActivityLifecycleMonitor monitor = ActivityLifecycleMonitorRegistry.getInstance();
        for (Activity activity : monitor.getActivitiesInStage(Stage.RESUMED)) {
            InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        }
        // PAUSED is queried after the first loop, so screens that were resumed are stopped here
        // too.
        for (Stage stage : new Stage[] {Stage.STARTED, Stage.PAUSED}) {
            for (Activity activity : monitor.getActivitiesInStage(stage)) {
                InstrumentationRegistry.getInstrumentation().callActivityOnStop(activity);
            }
        }
        AppRunner.idle();
        // Must hold, or the push tests would see the foreground case and no notification.
        assertTrue("in the background", !((OnceApplication) RuntimeEnvironment.getApplication()).isInForeground());
    }

    /** Hands a push to Batch as its receiver would, and lets the app's work settle. */
    private static void deliver(Map<String, String> push) {
        // Each push entry becomes a string extra on an intent with the push receive action.
        Intent received = new Intent("com.google.android.c2dm.intent.RECEIVE");
        for (Map.Entry<String, String> entry : push.entrySet()) {
            received.putExtra(entry.getKey(), entry.getValue());
        }
        // Batch builds and posts the notification from these extras; idle lets the app's resulting
        // work finish before the test looks.
        Batch.Push.displayNotification(RuntimeEnvironment.getApplication(), received);
        AppRunner.idle();
    }

    private static List<Notification> notifications() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Lists the notifications currently posted, so a cleared one no longer appears.
        return shadowOf(manager).getAllNotifications();
    }

    /** Opens a link as Android would: the activity whose filter takes it, then what that starts. */
    private static Activity open(String link) {
        // The started screen is followed for up to 20 s to the screen the link finally shows.
        return AppRunner.follow(AppRunner.start(linkIntent(link)), 20_000);
    }

    /** The link's intent, sent to the activity whose filter takes it. */
    private static Intent linkIntent(String link) {
        // With BROWSABLE only filters that accept links from a browser match; resolveActivity
        // picks the handler, and the assertion fails if none takes the link.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo handler = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0);
        assertNotNull("an activity takes " + link, handler);
        // An explicit component makes the start go straight to the resolved activity.
        view.setComponent(new ComponentName(handler.activityInfo.packageName, handler.activityInfo.name));
        return view;
    }

    private int wallet() {
        // Finds the first "wallet": digits in the stored user JSON, e.g. {"wallet":12} gives 12;
        // the assertion fails if the field is absent.
        java.util.regex.Matcher wallet = java.util.regex.Pattern.compile("\"wallet\":(\\d+)").matcher(AppRunner.stored("user", userId));
        assertTrue(wallet.find());
        return Integer.parseInt(wallet.group(1));
    }

    /** Waits until the view shows, then clicks it. */
    private static void click(Activity screen, int id) {
        // Waits until the view exists and is shown; performClick returns true only if a click
        // listener ran.
        assertTrue(AppRunner.describe(screen), AppRunner.await(() -> screen.findViewById(id) != null && screen.findViewById(id).isShown(), 10_000));
        assertTrue(screen.findViewById(id).performClick());
        AppRunner.idle();
    }

    private static Fragment step(Activity screen) {
        for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            // Only a resumed fragment in the login container counts, so one being replaced is not
            // returned; null when none matches.
            if (f.isResumed() && f.getId() == R.id.mLoginSignupContainerFrameLayout) {
                return f;
            }
        }
        return null;
    }
}
