/*
 * Drives the app from its launch through the pay-wall screens under Robolectric. Each test sets
 * the account's pay-wall state and wallet on the BackendStandIn, then checks which subscription
 * activity opens, which requests reach the backend and how the wallet changes. logIn gives every
 * test a fresh account and marks where that test's requests start, so requested sees only the
 * test's own traffic. A purchase is staged with setPurchase before the click that starts a billing
 * flow, and resetPurchase clears it after every test, so no staged purchase leaks into the next
 * one.
 */
package app.again.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.again.android.ui.activities.MainActivity;
import app.again.android.ui.activities.misc.HowToUseCrownActivity;
import app.again.android.ui.activities.settings.SettingsActivity;
import app.again.android.ui.activities.payment.InAppPickPlanActivity;
import app.again.android.ui.activities.subscription.SubscriptionBlockingActivity;
import app.again.android.ui.activities.subscription.SubscriptionCongratzActivity;
import app.again.android.ui.activities.subscription.SubscriptionErrorActivity;
import app.again.android.ui.activities.subscription.SubscriptionExpiredActivity;
import app.again.android.ui.activities.subscription.SubscriptionPricesActivity;
import app.again.android.ui.activities.subscription.SubscriptionTrialActivity;
import standin.BackendStandIn;

/**
 * Payments from the app's start: the pay-wall screens that the stand-in's state calls for and
 * their actions, subscriptions and crowns bought through the billing stand-in (the store's catalogue
 * sells the stand-in's prices; it answers unpaid unless the test sets the purchase the user makes).
 */
@RunWith(AppTestRunner.class)
public class PaymentTest {
    /**
     * Taken again from AppRunner before each test. All the tests and helpers here read and set
     * pay-wall states, wallets and requests through it.
     */
    private BackendStandIn backend;
    /**
     * Id that addUser returns for the account this test logs in; every backend lookup and purchase
     * token here is keyed by it.
     */
    private String userId;
    /**
     * Size of the backend's request list just after login; requested only looks at entries from
     * this index on.
     */
    private int requestsBefore;

    @Before
    public void logIn() {
        backend = AppRunner.backend();
        // The suffix runs from 10000 to 99998, so it always has five digits: the string keeps one
        // length while the account changes between runs.
        userId = backend.addUser("+3360000" + (10000 + (int) (Math.random() * 89999)), "Dana", "w", 29);
        // Pictures are verified before login, so the app's first start already sees the account in
        // that state.
        backend.verifyPictures(userId);
        AppRunner.logIn(userId);
        // Taken after AppRunner.logIn, so the requests made while logging in never count as made
        // by the test.
        requestsBefore = backend.requests().size();
    }

    /** Whether the app made that request during this test. */
    private boolean requested(String methodAndPath) {
        List<String> requests = backend.requests();
        // Matching is exact string equality on "METHOD /path", so "POST /v2/subscription" does not
        // match "POST /v2/subscription/refuse" or the other way round.
        return requests.subList(requestsBefore, requests.size()).contains(methodAndPath);
    }

    /**
     * Runs the main looper a task at a time (an animation that never ends would keep a full idle
     * running) until the condition holds and no animator runs any more, or 15 s are out.
     */
    private static boolean fadesEndWith(BooleanSupplier condition) {
        // The deadline is wall-clock time, not looper time, so the loop ends after 15 s however
        // many tasks remain queued.
        long end = System.currentTimeMillis() + 15_000;
        while (System.currentTimeMillis() < end) {
            try {
                // Both must hold at once: the condition alone can be true while a fade is still
                // running. The animator count is read through a reflective static call, and a
                // reflective failure fails the test at once.
                if (condition.getAsBoolean() && (int) ValueAnimator.class.getMethod("getCurrentAnimationsCount").invoke(null) == 0) {
                    return true;
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            // A zero next task time means nothing is queued. The loop then sleeps 5 ms so other
            // threads can post work; otherwise it runs exactly one task and checks again.
            if (shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().isZero()) {
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag; the loop still runs on until the condition
                    // holds or the deadline passes.
                    Thread.currentThread().interrupt();
                }
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
        // Returned instead of thrown, so the caller's assertion can print AppRunner.describe of
        // the screen.
        return false;
    }

    @After
    public void resetPurchase() {
        // Runs after every test, passing or failing, so a purchase staged in one test is never
        // answered in the next.
        BillingClient.setPurchase(null);
    }

    @Test
    public void eachPayWallStateOpensItsScreen() {
        // Parallel arrays: tags[i] must open screens[i], e.g. "sub_expired" at index 2 expects
        // SubscriptionExpiredActivity. Keep both the same length and order.
        String[] tags = {"trial_sub", "normal_sub", "sub_expired", "sub_failed", "sub_refused"};
        Class<?>[] screens = {SubscriptionTrialActivity.class, SubscriptionPricesActivity.class,
                SubscriptionExpiredActivity.class, SubscriptionErrorActivity.class, SubscriptionBlockingActivity.class};
        for (int i = 0; i < tags.length; i++) {
            backend.setPayWallState(userId, tags[i]);
            // Launched again on each pass, since the screen is chosen from the state the backend
            // gives at launch.
            Activity screen = AppRunner.launch();
            assertEquals(tags[i] + ": " + AppRunner.describe(screen), screens[i], screen.getClass());
        }
        // The pay wall is each account's own: another one that bought nothing is at the trial.
        AppRunner.logIn(backend.addUser("+33600000043", "Ann", "w", 28));
        assertEquals(SubscriptionTrialActivity.class, AppRunner.launch().getClass());
    }

    @Test
    public void theTrialBoughtInTheStoreReachesTheBackendAndTheCongratzScreen() {
        Activity trial = launchOn("trial_sub", SubscriptionTrialActivity.class);
        // Waits for the trial wording before reading the wallet, so the screen has loaded before
        // anything is bought.
        assertTrue(AppRunner.describe(trial), AppRunner.await(() -> AppRunner.visibleTexts(trial).contains("Try it free for 7 days"), 5_000));
        // The wallet is read before buying, so the later check is a difference: from 0 crowns, for
        // example, it must become 10.
        int crowns = backend.wallet(userId);

        // Staged before the click, because the billing flow started by the click returns whatever
        // purchase is staged then. The token embeds userId, so each account's token differs.
        setPurchase("sub_1_month_trial", "trial-receipt-" + userId);
        trial.findViewById(R.id.mStartFreeTrialOnceTextCenteredButton).performClick();
        Activity congratz = AppRunner.follow(trial, 5_000);
        assertEquals(AppRunner.describe(congratz), SubscriptionCongratzActivity.class, congratz.getClass());
        assertTrue(requested("POST /v2/subscription"));
        assertEquals("active", backend.payWallState(userId));
        // The trial credits exactly 10 crowns on top of the earlier balance.
        assertEquals(crowns + 10, backend.wallet(userId));

        // OK shows the crowns given.
        congratz.findViewById(R.id.mCrownOnceTextCenteredButton).performClick();
        assertTrue(AppRunner.await(() -> AppRunner.visibleTexts(congratz).contains("10 crowns are yours"), 5_000));
        // The next wording fades in a few seconds later, and its fades end.
        String next = congratz.getString(R.string.app_again_strings_paywall_sub_congrats_subtitle3);
        // fadesEndWith rather than await: the second OK is only clicked once the fade animators
        // have stopped.
        assertTrue(AppRunner.describe(congratz), fadesEndWith(() -> AppRunner.visibleTexts(congratz).contains(next)));
        // The second OK goes on to the main screen.
        congratz.findViewById(R.id.mCrownOnceTextCenteredButton).performClick();
        // A longer timeout than the others, allowing for the way out of the congratz screen to the
        // main screen.
        Activity main = AppRunner.follow(congratz, 10_000);
        assertEquals(AppRunner.describe(main), MainActivity.class, main.getClass());
    }

    @Test
    public void aUserRefusesTheTrialThenSubscribesToAPlanOfThePrices() {
        Activity trial = launchOn("trial_sub", SubscriptionTrialActivity.class);
        // Refusing the trial must both reach the backend (checked below) and open the prices
        // screen.
        trial.findViewById(R.id.mRefuseFreeTrialTextView).performClick();
        Activity prices = AppRunner.follow(trial, 5_000);
        assertEquals(AppRunner.describe(prices), SubscriptionPricesActivity.class, prices.getClass());
        assertTrue(requested("POST /v2/subscription/refuse"));

        // The plans of the stand-in's prices, shortest first, with the store's prices.
        ViewGroup plans = prices.findViewById(R.id.mSubscriptionPlanView);
        // Exactly two plan rows are expected; index 0 is the shorter plan and index 1 the longer
        // one.
        assertTrue(AppRunner.await(() -> plans.getChildCount() == 2, 5_000));
        // The seed's target plan is preselected: its crowns a month show before any plan is tapped.
        String crowns = prices.getString(R.string.app_again_strings_paywall_normal_sub_value4, "10");
        // The monthly crowns wording is filled with "10" and must show before any row is clicked.
        assertTrue(AppRunner.describe(prices), AppRunner.await(() -> AppRunner.visibleTexts(prices).contains(crowns), 5_000));
        // Staged for "sub_6_months" before the second row is picked, matching the plan at index 1.
        setPurchase("sub_6_months", "six-months-receipt-" + userId);
        plans.getChildAt(1).performClick();
        prices.findViewById(R.id.mSubscribeButton).performClick();
        Activity congratz = AppRunner.follow(prices, 5_000);
        assertEquals(AppRunner.describe(congratz), SubscriptionCongratzActivity.class, congratz.getClass());
        assertEquals("active", backend.payWallState(userId));
    }

    @Test
    public void refusingThePricesBlocksAndSubscribeReloadsThePayWall() {
        Activity prices = launchOn("normal_sub", SubscriptionPricesActivity.class);
        prices.findViewById(R.id.mSubscribeRefuseTextView).performClick();
        Activity blocking = AppRunner.follow(prices, 5_000);
        assertEquals(AppRunner.describe(blocking), SubscriptionBlockingActivity.class, blocking.getClass());
        // Refusing the prices is stored by the backend as "sub_refused", the state that opens the
        // blocking screen.
        assertEquals("sub_refused", backend.payWallState(userId));

        // Subscribe asks the backend for the pay wall again and goes where it says.
        backend.setPayWallState(userId, "normal_sub");
        blocking.findViewById(R.id.mSubscribeButton).performClick();
        assertEquals(SubscriptionPricesActivity.class, AppRunner.follow(blocking, 5_000).getClass());
    }

    @Test
    public void anExpiredSubscriptionIsDismissedToThePrices() {
        Activity expired = launchOn("sub_expired", SubscriptionExpiredActivity.class);
        expired.findViewById(R.id.mRenewSubscribeButton).performClick();
        assertEquals(SubscriptionPricesActivity.class, AppRunner.follow(expired, 5_000).getClass());
        // Dismissing an expired subscription sends a DELETE before the prices show.
        assertTrue(requested("DELETE /v2/subscription"));
    }

    @Test
    public void aFailedPaymentIsDismissedToThePrices() {
        Activity error = launchOn("sub_failed", SubscriptionErrorActivity.class);
        error.findViewById(R.id.mTryAgainButton).performClick();
        assertEquals(SubscriptionPricesActivity.class, AppRunner.follow(error, 5_000).getClass());
        assertTrue(requested("DELETE /v2/subscription"));
    }

    @Test
    public void crownsBoughtInTheStoreAreCreditedByTheBackend() {
        Activity pickPlan = openInAppPlans();
        int crowns = backend.wallet(userId);
        setPurchase("crowns_5", "crowns-receipt-" + userId);
        // The first row sells "crowns_5", the product staged just above; the wallet must rise by
        // exactly 5.
        buyButtons(pickPlan).get(0).performClick();
        // The plans screen finishes with RESULT_OK when the purchase has been credited.
        assertTrue(AppRunner.await(pickPlan::isFinishing, 5_000));
        assertEquals(Activity.RESULT_OK, shadowOf(pickPlan).getResultCode());
        assertTrue(requested("POST /v1/premium/buy/credits"));
        assertEquals(crowns + 5, backend.wallet(userId));
    }

    @Test
    public void withBillingUnpaidNoCrownsAreBought() {
        Activity pickPlan = openInAppPlans();
        int crowns = backend.wallet(userId);
        // No purchase is staged here, so the billing flow for the second row never pays.
        buyButtons(pickPlan).get(1).performClick();
        // The condition never holds, so this waits the full second before checking that nothing
        // was bought.
        AppRunner.await(() -> false, 1_000);
        assertFalse(pickPlan.isFinishing());
        assertFalse(requested("POST /v1/premium/buy/credits"));
        assertEquals(crowns, backend.wallet(userId));
    }

    @Test
    public void aReceiptThatAnotherAccountUsedShowsTheAppsError() {
        // Seven-digit suffix from 1000000 to 8999998 for a second account with its own number.
        String other = backend.addUser("+3361" + (1000000 + (int) (Math.random() * 8999999)), "Eve", "w", 30);
        // The other account already holds this token, so the app's use of it below is rejected by
        // the backend.
        backend.subscribe(other, "sub_1_month_trial", "shared-receipt-" + userId);
        Activity trial = launchOn("trial_sub", SubscriptionTrialActivity.class);
        setPurchase("sub_1_month_trial", "shared-receipt-" + userId);
        trial.findViewById(R.id.mStartFreeTrialOnceTextCenteredButton).performClick();
        // The failure reaches the user only as this toast text.
        assertTrue(AppRunner.await(() -> "The purchase could not be completed, please try again".equals(ShadowToast.getTextOfLatestToast()), 5_000));
        // Within a second no other screen takes over, and the backend state below stays at the
        // trial.
        assertEquals(SubscriptionTrialActivity.class, AppRunner.follow(trial, 1_000).getClass());
        assertEquals("trial_sub", backend.payWallState(userId));
    }

    @Test
    public void theCrownsGuideOpensFromTheSettingsAndClosesFromItsToolbar() {
        backend.setPayWallState(userId, "active");
        // launchOn stores "active" again and asserts the main screen opened.
        Activity main = launchOn("active", MainActivity.class);
        // The profile tab's toolbar has its right icon open a popup menu; its first item leads to
        // the settings.
        main.findViewById(R.id.mProfileButton).performClick();
        AppRunner.idle();
        main.findViewById(R.id.mMainToolbarView).findViewById(R.id.mContainerIconRightLinearLayout).performClick();
        AppRunner.idle();
        android.widget.ListView menu = AppRunner.popupMenuList();
        // Item 0 is clicked through the ListView, as a tap on the popup's first row would be.
        menu.performItemClick(menu.getChildAt(0), 0, menu.getItemIdAtPosition(0));
        Activity settings = AppRunner.follow(main, 5_000);
        assertEquals(AppRunner.describe(settings), SettingsActivity.class, settings.getClass());
        settings.findViewById(R.id.mCrownGuideSettingsItem).performClick();
        Activity guide = AppRunner.follow(settings, 5_000);
        assertEquals(AppRunner.describe(guide), HowToUseCrownActivity.class, guide.getClass());
        androidx.viewpager.widget.ViewPager pages = guide.findViewById(R.id.mHowToUseCrownViewPager);
        // The guide only counts as open once its pager has an adapter with at least one page.
        assertTrue(AppRunner.await(() -> pages.getAdapter() != null && pages.getAdapter().getCount() > 0, 5_000));
        // The guide's own toolbar has the same right icon id as the main toolbar; here it closes
        // the screen.
        guide.findViewById(R.id.mToolbarView).findViewById(R.id.mContainerIconRightLinearLayout).performClick();
        assertTrue(AppRunner.await(guide::isFinishing, 5_000));
    }

    /**
     * Stores the state, launches the app and asserts the screen that state must open; every test
     * that starts from one state goes through here.
     */
    private Activity launchOn(String payWallState, Class<? extends Activity> expected) {
        backend.setPayWallState(userId, payWallState);
        Activity screen = AppRunner.launch();
        assertEquals(AppRunner.describe(screen), expected, screen.getClass());
        return screen;
    }

    /** From the main screen, the wallet on the match tab's toolbar opens the in-app plans. */
    private Activity openInAppPlans() {
        // Crown purchases need the main screen, which only opens in the "active" state.
        Activity main = launchOn("active", MainActivity.class);
        // Found inside the main toolbar, because the same icon id is used in other toolbars.
        main.findViewById(R.id.mMainToolbarView).findViewById(R.id.mContainerIconRightLinearLayout).performClick();
        Activity pickPlan = AppRunner.follow(main, 5_000);
        assertEquals(AppRunner.describe(pickPlan), InAppPickPlanActivity.class, pickPlan.getClass());
        // Polls until the table holds two rows; buyButtons returns an empty list while the table
        // is missing.
        assertTrue(AppRunner.describe(pickPlan), AppRunner.await(() -> buyButtons(pickPlan).size() == 2, 5_000));
        // The first row's price comes from the store's catalogue as "€1.99".
        assertEquals("€1.99", ((android.widget.TextView) buyButtons(pickPlan).get(0)).getText().toString());
        // Each price shows whole, inside its row.
        assertTrue(AppRunner.await(() -> buyButtons(pickPlan).stream().allMatch(b -> b.getWidth() > 0
                && b.getRight() <= ((android.view.View) b.getParent()).getWidth()), 5_000));
        return pickPlan;
    }

    private static List<android.view.View> buyButtons(Activity pickPlan) {
        // findViewById can give null before the plans are laid out; the loop guard then returns an
        // empty list instead of throwing.
        ViewGroup table = pickPlan.findViewById(R.id.mPlansInAppPickPlanTableLayout);
        List<android.view.View> buttons = new ArrayList<>();
        for (int i = 0; table != null && i < table.getChildCount(); i++) {
            // One buy button per table row, in row order, so index 0 is the first plan shown.
            buttons.add(table.getChildAt(i).findViewById(R.id.mBuyButton));
        }
        return buttons;
    }

    /** The purchase that the user makes in the store's next billing flow for that product. */
    private static void setPurchase(String sku, String token) {
        try {
            // The JSON carries the order id ("GPA." plus the token), the product id and the token;
            // the signature is a fixed string.
            BillingClient.setPurchase(new Purchase(new JSONObject().put("orderId", "GPA." + token).put("productId", sku)
                    .put("purchaseToken", token).toString(), "signature"));
        } catch (JSONException e) {
            // JSONObject.put only throws on invalid values; it is turned into an unchecked failure
            // of the test.
            throw new IllegalStateException(e);
        }
    }
}
