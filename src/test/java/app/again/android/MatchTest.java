/*
 * Drives the main screen and the daily match flow end to end under Robolectric against the backend
 * (BackendStandIn), for a logged-in user whose pictures are verified. The tests tap through
 * screens and dialogs, then check the backend's stored JSON or the shown texts. Almost every wait
 * goes through until, which on each pass idles the looper, advances its clock by 100 ms and steps
 * view animations, because dialogs open and close with animations and delayed posts. At the app's
 * start the seed chat request's dialog shows first, so dismissChatRequest must run before the
 * steps that answer today's match. The last test checks the adapters' row notifications directly.
 */
package app.again.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.again.android.libs.rx.bus.events.ConnectionsUIEvent;
import app.again.android.libs.utils.SharedPrefsUtils;
import app.again.android.models.match.Match;
import app.again.android.models.user.PictureItemContent;
import app.again.android.ui.activities.MainActivity;
import app.again.android.ui.activities.match.GetAnotherMatchNowActivity;
import app.again.android.ui.activities.match.MatchDetailsActivity;
import app.again.android.ui.activities.match.PhotosZoomActivity;
import app.again.android.ui.activities.match.PickTomorrowMatchActivity;
import app.again.android.ui.activities.match.UserDetailsActivity;
import app.again.android.ui.fragments.dialogs.ChatRequestNotificationDialogFragment;
import app.again.android.ui.fragments.dialogs.ConnectedDialogFragment;
import app.again.android.ui.fragments.dialogs.FillMyEmailDialogFragment;
import app.again.android.ui.fragments.dialogs.InAppPaymentDialogFragment;
import app.again.android.ui.fragments.dialogs.MatchDialogFragment;
import app.again.android.ui.adapters.MatchAdapter;
import app.again.android.ui.adapters.recyclerview.EditMyPicturesRecyclerViewAdapter;
import app.again.android.ui.fragments.dialogs.UnlockFeatureDialogFragment;
import standin.BackendStandIn;

/**
 * The main screen and the daily match of a logged-in user whose pictures were checked, from the
 * app's start against the backend stand-in: the tabs, today's match liked or passed, its
 * details and pictures, get another match now and pick tomorrow.
 */
@RunWith(AppTestRunner.class)
public class MatchTest {
    private BackendStandIn backend;
    private String userId;

    @Before
    public void logIn() {
        backend = AppRunner.backend();
        userId = backend.addUser("+33600000091", "Marc", "m", 32);
        backend.verifyPictures(userId);
        AppRunner.logIn(userId);
        backend.setPayWallState(userId, "active");
    }

    @After
    public void reset() {
        backend.setFeature("post_match_of_the_day_actions", null);
    }

    @Test
    public void theMainScreenSwitchesItsFourTabsAndShowsItsBadges() {
        FragmentActivity main = launchMain();
        FragmentManager fragments = main.getSupportFragmentManager();
        // Buttons and their tabs' fragment tags are listed in the same order, so button i must
        // show tag i.
        int[] buttons = {R.id.mRatingButton, R.id.mConnectionsButton, R.id.mProfileButton, R.id.mMatchesButton};
        String[] tags = {"RATE", "CHATS", "PROFILE", "MATCHES"};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            AppRunner.idle();
            for (String tag : tags) {
                // After each click, only the clicked tab's fragment is visible and the other three
                // are hidden.
                assertEquals(tag + " after " + tags[i], tag.equals(tags[i]), !fragments.findFragmentByTag(tag).isHidden());
            }
        }
        // Not rated today: the rating tab's badge.
        assertEquals(View.VISIBLE, badge(main, R.id.mRatingButton).getVisibility());
        // A chat request not read yet: the connections tab's badge.
        assertEquals(View.VISIBLE, badge(main, R.id.mConnectionsButton).getVisibility());

        // Another screen asks for the connections tab through the UI bus.
        ((OnceApplication) main.getApplication()).component().environment().getRxEventUIBus().remoteBottomNav()
                .send(new ConnectionsUIEvent());
        // The bus event must switch to the chats tab and hide the matches tab.
        assertTrue(until(() -> !fragments.findFragmentByTag("CHATS").isHidden() && fragments.findFragmentByTag("MATCHES").isHidden(), 5_000));
    }

    @Test
    public void todaysMatchIsLiked() {
        FragmentActivity main = launchMain();
        MatchDialogFragment dialog = answerTodaysMatch(main);
        tap(dialog, R.id.mMatchDialogLikeFAB);
        // The stored match record must show the like, with up to 30 s allowed for the dialog's
        // animations and the request.
        assertTrue(AppRunner.stored("matches", userId), until(() -> AppRunner.stored("matches", userId).contains("\"liked\":true"), 30_000));
        // Claire likes back: the app shows the new connection.
        assertNotNull(dialog(main, ConnectedDialogFragment.class));
        String status = cardStatus(main);
        // Either the connected or the liked status text is accepted on the card.
        assertTrue(status, status.equals(main.getString(R.string.com_once_strings_label_match_card_connected))
                || status.equals(main.getString(R.string.com_once_strings_label_match_card_liked)));
    }

    @Test
    public void todaysMatchIsLikedWithACharm() {
        FragmentActivity main = launchMain();
        // The wallet is read first, to check that exactly one crown is spent.
        int crowns = backend.wallet(userId);
        tap(answerTodaysMatch(main), R.id.mMatchDialogSendFAB);
        // The stand-in's config has the charm extra on: the offer sends a charm at the charm's price.
        InAppPaymentDialogFragment offer = dialog(main, InAppPaymentDialogFragment.class);
        assertEquals(main.getString(R.string.com_once_strings_label_dialog_send_a_charm),
                ((app.again.android.ui.customview.OnceTextCenteredButton) offer.getDialog().findViewById(R.id.mInAppPaymentButton)).getText().toString());
        offer.getDialog().findViewById(R.id.mInAppPaymentButton).performClick();
        assertTrue(AppRunner.stored("matches", userId), until(() -> AppRunner.stored("matches", userId).contains("\"liked\":true"), 30_000));
        assertEquals(crowns - 1, backend.wallet(userId));
    }

    @Test
    public void todaysMatchIsPassed() {
        FragmentActivity main = launchMain();
        passTodaysMatch(main);
        // The card's status must become the passed label.
        assertTrue(cardStatus(main), until(() -> main.getString(R.string.com_once_strings_label_match_passed).equals(cardStatus(main)), 15_000));
    }

    @Test
    public void theMatchDetailsShowTheMatchAndZoomItsPictures() {
        FragmentActivity main = launchMain();
        passTodaysMatch(main);
        // Tapping the card after the pass opens the match details.
        card(main).performClick();
        Activity details = next(main, MatchDetailsActivity.class);
        assertTrue(AppRunner.describe(details), until(() -> AppRunner.visibleTexts(details).contains("Claire"), 5_000));
        // The first visible picture view in the details screen is the one tapped.
        View picture = firstShown(details.getWindow().getDecorView(), R.id.mPictureImageView);
        assertNotNull(AppRunner.describe(details), picture);
        picture.performClick();
        Activity zoom = next(details, PhotosZoomActivity.class);
        androidx.viewpager.widget.ViewPager pager = zoom.findViewById(R.id.mPhotosZoomViewPager);
        // The zoom pager must hold at least two pictures.
        assertTrue(pager.getAdapter().getCount() >= 2);
    }

    @Test
    public void getAnotherMatchNowShowsItsUsersBehindTheAppsLock() {
        FragmentActivity main = launchMain();
        // The chat request dialog shows first and must be closed before the main screen's buttons
        // are used.
        dismissChatRequest(main);
        firstShown(main.getWindow().getDecorView(), R.id.mGetAnotherMatchButton).performClick();
        FragmentActivity screen = (FragmentActivity) next(main, GetAnotherMatchNowActivity.class);
        assertTrue(AppRunner.describe(screen), until(() -> AppRunner.visibleTexts(screen).contains("Sarah, 24"), 10_000));
        // A new account: the feature stays locked, and the app says so over the list.
        UnlockFeatureDialogFragment lock = dialog(screen, UnlockFeatureDialogFragment.class);
        assertTrue(texts(lock.getDialog().getWindow().getDecorView()),
                texts(lock.getDialog().getWindow().getDecorView()).contains(screen.getString(R.string.com_once_strings_another_lock_title)));
        // Back on the lock dialog must close the whole screen, because the feature stays locked.
        back(lock);
        assertTrue(AppRunner.describe(screen), until(screen::isFinishing, 5_000));
    }

    @Test
    public void pickTomorrowShowsItsUsersBehindTheAppsLock() {
        FragmentActivity main = launchMain();
        dismissChatRequest(main);
        firstShown(main.getWindow().getDecorView(), R.id.mTomorrowMatchButton).performClick();
        FragmentActivity screen = (FragmentActivity) next(main, PickTomorrowMatchActivity.class);
        assertTrue(AppRunner.describe(screen), until(() -> AppRunner.visibleTexts(screen).contains("Mei 29"), 10_000));
        // The card's search button shows Material's icon, not its token.
        assertFalse(((TextView) firstShown(screen.getWindow().getDecorView(), R.id.mPlusButtonTextView)).getText().toString().contains("{md-"));
        // The same lock check as for get another match now, with the pick feature's title.
        UnlockFeatureDialogFragment lock = dialog(screen, UnlockFeatureDialogFragment.class);
        assertTrue(texts(lock.getDialog().getWindow().getDecorView()),
                texts(lock.getDialog().getWindow().getDecorView()).contains(screen.getString(R.string.com_once_strings_pick_lock_title)));
        back(lock);
        assertTrue(AppRunner.describe(screen), until(screen::isFinishing, 5_000));
    }

    @Test
    public void aUsersDetailsShowThroughTheRouter() {
        FragmentActivity main = launchMain();
        ((OnceApplication) main.getApplication()).component().environment().getRouter().goToUserDetails(main, "u-sarah", null);
        // The router call above must have asked for UserDetailsActivity, which next then starts.
        Activity details = next(main, UserDetailsActivity.class);
        assertTrue(AppRunner.describe(details), until(() -> AppRunner.visibleTexts(details).contains("Music teacher, jazz on weekends."), 10_000));
    }

    @Test
    public void afterTheDailyMatchTheAppAsksForTheMissingEmail() {
        // Among the post-match actions, the list for men holds get_email at most once a day and
        // the list for women is empty. The user was added as "m", so the prompt applies.
        backend.setFeature("post_match_of_the_day_actions", "{\"enabled\": true, \"call_to_actions_men\": "
                + "[{\"name\": \"get_email\", \"manual_schedule\": [0], \"max_per_day\": 1}], \"call_to_actions_women\": []}");
        FragmentActivity main = launchMain();
        passTodaysMatch(main);
        FillMyEmailDialogFragment fill = dialog(main, FillMyEmailDialogFragment.class);
        EditText email = fill.getDialog().findViewById(R.id.mFillMyEmailEditText);
        View update = fill.getDialog().findViewById(R.id.mFillMyEmailUpdateButton);
        // An address without a domain must leave the update button disabled, and a complete one
        // enables it.
        email.setText("marc@");
        AppRunner.idle();
        assertFalse(update.isEnabled());
        email.setText("marc@example.org");
        AppRunner.idle();
        assertTrue(update.isEnabled());
        update.performClick();
        // Tapping update must store the address on the backend's user record.
        assertTrue(until(() -> AppRunner.stored("user", userId).contains("\"email\":\"marc@example.org\""), 5_000));
    }

    @Test
    public void aMatchThatTheBackendDoesNotKnowShowsTheError() {
        FragmentActivity main = launchMain();
        // Starts the details screen directly with an id the backend has no match for. The app must
        // show the backend's error text as a toast.
        Intent intent = new Intent(main, MatchDetailsActivity.class).putExtra("KEY_MATCH_ID", "m-unknown");
        AppRunner.start(intent);
        assertTrue(until(() -> "No such match".equals(ShadowToast.getTextOfLatestToast()), 5_000));
    }

    // ---------------------------------------------------------------- steps

    private FragmentActivity launchMain() {
        Activity main = AppRunner.launch();
        assertEquals(AppRunner.describe(main), MainActivity.class, main.getClass());
        return (FragmentActivity) main;
    }

    /** The chat request that a seed user sent comes first at the start, saying who wants to chat: "Later" closes it. */
    private void dismissChatRequest(FragmentActivity main) {
        DialogFragment request = dialog(main, ChatRequestNotificationDialogFragment.class);
        // The title is the format string filled with the requester's first name.
        assertEquals(main.getString(R.string.com_once_strings_label_chat_request_notification_wants_to_chat, "Ines"),
                ((TextView) request.getDialog().findViewById(R.id.mChatRequestNotificationTitleTextView)).getText().toString());
        request.getDialog().findViewById(R.id.mChatRequestNotificationNegativeButton).performClick();
        AppRunner.idle();
    }

    /** Today's match card's answer button opens the match dialog. */
    private MatchDialogFragment answerTodaysMatch(FragmentActivity main) {
        dismissChatRequest(main);
        // The card may show from the history before today's matches arrive; until then its button opens the details.
        assertTrue(AppRunner.describe(main) + AppRunner.stored("matches", userId) + backend.requests(), until(() -> card(main) != null
                && SharedPrefsUtils.getInstance().getLastMatches() != null
                && !SharedPrefsUtils.getInstance().getLastMatches().isEmpty(), 10_000));
        // The dialog may already be open by itself, so the card's button is tapped only when it is
        // not.
        if (shown(main, MatchDialogFragment.class) == null) {
            card(main).findViewById(R.id.mMatchCardButton).performClick();
        }
        return dialog(main, MatchDialogFragment.class);
    }

    private void passTodaysMatch(FragmentActivity main) {
        MatchDialogFragment dialog = answerTodaysMatch(main);
        // Passes, then waits up to 30 s for the backend's record to show it.
        tap(dialog, R.id.mMatchDialogPassFAB);
        assertTrue(AppRunner.stored("matches", userId) + backend.requests(), until(() -> AppRunner.stored("matches", userId).contains("\"passed\":true"), 30_000));
        // Waits for the dialog to close. The result is not asserted, and the steps go on either
        // way.
        until(() -> shown(main, MatchDialogFragment.class) == null, 5_000);
        // After a pass the app proposes the rating tab; back to the matches tab.
        until(() -> main.getSupportFragmentManager().findFragmentByTag("MATCHES").isHidden(), 3_000);
        main.findViewById(R.id.mMatchesButton).performClick();
        AppRunner.idle();
    }

    /** Taps a button of the match dialog once it takes touches (its opening animations are over). */
    private static void tap(MatchDialogFragment dialog, int buttonId) {
        // The dialog blocks touches during its opening animations, so the click waits until
        // touches are enabled and the animation container holds a child.
        app.again.android.ui.customview.TouchDisablableRelativeLayout touches =
                dialog.getDialog().findViewById(R.id.mMatchDialogDisableTouchRelativeLayout);
        ViewGroup enlarged = dialog.getDialog().findViewById(R.id.mAnimationContainerRelativeLayout);
        assertTrue(until(() -> touches.isTouchEnabled() && enlarged.getChildCount() > 0, 10_000));
        dialog.getDialog().findViewById(buttonId).performClick();
    }

    /** The back key, on a dialog. */
    private static void back(DialogFragment dialog) {
        // Sends a down event and then an up event, as the key produces, so listeners acting on
        // either one receive it.
        dialog.getDialog().dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        dialog.getDialog().dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
    }

    private static View card(Activity main) {
        // Starts from the first shown status label and walks up the parents to the enclosing
        // OnceMatchCardView. Gives null if no label is shown or no parent is a card.
        View view = firstShown(main.getWindow().getDecorView(), R.id.mMatchCardStatusTextView);
        while (view != null && !(view instanceof app.again.android.ui.customview.OnceMatchCardView)) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return view;
    }

    private static String texts(View view) {
        if (view instanceof TextView) {
            // Each TextView's text gets a trailing space, so the texts of neighbouring views do
            // not run together.
            return ((TextView) view).getText() + " ";
        }
        StringBuilder texts = new StringBuilder();
        // Only visible groups are walked, while a TextView is read whatever its visibility.
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }

    private static String cardStatus(Activity main) {
        // Idles first, so the label shows any pending update. Gives null if no status label is
        // shown.
        AppRunner.idle();
        TextView status = (TextView) firstShown(main.getWindow().getDecorView(), R.id.mMatchCardStatusTextView);
        return status == null ? null : status.getText().toString();
    }

    private static View badge(Activity main, int tabId) {
        return main.findViewById(tabId).findViewById(R.id.mBadgeNavBarImageView);
    }

    /** Starts the activity that the app asked for, which must be of the expected class. */
    private static Activity next(Activity from, Class<? extends Activity> expected) {
        // The app may start the activity from the activity or from the application context, so
        // both shadows are watched.
        assertTrue(AppRunner.describe(from), until(() -> shadowOf(from).peekNextStartedActivity() != null
                || shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 5_000));
        // The activity's intent is taken first and the application's only when it has none.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        Activity screen = AppRunner.start(intent);
        AppRunner.idle();
        return screen;
    }

    /** Runs the main looper with its clock going on (animations, delayed posts) until the condition holds. */
    private static boolean until(BooleanSupplier condition, long timeoutMillis) {
        // The deadline is checked only after the condition, so the condition is tested at least
        // once, even with a zero timeout.
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            // Each pass runs posted work, advances the main looper's clock by 100 ms for delayed
            // posts, and then steps the view animations.
            AppRunner.idle();
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            runViewAnimations();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
        }
    }

    /**
     * Moves the views' animations (android.view.animation) on to the looper's clock in every
     * window, as drawing frames would, so that their listeners run.
     */
    private static void runViewAnimations() {
        try {
            // WindowManagerGlobal is a hidden platform class, reached through reflection to list
            // the root view of every window, dialogs included.
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            for (String name : (String[]) global.getMethod("getViewRootNames").invoke(instance)) {
                runViewAnimations((View) global.getMethod("getRootView", String.class).invoke(instance, name));
            }
        } catch (ReflectiveOperationException e) {
            // A reflection failure stops the test with an IllegalStateException.
            throw new IllegalStateException(e);
        }
    }

    private static void runViewAnimations(View view) {
        android.view.animation.Animation animation = view.getAnimation();
        // Views with no animation, or with one that has ended, are skipped, but their children are
        // still walked.
        if (animation != null && !animation.hasEnded()) {
            if (!animation.isInitialized()) {
                // An animation must be initialized with its view's and parent's sizes before
                // getTransformation. A view without a parent view uses itself as the parent.
                View parent = view.getParent() instanceof View ? (View) view.getParent() : view;
                animation.initialize(view.getWidth(), view.getHeight(), parent.getWidth(), parent.getHeight());
            }
            // getTransformation at the current animation time moves the animation on, and once its
            // end is passed it fires the end listener.
            animation.getTransformation(android.view.animation.AnimationUtils.currentAnimationTimeMillis(),
                    new android.view.animation.Transformation());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                runViewAnimations(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static <T extends DialogFragment> T dialog(FragmentActivity activity, Class<T> type) {
        // Waits up to 10 s for a showing dialog of that type, then looks it up again to return it.
        assertTrue(type.getSimpleName() + " on " + AppRunner.describe(activity), until(() -> shown(activity, type) != null, 10_000));
        return shown(activity, type);
    }

    private static <T extends DialogFragment> T shown(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // A fragment counts only when its dialog exists and is showing, so a dismissed
            // dialog's fragment is skipped.
            if (type.isInstance(fragment) && ((DialogFragment) fragment).getDialog() != null
                    && ((DialogFragment) fragment).getDialog().isShowing()) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    @Test
    public void theListsTellTheirViewOfEachRowAddedChangedOrRemoved() {
        // The match history: a header row, the matches, and a footer below three matches.
        MatchAdapter history = new MatchAdapter(android.view.LayoutInflater.from(RuntimeEnvironment.getApplication()),
                ((OnceApplication) RuntimeEnvironment.getApplication()).component().environment(), null);
        // Registered before any change, so every notification from the history adapter is traced.
        List<String> told = rowsToldOf(history);
        Match a = match("a"), b = match("b"), c = match("c"), d = match("d");
        history.addAll(java.util.Arrays.asList(a, b));
        history.add(0, c);
        history.update(0, d);
        // getItem takes a row position where row 0 is the header, while update took the match
        // index, so d is found at row 1.
        assertEquals(d, history.getItem(1));
        history.remove(d);
        history.clear();
        // Expected trace: a and b go in at row 1 after the header (+1x2); c goes in at row 1
        // (+1x1); with three matches the footer at row 4 goes (-4x1); update changes row 1 (~1x1);
        // removing d takes row 1 (-1x1) and, with two matches left, the footer returns at row 3
        // (+3x1); clear takes the two match rows (-1x2).
        assertEquals(java.util.Arrays.asList("+1x2", "+1x1", "-4x1", "~1x1", "-1x1", "+3x1", "-1x2"), told);

        // The pictures being edited: a shorter list, then a longer one.
        EditMyPicturesRecyclerViewAdapter pictures = new EditMyPicturesRecyclerViewAdapter(100);
        pictures.updatePicturesList(java.util.Arrays.asList(new PictureItemContent(), new PictureItemContent(), new PictureItemContent()));
        // Observed only after the first list, so filling it is not in the trace.
        told = rowsToldOf(pictures);
        pictures.updatePicturesList(java.util.Arrays.asList(new PictureItemContent()));
        pictures.updatePicturesList(java.util.Arrays.asList(new PictureItemContent(), new PictureItemContent()));
        // Shrinking from three to one changes row 0 and removes two rows from row 1 (~0x1, -1x2).
        // Growing to two changes row 0 and inserts one row at 1 (~0x1, +1x1).
        assertEquals(java.util.Arrays.asList("~0x1", "-1x2", "~0x1", "+1x1"), told);
    }

    /** What the adapter tells its view, checked against the rows that the view holds then. */
    private static List<String> rowsToldOf(RecyclerView.Adapter<?> adapter) {
        List<String> told = new java.util.ArrayList<>();
        // A one-element array lets the observer keep the row count it has been told about,
        // starting from the adapter's count at registration.
        int[] rows = {adapter.getItemCount()};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int start, int count) {
                // Each event must fit the rows held at that moment: a change or a removal must end
                // within them, and an insertion may start at most at the end.
                assertTrue(start + count <= rows[0]);
                told.add("~" + start + "x" + count);
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                assertTrue(start <= rows[0]);
                rows[0] += count;
                told.add("+" + start + "x" + count);
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                assertTrue(start + count <= rows[0]);
                rows[0] -= count;
                told.add("-" + start + "x" + count);
            }
        });
        return told;
    }

    private static Match match(String id) {
        Match match = new Match();
        // Only the id is set, since the adapter calls here need nothing else.
        match.setId(id);
        return match;
    }

    private static View firstShown(View view, int id) {
        // An invisible or gone view hides its whole subtree, so the search stops there. The first
        // match in depth-first, child index order is returned.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = firstShown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

}
