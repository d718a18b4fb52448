/*
 * Picks the screen to open for a pay wall state and returns an explicit Intent for it without
 * starting it. Six states each map to their own subscription activity, while ACTIVE falls through
 * to the default and opens MainActivity.
 */
package app.again.android.libs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.again.android.ui.activities.MainActivity;
import app.again.android.ui.activities.subscription.SubscriptionBlockingActivity;
import app.again.android.ui.activities.subscription.SubscriptionCongratzActivity;
import app.again.android.ui.activities.subscription.SubscriptionErrorActivity;
import app.again.android.ui.activities.subscription.SubscriptionExpiredActivity;
import app.again.android.ui.activities.subscription.SubscriptionPricesActivity;
import app.again.android.ui.activities.subscription.SubscriptionTrialActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Resolve subscription activity given the current pay wall state
 *
 */
public final class SubscriptionIntentResolver {

    public static final String PAY_WALL_DATA = "PAY_WALL_DATA";

    public static final SubscriptionIntentResolver INSTANCE;


    private SubscriptionIntentResolver() {
    }

    /**
     * The activity only serves as the Context for the Intent; no extras or flags are added, so the
     * caller attaches any data and starts it.
     */
    public  static final Intent resolve(Activity activity, PayWallState payWallState) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(payWallState, "payWallState");
        // Every branch assigns the intent, so the returned value is never null.
        Intent intent = null;

        switch(payWallState) {
            case EXPIRED:
                intent = new Intent((Context)activity, SubscriptionExpiredActivity.class);
                break;
            case BLOCKED:

                intent = new Intent((Context)activity, SubscriptionBlockingActivity.class);
                break;
            case CONGRATS:

                intent = new Intent((Context)activity, SubscriptionCongratzActivity.class);
                break;
            case TRIAL:

                intent = new Intent((Context)activity, SubscriptionTrialActivity.class);
                break;
            case ERROR:

                intent = new Intent((Context)activity, SubscriptionErrorActivity.class);
                break;
            case PRICES:

                intent = new Intent((Context)activity, SubscriptionPricesActivity.class);
                break;
            // The default also catches any state added to PayWallState without a case here,
            // sending it to MainActivity.
            default:
                intent = new Intent((Context)activity, MainActivity.class);
        }

        return intent;
    }

    static {
        // resolve is static, so INSTANCE is not needed to call it; the private constructor keeps
        // this the only instance.
        SubscriptionIntentResolver instance = new SubscriptionIntentResolver();
        INSTANCE = instance;
    }
}
