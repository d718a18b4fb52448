/*
 * Sends the app's analytics to the Adjust SDK through its static Adjust methods. init configures
 * the SDK and starts it with Adjust.onCreate; for a user who is already logged in, it first sets a
 * "uid" session callback parameter, which trackEventRegister and trackEventLogin set again later.
 * Generic events are mapped to Adjust event tokens by comparing references against Events
 * constants, and events with no mapping are dropped. The Context is used for the SDK config and
 * for deep links; the current user is read only in init.
 */
package app.again.android.libs.analytics;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import app.again.android.libs.CurrentUserType;
import app.again.android.libs.OLog;
import app.again.android.libs.predicates.GenderPredicate;
import app.again.android.libs.qualifiers.ApplicationContext;
import app.again.android.libs.utils.CryptoConverter;
import app.again.android.models.UserMe;
import app.again.android.network.webservices.jsonmodels.ConnectEnvelope;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.LogLevel;

import java.math.BigDecimal;

import kotlin.jvm.internal.Intrinsics;

public final class TrackingClientAdjust extends TrackingClientAdjustType {

    /**
     * Application context, used by the SDK config in init and by deep-link handling.
     */
    private final Context context;
    /**
     * Read only by init, to learn whether a user is logged in and what their id is.
     */
    private final CurrentUserType currentUser;

    public TrackingClientAdjust(@ApplicationContext Context context, CurrentUserType currentUser) {
        super();
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(currentUser, "currentUser");
        this.context = context;
        this.currentUser = currentUser;
    }

    @Override
    public final void init() {
        // uid is set here only for a user who is already logged in; a logged-out start leaves it
        // unset until register or login.
        if (currentUser.isLoggedIn()) {
            UserMe user = currentUser.getUser();
            // Being logged in without a user object is treated as an error: init throws before
            // Adjust.onCreate, so the SDK is never started.
            if (user == null) throw new IllegalArgumentException("Required value was null.");
            Adjust.addSessionCallbackParameter("uid", user.getId());
        }
        // The SDK is configured for its production environment.
        AdjustConfig config = new AdjustConfig(context, "YOUR_ADJUST_APP_TOKEN", AdjustConfig.ENVIRONMENT_PRODUCTION);
        // ASSERT keeps only the most severe SDK log messages.
        config.setLogLevel(LogLevel.ASSERT);
        // With buffering on, the SDK stores events and sends them in batches rather than with one
        // request per event.
        config.setEventBufferingEnabled(true);
        config.setAppSecret(1L,
                0L,
                0L,
                0L,
                0L);
        // Starts the SDK with this config; the uid set above was added just before this call.
        Adjust.onCreate(config);
    }

    @Override
    public final void track(Event eventCategory, String... extras) {
        Intrinsics.checkParameterIsNotNull(eventCategory, "event");
        Intrinsics.checkParameterIsNotNull(extras, "extras");
        // Stays null for any event without a mapping, so the final check turns such events into a
        // no-op.
        AdjustEvent adjustEvent = null;
        // Events are compared with ==, so only these exact constants match; both signup-start
        // events share one token.
        if (eventCategory == Events.SIGNUP_V2_TRACK_START_FACEBOOK_SIGNUP || eventCategory == Events.SIGNUP_V2_TRACK_START_PHONE_SIGNUP) {
            adjustEvent = new AdjustEvent("tvlqx4");
            // Non-empty extras are read only at indexes 1, 3 and 5, so such an array needs at
            // least six entries. The entry at index 5 is hashed with CryptoConverter.toSHA1 before
            // being sent as signup_value.
            if (extras.length != 0) {
                adjustEvent.addCallbackParameter("signup_method", extras[1]);
                adjustEvent.addCallbackParameter("signup_id", extras[3]);
                adjustEvent.addCallbackParameter("signup_value", CryptoConverter.toSHA1(extras[5]));
            }
        } else if (eventCategory == Events.RATING_TRACK_RATED_USER) {
            adjustEvent = new AdjustEvent("gejgtk");
        } else if (eventCategory == Events.PREMIUMS_TRACK_CHAT_REQUEST_SUCCESS) {
            adjustEvent = new AdjustEvent("rdphgs");
        } else if (eventCategory == Events.PREMIUMS_TRACK_DISCOVER_SUCCESS) {
            adjustEvent = new AdjustEvent("5t2l88");
        } else if (eventCategory == Events.PAYWALL_TRACK_SUBSCRIBE_NORMAL_SUB) {
            adjustEvent = new AdjustEvent("uy5hug");
        } else if (eventCategory == Events.PAYWALL_TRACK_ACCEPT_TRIAL_SUB) {
            adjustEvent = new AdjustEvent("8vf7ab");
        } else if (eventCategory == Events.PAYMENT_TRACK_SEND_RECEIPT_RESULT) {
            adjustEvent = new AdjustEvent("kq91ph");
        }
        // Only mapped events reach Adjust.
        if (adjustEvent != null) Adjust.trackEvent(adjustEvent);
    }

    @Override
    public final void trackEventRegister(String signupId, UserMe userMe, String flow) {
        Intrinsics.checkParameterIsNotNull(signupId, "signupId");
        Intrinsics.checkParameterIsNotNull(userMe, "userMe");
        Intrinsics.checkParameterIsNotNull(flow, "flow");
        AdjustEvent adjustEvent = new AdjustEvent("ojk2io");
        // An empty or null id is reported together with the current stack trace, but tracking
        // still goes ahead with that id.
        if (TextUtils.isEmpty(userMe.getId())) {
            OLog.reportText("Adjust uid null", Thread.currentThread().getStackTrace());
        }
        // Sets the same uid session parameter that init sets, now using the newly registered
        // user's id.
        Adjust.addSessionCallbackParameter("uid", userMe.getId());
        adjustEvent.addCallbackParameter("signup_id", signupId);
        Adjust.trackEvent(adjustEvent);
        // A second event follows the registration event: one token when GenderPredicate.isAWoman
        // accepts the user, and the other token for every other user.
        if (GenderPredicate.isAWoman(userMe)) {
            Adjust.trackEvent(new AdjustEvent("qq6277"));
        } else {
            Adjust.trackEvent(new AdjustEvent("m828h8"));
        }
    }

    @Override
    public final void trackEventLogin(ConnectEnvelope envelope, int flow) {
        Intrinsics.checkParameterIsNotNull(envelope, "envelope");
        final AdjustEvent adjustEvent = new AdjustEvent("25fnhg");
        // On login, the uid comes from the server envelope's id rather than from the current user.
        Adjust.addSessionCallbackParameter("uid", envelope.id);
        Adjust.trackEvent(adjustEvent);
    }

    @Override
    public final void trackEventActivityResume(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Adjust.onResume();
    }

    @Override
    public final void trackEventActivityPause(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Adjust.onPause();
    }

    @Override
    public final void trackEventPurchase(String itemId, boolean replaceSubscription, String currency, BigDecimal price, String paymentId) {
        // Nothing is tracked when itemId is null. When it is present, price must be non-null
        // because doubleValue is called on it. For example, price 4.99 with currency "EUR" is sent
        // as revenue 4.99 EUR.
        if (itemId != null) {
            AdjustEvent event = new AdjustEvent("1atz9t");
            event.setRevenue(price.doubleValue(), currency);
            // payment_id is added only when there is a payment id.
            if (paymentId != null) event.addCallbackParameter("payment_id", paymentId);
            Adjust.trackEvent(event);
        }
    }

    @Override
    public final void trackEventDeeplinkOpen(Uri uri) {
        Intrinsics.checkParameterIsNotNull(uri, "uri");
        // Passes the opened URI and the application context to Adjust for deep-link attribution.
        Adjust.appWillOpenUrl(uri, context);
    }

}
