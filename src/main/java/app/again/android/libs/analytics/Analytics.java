/*
 * Forwards each app analytics call to four tracking clients (Adjust, Facebook, Firebase and
 * Batch), which are held in final fields set once by the constructor. Each public method
 * null-checks its arguments and writes one debug line through OLog.d under TAG. It then calls the
 * matching method on the clients that handle that kind of event, in a fixed order, so a client
 * that throws keeps the clients after it from being called. Only the Adjust client is started by
 * init. displayExtras exists only to format the debug line of track.
 */
package app.again.android.libs.analytics;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;

import app.again.android.libs.OLog;
import app.again.android.models.UserMe;
import app.again.android.network.webservices.jsonmodels.ConnectEnvelope;

import com.batch.android.json.JSONException;

import java.math.BigDecimal;

import kotlin.jvm.internal.Intrinsics;

/**
 * Central point of our analytics methods
 * You can call one method which will be relayed to all the tracking platforms we use.
 */
public final class Analytics {

    /**
     * The constructor guarantees that all four client fields are non-null, so the tracking methods
     * call them without further checks.
     */
    private final TrackingClientAdjustType mAdjustClient;
    private final TrackingClientFacebookType mFacebookClient;
    private final TrackingClientFirebaseType mFirebaseClient;
    private final TrackingClientBatchType mBatchClient;

    public Analytics(TrackingClientAdjustType mAdjustClient, TrackingClientFacebookType mFacebookClient, TrackingClientFirebaseType mFirebaseClient, TrackingClientBatchType mBatch) {
        // Each check fails fast with an exception carrying the quoted name; the Batch check
        // reports "mBatchClient" although the parameter is called mBatch.
        Intrinsics.checkParameterIsNotNull(mAdjustClient, "mAdjustClient");
        Intrinsics.checkParameterIsNotNull(mFacebookClient, "mFacebookClient");
        Intrinsics.checkParameterIsNotNull(mFirebaseClient, "mFirebaseClient");
        Intrinsics.checkParameterIsNotNull(mBatch, "mBatchClient");
        this.mAdjustClient = mAdjustClient;
        this.mFacebookClient = mFacebookClient;
        this.mFirebaseClient = mFirebaseClient;
        this.mBatchClient = mBatch;
    }

    /**
     * Init modules that need to be launched manually.
     */
    public final void init() {
        // Only the Adjust client has a start-up step here; the Facebook, Firebase and Batch
        // clients are used without any init call from this class.
        mAdjustClient.init();
    }

    /**
     * Tracks a tracking eventCategory, using a string[] as extra parameters
     */
    public final void track(Event eventCategory, String... extras) {
        Intrinsics.checkParameterIsNotNull(eventCategory, "event");
        Intrinsics.checkParameterIsNotNull(extras, "extras");
        // The debug line joins fullTag() with displayExtras, so extras {"a","b"} log as "track: {
        // <tag>, extras: a, b }" and no extras log as "track: { <tag> }".
        OLog.d(TAG, "track: { " + eventCategory.fullTag() + displayExtras(extras) + " }");
        // Every client receives the same generic event and extras and decides itself what to
        // forward; the Adjust client, for example, drops events it has no token for.
        mFacebookClient.track(eventCategory, extras);
        mAdjustClient.track(eventCategory, extras);
        mFirebaseClient.track(eventCategory, extras);
        mBatchClient.track(eventCategory, extras);
    }

    /**
     * Tracks a signup
     */
    public final void trackRegister(String signupId, UserMe userMe, String flow) {
        Intrinsics.checkParameterIsNotNull(signupId, "signupId");
        Intrinsics.checkParameterIsNotNull(userMe, "userMe");
        Intrinsics.checkParameterIsNotNull(flow, "flow");
        OLog.d(TAG, "trackRegister: { userMe: " + userMe + ", flow: " + flow + " }");
        // Each client gets a different slice of the signup: Facebook only the flow, Adjust the
        // signupId and user (it sets its uid from the user), Firebase the user and flow, and Batch
        // nothing.
        mFacebookClient.trackEventRegister(flow);
        mAdjustClient.trackEventRegister(signupId, userMe, flow);
        mFirebaseClient.trackEventRegister(userMe, flow);
        mBatchClient.trackEventRegister();
    }

    /**
     * Tracks a user login
     */
    public final void trackLogin(ConnectEnvelope envelope, int flow) {
        Intrinsics.checkParameterIsNotNull(envelope, "envelope");
        // Unlike trackRegister, flow is an int here, and the Facebook client is not told about
        // logins.
        OLog.d(TAG, "trackLogin: { ConnectEnvelope: " + envelope + ", flow: " + flow + " }");
        mAdjustClient.trackEventLogin(envelope, flow);
        mFirebaseClient.trackEventLogin(envelope, flow);
        mBatchClient.trackEventLogin();
    }

    /**
     * Tracks an application launch
     */
    public final void trackAppLaunch(Application application) {
        Intrinsics.checkParameterIsNotNull(application, "application");
        OLog.d(TAG, "trackAppLaunch: { Application: " + application + " }");
        // The Application object is passed only to Facebook; Adjust is not informed of launches
        // and is started by init instead.
        mFacebookClient.trackEventAppLaunch(application);
        mFirebaseClient.trackEventAppLaunch();
    }

    /**
     * Tracks an activity ACTIVITY_RESUME
     */
    public final void trackActivityResume(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        OLog.d(TAG, "trackActivityResume: { Activity: " + activity + " }");
        // Activity resume and pause reach only the Adjust client, which turns them into
        // Adjust.onResume and Adjust.onPause.
        mAdjustClient.trackEventActivityResume(activity);
    }

    /**
     * Tracks an activity ACTIVITY_PAUSE
     */
    public final void trackActivityPause(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        OLog.d(TAG, "trackActivityPause: { Activity: " + activity + " }");
        mAdjustClient.trackEventActivityPause(activity);
    }

    /**
     * Tracks start checkout action
     */
    public final void trackStartCheckout(String productId, String currency, BigDecimal price) {
        Intrinsics.checkParameterIsNotNull(productId, "productId");
        Intrinsics.checkParameterIsNotNull(currency, "currency");
        Intrinsics.checkParameterIsNotNull(price, "price");
        OLog.d(TAG, "trackStartCheckout: { productId: " + productId + ", currency: " + currency + ", price: " + price + " }");
        // Checkout starts go to Facebook and Firebase only.
        mFacebookClient.trackEventStartCheckout(productId, currency, price);
        mFirebaseClient.trackEventStartCheckout(productId, currency, price);
    }

    /**
     * Tracks a purchase
     */
    public final void trackPurchase(String itemId, boolean productReplace, String currency, BigDecimal price, String paymentId) throws JSONException {
        // Nothing is null-checked here. The Adjust client skips the event when itemId is null and
        // leaves out payment_id when paymentId is null. This is the only method in the class that
        // declares JSONException, so callers must catch or rethrow it. The log labels
        // productReplace as "success".
        OLog.d(TAG, "trackPurchase: { itemId: " + itemId + ", success: " + productReplace + ", currency: " + currency + ", price: " + price + " }");
        mFacebookClient.trackEventPurchase(itemId, productReplace, currency, price);
        mAdjustClient.trackEventPurchase(itemId, productReplace, currency, price, paymentId);
        mBatchClient.trackEventPurchase(itemId, productReplace, currency, price);
    }

    /**
     * Tracks a deep link launch
     */
    public final void trackDeeplinkOpen(Uri uri) {
        Intrinsics.checkParameterIsNotNull(uri, "uri");
        OLog.d(TAG, "trackDeeplinkOpen: { uri: " + uri + " }");
        // Deep links go only to Adjust, together with the application context it holds.
        mAdjustClient.trackEventDeeplinkOpen(uri);
    }

    /**
     * Tracks a user rating
     */
    public final void trackRated() {
        OLog.d(TAG, "trackRated");
        // Ratings go only to Facebook.
        mFacebookClient.trackEventRated();
    }

    /**
     * Tracks the "spent credits" event
     */
    public final void trackSpentCredits(String feature, int price) {
        Intrinsics.checkParameterIsNotNull(feature, "feature");
        OLog.d(TAG, "trackSpentCredits: { feature: " + feature + ", price: " + price + " }");
        // Credit spending goes to Facebook and Firebase only, with the price as an int amount.
        mFacebookClient.trackEventSpentCredits(feature, price);
        mFirebaseClient.trackEventSpentCredits(feature, price);
    }

    /**
     * Tracks the eventCategory "level achievement"
     */
    public final void trackAchievedLevel() {
        OLog.d(TAG, "trackAchievedLevel");
        // Level achievements go to Facebook and Firebase only.
        mFacebookClient.trackEventAchievedLevel();
        mFirebaseClient.trackEventAchievedLevel();
    }

    /**
     * Log tag shared by every debug line of this class.
     */
    private static final String TAG = "Analytics";

    /**
     * Formats extras for the debug line: {"a","b"} becomes ", extras: a, b", and an empty array
     * gives "" so the line has no extras part. Null entries are appended as the text "null".
     */
    private String displayExtras(String... extras) {
        if (extras.length != 0) {
            StringBuilder sb = new StringBuilder();
            sb.append(", extras: ");
            for (String extra : extras) {
                sb.append(extra).append(", ");
            }
            // Removes the trailing ", " left after the last extra. The array is non-empty on this
            // path, so those two characters are always there.
            sb.delete(sb.length() - 2, sb.length());
            String str = sb.toString();
            Intrinsics.checkExpressionValueIsNotNull(str, "sb.toString()");
            return str;
        }
        return "";
    }

}
