/*
 * Abstract contract for the Batch client: a generic event with string key/value extras, register
 * and login events, and a purchase that may throw JSONException.
 */
package app.again.android.libs.analytics;

import com.batch.android.json.JSONException;

import java.math.BigDecimal;

public abstract class TrackingClientBatchType {
    public abstract void track(Event event, String... extras);

    public abstract void trackEventRegister();

    public abstract void trackEventLogin();

    public abstract void trackEventPurchase(String productId, boolean hasplan, String currencyCode, BigDecimal currencyValue) throws JSONException;
}
