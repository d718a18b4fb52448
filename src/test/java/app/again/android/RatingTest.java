/*
 * Drives the rating features from the main screen of a logged-in man, each test with a new user
 * whose number comes from phone(). Cards are rated by clicking a star view inside the first card's
 * view holder, and results are checked against backend.ratings, the wallet and the recorded
 * request list. settle advances the main looper so dialogs and animations progress, and it is
 * written to sit inside AppRunner.await conditions. reset restores the feature flag that the
 * rate-the-app test changes, so later tests see the backend's previous value.
 */
package app.again.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import app.again.android.ui.activities.MainActivity;
import app.again.android.ui.activities.payment.InAppPickPlanActivity;
import app.again.android.ui.activities.rating.FavoriteUserProfileActivity;
import app.again.android.ui.activities.rating.WhoRateMeActivity;
import app.again.android.ui.fragments.dialogs.InAppPaymentDialogFragment;
import app.again.android.ui.fragments.rating.RateTutoDialogFragment;
import standin.BackendStandIn;

/**
 * Ratings, from the main screen of a logged-in man: the rating tab (its cards, its tutorial, the
 * more-rating purchase, the rate-the-app prompt), who rated him and his favorite profiles, each
 * through the app's own views and the backend stand-in (three ratings a day there).
 */
@RunWith(AppTestRunner.class)
public class RatingTest {
    /**
     * Shared by every test in the JVM so each new user gets a distinct number: the first call ends
     * in 100, the next in 101.
     */
    private static final AtomicInteger PHONES = new AtomicInteger(100);

    private BackendStandIn backend;
    private String userId;
    /**
     * The feature's previous value returned by setFeature; it stays null unless a test changed the
     * feature, and only then does reset write it back.
     */
    private String rateTheApp;

    @Before
    public void logIn() {
        backend = AppRunner.backend();
        userId = backend.addUser(phone(), "Paul", "m", 30);
        AppRunner.logIn(userId);
        backend.setPayWallState(userId, "active");
    }

    @After
    public void reset() {
        // Only a test that changed the feature has anything to restore.
        if (rateTheApp != null) {
            backend.setFeature("android_rating_enabled", rateTheApp);
        }
    }

    @Test
    public void theUserRatesTwoProfilesAndTheNextOneShows() {
        RecyclerView cards = openRatingTab().findViewById(R.id.mRateProfilesRecyclerView);
        String first = nameOnFirstCard(cards);
        rateFirstCard(cards, 3);
        // Waits until both the backend's rating count and the name on the first card have changed,
        // since the request and the list update happen separately.
        assertTrue(AppRunner.await(() -> backend.ratings(userId).size() == 1 && !first.equals(nameOnFirstCard(cards)), 5_000));
        String second = nameOnFirstCard(cards);
        rateFirstCard(cards, 2);
        assertTrue(AppRunner.await(() -> backend.ratings(userId).size() == 2 && !second.equals(nameOnFirstCard(cards)), 5_000));
        // The assertion expects the ratings' values in the order in which they were given, 3 then
        // 2.
        assertEquals(Arrays.asList(3, 2), new ArrayList<>(backend.ratings(userId).values()));
        // The first rated user's stored first name must start the name that the first card showed,
        // which may carry more text after it.
        assertTrue(first.startsWith(firstNameOf(backend.ratings(userId).keySet().iterator().next())));
        assertFalse(nameOnFirstCard(cards).isEmpty());
    }

    @Test
    public void theTutorialShowsOnTheFirstVisitAndCloses() {
        FragmentActivity main = (FragmentActivity) openRatingTab();
        DialogFragment tutorial = AppRunner.dialogOf(main, RateTutoDialogFragment.class);
        // Its row of pictures needs four profiles; the stand-in's three ratings a day give three.
        ViewGroup users = tutorial.getView().findViewById(R.id.mUsersLinearLayout);
        assertTrue(AppRunner.await(() -> users.getVisibility() == View.GONE, 5_000));
        // The row must also have no children, not just be hidden.
        assertEquals(0, users.getChildCount());
        tutorial.getView().findViewById(R.id.mTutoRateProfileDialogButton).performClick();
        // Its fade-out is a view animation, which advances as frames are drawn: two frames, its
        // duration apart, end it.
        android.view.animation.Animation fade = tutorial.getView().findViewById(R.id.mDialogBlurAlphaInContentFrameLayout).getAnimation();
        long now = android.os.SystemClock.uptimeMillis();
        fade.getTransformation(now, new android.view.animation.Transformation());
        fade.getTransformation(now + fade.getDuration() + 1, new android.view.animation.Transformation());
        // Once the animation has ended, settle runs the delayed work and the dialog fragment must
        // be removed.
        assertTrue(AppRunner.await(() -> settle() && !tutorial.isAdded(), 5_000));
    }

    @Test
    public void moreRatingsAreBoughtWithACrownOnceTodaysAreUsed() {
        Activity main = openRatingTab();
        RecyclerView cards = main.findViewById(R.id.mRateProfilesRecyclerView);
        useTodaysRatings(main, cards);
        // The balance and unlock count are captured after today's ratings are used, so the checks
        // below measure exactly one purchase.
        int crowns = backend.wallet(userId);
        int unlocks = unlocks();

        buyMoreRatings(main);
        assertTrue(AppRunner.await(() -> settle() && unlocks() == unlocks + 1
                && cards.getAdapter().getItemCount() > 0, 5_000));
        // Exactly one crown is taken for the extra ratings.
        assertEquals(crowns - 1, backend.wallet(userId));
        assertEquals(View.GONE, main.findViewById(R.id.mMoreRatingCardView).getVisibility());
        rateFirstCard(cards, 3);
        // A fourth rating is only accepted after the unlock, the first three having used up the
        // day's allowance.
        assertTrue(AppRunner.await(() -> backend.ratings(userId).size() == 4, 5_000));
    }

    @Test
    public void withoutCrownsMoreRatingsLeadToThePlansAndNothingIsUnlocked() {
        // Adding the negative of the current balance brings the wallet to zero.
        backend.addCredits(userId, -backend.wallet(userId));
        int unlocks = unlocks();
        Activity main = openRatingTab();
        useTodaysRatings(main, main.findViewById(R.id.mRateProfilesRecyclerView));

        buyMoreRatings(main);
        // Without crowns, the pay button must start the plan picker instead of sending an unlock
        // request.
        assertTrue(AppRunner.await(() -> settle() && shadowOf(main).peekNextStartedActivity() != null, 5_000));
        assertEquals(InAppPickPlanActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(unlocks, unlocks());
        assertEquals(View.VISIBLE, main.findViewById(R.id.mMoreRatingCardView).getVisibility());
    }

    @Test
    public void theRateTheAppPromptOpensGooglePlay() {
        // The feature is set to show the stars prompt, and setFeature returns the old value, which
        // is kept for reset.
        rateTheApp = backend.setFeature("android_rating_enabled", "{\"enabled\": true, \"nb_rate_to_display\": 1, \"dialog_type\": \"stars\"}");
        FragmentActivity main = (FragmentActivity) openRatingTab();
        RecyclerView cards = main.findViewById(R.id.mRateProfilesRecyclerView);
        rateFirstCard(cards, 3);
        // After one rating, two cards must remain, matching the backend's three ratings a day.
        assertTrue(AppRunner.await(() -> backend.ratings(userId).size() == 1 && cards.getAdapter().getItemCount() == 2, 5_000));
        // The prompt must not appear after the first rating, even when given a second to show up.
        assertTrue(AppRunner.await(() -> settle() && dialogTagged(main, "RATE_THE_APP_DIALOG_STARS") == null, 1_000));
        rateFirstCard(cards, 2);
        assertTrue(AppRunner.await(() -> settle() && dialogTagged(main, "RATE_THE_APP_DIALOG_STARS") != null, 5_000));
        dialogTagged(main, "RATE_THE_APP_DIALOG_STARS").getView().findViewById(R.id.mRateButton).performClick();
        assertTrue(AppRunner.await(() -> settle() && shadowOf(main).peekNextStartedActivity() != null, 5_000));
        Intent market = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        // The rate button must open the store's details page for this app's own package.
        assertEquals("market://details?id=" + main.getPackageName(), market.getDataString());
    }

    @Test
    public void whoRatedMeListsTheRatersPageByPage() {
        for (int i = 0; i < 18; i++) {
            backend.setRating(backend.addUser(phone(), "Rater" + i, "m", 80), userId, 3);
        }
        // Eighteen new raters plus the four seeded women who rate men make twenty-two.
        int raters = 18 + 4; // and the seed's Claire, Sarah, Mei and Lucas, who rate men
        Activity who = openFromActionBar(R.id.mWhoRatedMeButtonTextView, WhoRateMeActivity.class);
        RecyclerView list = who.findViewById(R.id.mWhoRateMeRecyclerView);
        // The first page holds ten raters, so further ones only come from scrolling.
        assertTrue(AppRunner.await(() -> list.getAdapter().getItemCount() == 10, 5_000));
        assertTrue(AppRunner.describe(who), AppRunner.visibleTexts(who).contains("Claire, 27"));
        assertTrue(AppRunner.await(() -> {
            // Each poll scrolls the list by 150 pixels, which triggers loading the next pages
            // until all twenty-two are listed.
            list.scrollBy(0, 150);
            return list.getAdapter().getItemCount() == raters;
        }, 20_000));
        assertEquals(View.GONE, who.findViewById(R.id.mContainerEmptyRating).getVisibility());
    }

    @Test
    public void whoRatedMeShowsTheEmptyViewWhenNobodyDid() {
        for (String other : backend.userIds()) {
            // Every user, this one included, is given a rating of 0 toward userId, after which the
            // screen must show its empty view and no items.
            backend.setRating(other, userId, 0);
        }
        Activity who = openFromActionBar(R.id.mWhoRatedMeButtonTextView, WhoRateMeActivity.class);
        assertTrue(AppRunner.await(() -> who.findViewById(R.id.mContainerEmptyRating).getVisibility() == View.VISIBLE, 5_000));
        assertEquals(0, ((RecyclerView) who.findViewById(R.id.mWhoRateMeRecyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void favoritesListTheProfilesRatedFourStarsOrMore() {
        // One profile rated 5 and one rated 2: only the first must be listed.
        backend.setRating(userId, "u-claire", 5);
        backend.setRating(userId, "u-ines", 2);
        Activity favorites = openFromActionBar(R.id.mFavoriteUserButtonTextView, FavoriteUserProfileActivity.class);
        RecyclerView list = favorites.findViewById(R.id.mFavoriteProfilesRecyclerView);
        assertTrue(AppRunner.await(() -> list.getAdapter().getItemCount() == 1, 5_000));
        assertTrue(AppRunner.describe(favorites), AppRunner.visibleTexts(favorites).contains("Claire, 27"));
        assertFalse(AppRunner.visibleTexts(favorites).contains("Ines, 31"));
    }

    @Test
    public void theRatingTabShowsTheEmptyViewWhenNobodyIsLeftToRate() {
        // Rating every other user leaves nobody to rate, so the tab must show its empty view and
        // hide the more-rating card.
        for (String other : backend.userIds()) {
            if (!other.equals(userId)) {
                backend.setRating(userId, other, 3);
            }
        }
        // launch is used directly, because openRatingTab would wait for a first card that never
        // comes.
        Activity main = AppRunner.launch();
        assertEquals(MainActivity.class, main.getClass());
        main.findViewById(R.id.mRatingButton).performClick();
        assertTrue(AppRunner.await(() -> main.findViewById(R.id.mRateProfilesNoUserLinearLayout).getVisibility() == View.VISIBLE, 5_000));
        assertEquals(0, ((RecyclerView) main.findViewById(R.id.mRateProfilesRecyclerView)).getAdapter().getItemCount());
        assertEquals(View.GONE, main.findViewById(R.id.mMoreRatingCardView).getVisibility());
    }

    // ---------------------------------------------------------------- helpers

    private static String phone() {
        // Appends the next counter value to a fixed prefix, so numbers never repeat within a run.
        return "+336000002" + PHONES.getAndIncrement();
    }

    /** From the launcher to the main screen, then the rating tab with its first cards. */
    private Activity openRatingTab() {
        Activity main = AppRunner.launch();
        assertEquals(MainActivity.class, main.getClass());
        main.findViewById(R.id.mRatingButton).performClick();
        RecyclerView cards = main.findViewById(R.id.mRateProfilesRecyclerView);
        // Waits for an adapter and a bound view holder at position 0, which rateFirstCard and
        // nameOnFirstCard need.
        assertTrue(AppRunner.describe(main), AppRunner.await(() -> cards.getAdapter() != null
                && cards.findViewHolderForAdapterPosition(0) != null, 10_000));
        return main;
    }

    /** The rating tab's action bar, one of its buttons, and the screen it starts. */
    private Activity openFromActionBar(int buttonId, Class<? extends Activity> expected) {
        Activity main = AppRunner.launch();
        assertEquals(MainActivity.class, main.getClass());
        main.findViewById(R.id.mRatingButton).performClick();
        AppRunner.idle();
        // The action bar is expanded first, since its buttons are only clicked after it opens.
        main.findViewById(R.id.mExpandActionTabBarButtonFrameLayout).performClick();
        AppRunner.idle();
        main.findViewById(buttonId).performClick();
        // peekNextStartedActivity leaves the intent in place for getNextStartedActivity, which
        // then takes it.
        assertTrue(AppRunner.await(() -> shadowOf(main).peekNextStartedActivity() != null, 5_000));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        // Starting the captured intent creates the screen itself, since Robolectric only records
        // the start.
        return AppRunner.start(next);
    }

    /** Rates the first card until the more-rating card shows (three ratings a day in the stand-in). */
    private void useTodaysRatings(Activity main, RecyclerView cards) {
        View moreCard = main.findViewById(R.id.mMoreRatingCardView);
        for (int i = 1; i <= 3; i++) {
            // A copy of the loop index, because the lambda can only capture an effectively final
            // variable.
            int rated = i;
            // The next card must be bound before it is rated, since the list refills after each
            // rating.
            assertTrue(AppRunner.await(() -> cards.findViewHolderForAdapterPosition(0) != null, 5_000));
            rateFirstCard(cards, 3);
            assertTrue(AppRunner.await(() -> backend.ratings(userId).size() == rated, 5_000));
        }
        assertTrue(AppRunner.describe(main), AppRunner.await(() -> moreCard.getVisibility() == View.VISIBLE, 5_000));
        // After three ratings the list is empty and the more-rating card has taken its place.
        assertEquals(0, cards.getAdapter().getItemCount());
        // Only checks that the card's title contains a percent sign, not its value.
        assertTrue(((TextView) main.findViewById(R.id.mMatchQualityMoreRatingTitleTextView)).getText().toString().contains("%"));
    }

    /** The more-rating card's button, then the pay button of the purchase dialog that it opens. */
    private void buyMoreRatings(Activity main) {
        main.findViewById(R.id.mMatchQualityMoreRatingButton).performClick();
        // settle lets the payment dialog be added and shown before its button is looked up.
        settle();
        AppRunner.dialogOf((FragmentActivity) main, InAppPaymentDialogFragment.class).getView().findViewById(R.id.mInAppPaymentButton).performClick();
    }

    private int unlocks() {
        // Counts exact matches of the recorded request line, so unlock requests to other paths are
        // not counted.
        return java.util.Collections.frequency(backend.requests(), "POST /v1/premium/unlock/rated");
    }

    private static void rateFirstCard(RecyclerView cards, int stars) {
        // The first card's holder must be bound, or findViewHolderForAdapterPosition returns null;
        // the star at index stars - 1 is clicked, e.g. 3 clicks child 2.
        ViewGroup row = cards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mRateProfileStarsLinearLayout);
        row.getChildAt(stars - 1).performClick();
    }

    private static String nameOnFirstCard(RecyclerView cards) {
        RecyclerView.ViewHolder holder = cards.findViewHolderForAdapterPosition(0);
        // Returns "" when no holder is bound, so await conditions can compare names while the list
        // is refilling.
        return holder == null ? "" : ((TextView) holder.itemView.findViewById(R.id.mRateProfileNameTextView)).getText().toString();
    }

    private static String firstNameOf(String id) {
        String user = AppRunner.stored("user", id);
        // Takes the first "first_name" field from the stored user JSON; the assertion prints the
        // record when none is found.
        java.util.regex.Matcher matcher = java.util.regex.Pattern.compile("\"first_name\":\"([^\"]*)\"").matcher(user);
        assertTrue(user, matcher.find());
        return matcher.group(1);
    }

    /** Lets the dialogs' timed animations run. */
    private static boolean settle() {
        // Runs 300 ms of main-looper work and always returns true, so it can be chained with &&
        // inside await conditions.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        return true;
    }

    private static DialogFragment dialogTagged(FragmentActivity activity, String tag) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        // null unless the tagged fragment is a DialogFragment that is still added, so a dismissed
        // prompt reads as absent.
        return fragment instanceof DialogFragment && fragment.isAdded() ? (DialogFragment) fragment : null;
    }
}
