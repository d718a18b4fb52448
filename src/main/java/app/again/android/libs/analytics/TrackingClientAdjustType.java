/*
 * Abstract contract for the Adjust tracking client. Analytics and AnalyticsModule refer only to
 * this type, and TrackingClientAdjust implements it.
 */
package app.again.android.libs.analytics;

import android.app.Activity;
import android.net.Uri;

import app.again.android.models.UserMe;
import app.again.android.network.webservices.jsonmodels.ConnectEnvelope;

import java.math.BigDecimal;

public abstract class TrackingClientAdjustType {

    /**
     * Analytics.init calls this; in TrackingClientAdjust, this is the only place where the SDK is
     * started.
     */
    public abstract void init();

    public abstract void track(Event event, String... extras);

    public abstract void trackEventRegister(String signupId, UserMe userMe, String flow);

    public abstract void trackEventLogin(ConnectEnvelope envelope, int flow);

    public abstract void trackEventActivityResume(Activity activity);

    public abstract void trackEventActivityPause(Activity activity);

    /**
     * The boolean is called productReplace in Analytics and replaceSubscription in
     * TrackingClientAdjust; it is the same value under different names.
     */
    public abstract void trackEventPurchase(String itemId, boolean success, String currency, BigDecimal price, String paymentId);

    public abstract void trackEventDeeplinkOpen(Uri uri);
}
