/*
 * Drives a logged-in user's settings screens through their real views under Robolectric. Each
 * outcome is checked against the backend's stored records, its tickets, and the screen the app
 * opens next. Every test reaches SettingsActivity through openSettings, then opens sub-screens
 * with openFrom, which captures the intent the app fires and starts that activity itself. Results
 * coming back from a finished sub-screen go through handBackResult, because the captured screens
 * do not return them on their own. The logIn setup runs before each test and fixes the one user
 * that every assertion reads back by userId.
 */
package app.again.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


import app.again.android.ui.activities.MainActivity;
import app.again.android.ui.activities.settings.ContactUsActivity;
import app.again.android.ui.activities.settings.MatchSettingsActivity;
import app.again.android.ui.activities.settings.PickMaxDistanceActivity;
import app.again.android.ui.activities.settings.PickRangeValuesActivity;
import app.again.android.ui.activities.settings.SettingsActivity;
import app.again.android.ui.activities.settings.UpdateMailActivity;
import app.again.android.ui.activities.settings.WebViewActivity;
import app.again.android.ui.activities.signup.LoginSignupActivity;
import com.edmodo.rangebar.OnceRangeBar;
import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;
import standin.BackendStandIn;

/**
 * The settings screen, from the main screen of a logged-in user: the email, contact us and
 * logging out, each through the app's own views and the backend stand-in.
 */
@RunWith(AppTestRunner.class)
public class SettingsTest {
    /**
     * Taken from AppRunner in each setup; tests read users, tickets and stored records from it.
     */
    private BackendStandIn backend;
    /**
     * Id returned by addUser; the stored-record checks and the deletion check key on it.
     */
    private String userId;

    @Before
    public void logIn() {
        backend = AppRunner.backend();
        // Created in the backend first, since AppRunner.logIn takes the id that addUser returns.
        userId = backend.addUser("+33600000077", "Carl", "m", 33);
        AppRunner.logIn(userId);
        // Set before any test launches the app; openSettings then asserts that launch lands on
        // MainActivity.
        backend.setPayWallState(userId, "active");
    }

    @Test
    public void theUserChangesTheEmailWritesToUsAndLogsOut() throws Exception {
        Activity settings = openSettings();

        // The email: the update screen hands the new address back to the settings screen.
        Activity updateMail = openFrom(settings, R.id.mEmailSettingsItem, UpdateMailActivity.class);
        // type idles after setting the text, so the screen's validation has run before the next
        // tap.
        type(updateMail, R.id.mUpdateMailEditText, "carl@example.org");
        // The right toolbar icon is the validate control; with a valid address it finishes the
        // screen, while with an invalid one the screen stays open, as the second test shows.
        updateMail.findViewById(R.id.mContainerIconRightLinearLayout).performClick();
        // Waits up to 5 s for the screen to finish; its result code and result intent are read
        // after this.
        assertTrue(AppRunner.await(updateMail::isFinishing, 5_000));
        // Without this, SettingsActivity never receives the new address, and neither the stored
        // user nor the visible text would change.
        handBackResult(settings, updateMail);
        // The stored user is JSON text, so the check matches the exact key and value with no
        // spaces between them.
        assertTrue(AppRunner.await(() -> AppRunner.stored("user", userId).contains("\"email\":\"carl@example.org\""), 5_000));
        // describe(settings) is the failure message, so a failure shows what the screen held.
        assertTrue(AppRunner.describe(settings), AppRunner.await(() -> AppRunner.visibleTexts(settings).contains("carl@example.org"), 5_000));

        // The terms of service: the web page screen loads the app's terms address.
        Activity terms = openFrom(settings, R.id.mTermsOfServiceSettingsItem, WebViewActivity.class);
        // The expected address is the app's own string resource, so it follows the resources
        // rather than a literal in the test.
        assertEquals(terms.getString(R.string.com_once_strings_url_termsofservice),
                shadowOf((WebView) terms.findViewById(R.id.mWebView)).getLastLoadedUrl());
        // Finished by hand; settings stays the activity whose rows are clicked next.
        terms.finish();

        // Contact us: a ticket with a message.
        Activity contactUs = openFrom(settings, R.id.mContactUsSettingsItem, ContactUsActivity.class);
        type(contactUs, R.id.mEmailEditText, "carl@example.org");
        type(contactUs, R.id.mMessageEditText, "The app works fine, thanks.");
        // Send becomes enabled only once both fields pass the screen's checks, hence the wait
        // before the click.
        Button send = contactUs.findViewById(R.id.mSendButton);
        assertTrue(AppRunner.await(send::isEnabled, 5_000));
        send.performClick();
        // Counted at the backend; the message itself is then checked in what the app stored under
        // lastTicket.
        assertTrue(AppRunner.await(() -> backend.tickets().size() == 1, 5_000));
        // Also used as the failure message, so a mismatch shows the whole stored ticket.
        String ticket = AppRunner.stored("lastTicket");
        assertTrue(ticket, ticket.contains("The app works fine, thanks."));
        // The contact screen closes itself after a successful send.
        assertTrue(AppRunner.await(contactUs::isFinishing, 5_000));

        // Log out: the question dialog, then the welcome screen.
        settings.findViewById(R.id.mLogoutSettingsItem).performClick();
        AppRunner.idle();
        // Finds the question dialog the logout row showed; the cast holds because SettingsActivity
        // is used as a FragmentActivity here.
        DialogFragment question = AppRunner.dialogOf((FragmentActivity) settings, DialogFragment.class);
        question.getDialog().findViewById(R.id.mDialogQuestionOkButton).performClick();
        AppRunner.idle();
        // Advances the main looper by a full second, so delayed work such as the move to the
        // welcome screen runs.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        // follow returns the activity that settings started, waiting up to 5 s for it.
        Activity welcome = AppRunner.follow(settings, 5_000);
        assertEquals(AppRunner.describe(welcome), LoginSignupActivity.class, welcome.getClass());
    }

    @Test
    public void anInvalidEmailOrAnEmptyTicketIsNotSent() {
        Activity settings = openSettings();

        Activity updateMail = openFrom(settings, R.id.mEmailSettingsItem, UpdateMailActivity.class);
        // The icon's drawable resource shows the state: ic_check for an invalid address,
        // ic_check_blue for a valid one. Going back to an incomplete address returns it to
        // ic_check, so the check runs on every change of the text.
        type(updateMail, R.id.mUpdateMailEditText, "not an email");
        ImageView validate = updateMail.findViewById(R.id.mIconRightImageView);
        assertEquals(R.drawable.ic_check, shadowOf(validate.getDrawable()).getCreatedFromResId());
        type(updateMail, R.id.mUpdateMailEditText, "carl@example.org");
        assertEquals(R.drawable.ic_check_blue, shadowOf(validate.getDrawable()).getCreatedFromResId());
        type(updateMail, R.id.mUpdateMailEditText, "carl@");
        assertEquals(R.drawable.ic_check, shadowOf(validate.getDrawable()).getCreatedFromResId());
        // Tapping the disabled icon sends nothing back.
        updateMail.findViewById(R.id.mContainerIconRightLinearLayout).performClick();
        AppRunner.idle();
        // Still open, so no result was set and nothing goes back to the settings screen.
        assertFalse(updateMail.isFinishing());
        // Closed by hand before the contact row is opened from settings.
        updateMail.finish();

        // Counted first, so the final check proves that no ticket was added here, whatever the
        // backend already held.
        int ticketsBefore = backend.tickets().size();
        Activity contactUs = openFrom(settings, R.id.mContactUsSettingsItem, ContactUsActivity.class);
        type(contactUs, R.id.mEmailEditText, "carl@example.org");
        type(contactUs, R.id.mMessageEditText, "");
        Button send = contactUs.findViewById(R.id.mSendButton);
        // Idles once more so the checks on the empty message have run before the button is read.
        AppRunner.idle();
        assertFalse(send.isEnabled());
        // A five-letter message still leaves Send disabled, so the message must pass a minimum
        // length. The longer sentence enables it, and clearing the field disables it again.
        type(contactUs, R.id.mMessageEditText, "Hello");
        assertFalse(send.isEnabled());
        type(contactUs, R.id.mMessageEditText, "Hello, one question.");
        assertTrue(send.isEnabled());
        type(contactUs, R.id.mMessageEditText, "");
        assertFalse(send.isEnabled());
        // Send was never clicked, so the ticket count is unchanged.
        assertEquals(ticketsBefore, backend.tickets().size());
    }

    @Test
    public void theMatchSettingsKeepTheAgeRangeAndTheMaximumDistance() {
        // Opens the profile tab directly rather than through openSettings, because the match
        // settings row is found on MainActivity itself.
        Activity main = AppRunner.launch();
        assertEquals(MainActivity.class, main.getClass());
        main.findViewById(R.id.mProfileButton).performClick();
        AppRunner.idle();
        Activity matchSettings = openFrom(main, R.id.mMatchSettingsItem, MatchSettingsActivity.class);

        // The age range: the range bar's thumbs, then the validate button hands the range back.
        // A range narrower than five years widens to five below its top.
        Activity pickAge = openFrom(matchSettings, R.id.mAgeSettingsItem, PickRangeValuesActivity.class);
        OnceRangeBar rangeBar = pickAge.findViewById(R.id.mRangeBar);
        // Thumb indices count from the bar's minValue, so subtracting it puts the thumbs on ages
        // 60 and 62. That two-year span is narrower than five, so the stored range becomes 57 to
        // 62, that is 62 minus 5.
        rangeBar.setThumbIndices(60 - rangeBar.minValue, 62 - rangeBar.minValue);
        AppRunner.idle();
        pickAge.findViewById(R.id.mContainerIconRightLinearLayout).performClick();
        assertTrue(AppRunner.await(pickAge::isFinishing, 5_000));
        handBackResult(matchSettings, pickAge);
        // The stored user is the failure message, showing the bounds actually saved.
        assertTrue(AppRunner.stored("user", userId), AppRunner.await(() -> AppRunner.stored("user", userId).contains("\"age_min\":57")
                && AppRunner.stored("user", userId).contains("\"age_max\":62"), 5_000));

        // The maximum distance: the picker saves the value that the seek bar settles on.
        String before = AppRunner.stored("user", userId);
        Activity pickDistance = openFrom(matchSettings, R.id.mMaxDistancePremiumSettingsItem, PickMaxDistanceActivity.class);
        DiscreteSeekBar seekBar = pickDistance.findViewById(R.id.mMaxSeekbar);
        // Picks 20, or 21 when the bar already sits at 20, so setProgress always changes the
        // value.
        int value = seekBar.getProgress() == 20 ? 21 : 20;
        seekBar.setProgress(value);
        // No validate tap happens here: the wait passes only once the picker has saved on its own.
        // distanceOf compares just the distance field of the two records.
        assertTrue(before, AppRunner.await(() -> !distanceOf(AppRunner.stored("user", userId)).equals(distanceOf(before)), 5_000));
    }

    @Test
    public void theUserDeletesTheAccountWithAReason() {
        Activity settings = openSettings();
        settings.findViewById(R.id.mDeleteAccountSettingsItem).performClick();
        AppRunner.idle();
        DialogFragment reason = AppRunner.dialogOf((FragmentActivity) settings, DialogFragment.class);
        EditText text = reason.getDialog().findViewById(R.id.mDialogEnterTextEditText);
        // A two-letter reason is shorter than the minimum, so the app shows its at-least-ten toast
        // and keeps the account.
        text.setText("no");
        reason.getDialog().findViewById(R.id.mDialogEnterTextOkButton).performClick();
        assertTrue(AppRunner.await(() -> settings.getString(R.string.com_once_strings_label_settings_reasonatleast10)
                .equals(ShadowToast.getTextOfLatestToast()), 5_000));
        // A loose check that the id still appears anywhere in the backend's users.
        assertTrue(backend.users().toString().contains(userId));

        text.setText("I met someone, thanks.");
        reason.getDialog().findViewById(R.id.mDialogEnterTextOkButton).performClick();
        // Matching the id in quotes avoids a false match where the id forms part of a longer
        // value.
        assertTrue(AppRunner.await(() -> !backend.users().toString().contains("\"" + userId + "\""), 5_000));
        assertWelcomeScreenAfterLogout(settings);
    }

    @Test
    public void theUserDisablesTheAccountWithAChoice() {
        Activity settings = openSettings();
        settings.findViewById(R.id.mDisableAccountSettingsItem).performClick();
        AppRunner.idle();
        DialogFragment choices = AppRunner.dialogOf((FragmentActivity) settings, DialogFragment.class);
        // The choices are child views of this layout, not list rows, so a tap goes straight to a
        // child.
        ViewGroup list = choices.getDialog().findViewById(R.id.mMultiChoiceDialogChoicesLinearLayout);
        assertTrue(list.getChildCount() > 0);
        // A tap on the first choice is all the test does; no OK button is pressed before the
        // account is disabled.
        list.getChildAt(0).performClick();
        // The stored user gains _disabled true, and then the app logs out.
        assertTrue(AppRunner.await(() -> AppRunner.stored("user", userId).contains("\"_disabled\":true"), 5_000));
        assertWelcomeScreenAfterLogout(settings);
    }

    /** The settings screen leaves for the welcome screen half a second after the logout. */
    private static void assertWelcomeScreenAfterLogout(Activity settings) {
        // Each poll advances the main looper by 100 ms, so the half-second delay elapses within
        // the 10 s wait.
        assertTrue(AppRunner.await(() -> {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            return settings.isFinishing();
        }, 10_000));
        Activity welcome = AppRunner.follow(settings, 5_000);
        assertEquals(AppRunner.describe(welcome), LoginSignupActivity.class, welcome.getClass());
    }

    private static String distanceOf(String user) {
        // Captures the digits and dots after the distance key in the JSON text; an absent key
        // gives an empty string.
        java.util.regex.Matcher matcher = java.util.regex.Pattern.compile("\"distance\":([0-9.]+)").matcher(user);
        return matcher.find() ? matcher.group(1) : "";
    }

    /** From the launcher to the main screen, then the profile tab's menu item to the settings. */
    private Activity openSettings() {
        Activity main = AppRunner.launch();
        assertEquals(MainActivity.class, main.getClass());
        main.findViewById(R.id.mProfileButton).performClick();
        AppRunner.idle();
        // The settings entry sits behind the toolbar's right icon, which opens a popup menu.
        main.findViewById(R.id.mMainToolbarView).findViewById(R.id.mContainerIconRightLinearLayout).performClick();
        AppRunner.idle();
        ListView menu = AppRunner.popupMenuList();
        assertNotNull(AppRunner.describe(main), menu);
        // The first menu row is the settings item; performItemClick receives its view, position
        // and id just as a tap would.
        menu.performItemClick(menu.getChildAt(0), 0, menu.getItemIdAtPosition(0));
        AppRunner.idle();
        Activity settings = AppRunner.follow(main, 5_000);
        assertEquals(SettingsActivity.class, settings.getClass());
        return settings;
    }

    /** Clicks a row and starts the screen that the app asks for. */
    private Activity openFrom(Activity from, int rowId, Class<? extends Activity> expected) {
        from.findViewById(rowId).performClick();
        // peek leaves the intent queued, so getNextStartedActivity can take it on the next line.
        assertTrue(AppRunner.await(() -> shadowOf(from).peekNextStartedActivity() != null, 5_000));
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        // The start is only recorded, so AppRunner.start builds the activity from the captured
        // intent.
        Activity screen = AppRunner.start(next);
        AppRunner.idle();
        return screen;
    }

    private static void type(Activity activity, int editTextId, String text) {
        ((EditText) activity.findViewById(editTextId)).setText(text);
        // Idling lets text watchers and posted validation settle before any assertion reads the
        // view.
        AppRunner.idle();
    }

    /** Hands the finished screen's result to the one that started it for a result, as Android would. */
    private static void handBackResult(Activity opener, Activity finished) {
        // The finished screen's launch intent is the request its opener made, and receiveResult
        // matches the result to that request.
        Intent request = finished.getIntent();
        shadowOf(opener).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        AppRunner.idle();
    }

}
