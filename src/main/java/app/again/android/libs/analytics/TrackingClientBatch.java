/*
 * Sends app analytics to the Batch SDK as user events and transactions. Generic events carry up to
 * three key/value pairs taken from the extras array. Register and login become fixed-name events.
 * A purchase becomes a Batch transaction, with item and currency attached only when a product id
 * is present.
 */
package app.again.android.libs.analytics;

import com.batch.android.Batch;
import com.batch.android.BatchEventData;
import com.batch.android.json.JSONException;
import com.batch.android.json.JSONObject;

import java.math.BigDecimal;
import java.util.Currency;

import kotlin.jvm.internal.Intrinsics;

public final class TrackingClientBatch extends TrackingClientBatchType {
    @Override
    public final void track(Event event, String... extras) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        Intrinsics.checkParameterIsNotNull(extras, "extras");

        BatchEventData batchEventData = new BatchEventData();
        // Extras are read as consecutive key/value pairs and only the first six elements are used;
        // with five extras, pairs (0,1) and (2,3) are stored and extras[4] is dropped.
        if (extras.length >= 2) {
            batchEventData.put(extras[0], extras[1]);
        }
        if (extras.length >= 4) {
            batchEventData.put(extras[2], extras[3]);
        }
        if (extras.length >= 6) {
            batchEventData.put(extras[4], extras[5]);
        }

        Batch.User.trackEvent(event.categoryBatch(), event.labelBatch(), batchEventData);
    }

    @Override
    public final void trackEventRegister() {
        Batch.User.trackEvent("register");
    }

    @Override
    public final void trackEventLogin() {
        Batch.User.trackEvent("login");
    }

    @Override
    public final void trackEventPurchase(String productId, boolean hasplan, String currencyCode, BigDecimal currencyValue) throws JSONException {
        // With no product id but a value, only the bare amount is recorded; with no value, nothing
        // is recorded.
        if (productId == null || currencyValue == null) {
            if (currencyValue != null) {
                Batch.User.trackTransaction(currencyValue.doubleValue());
            }
            return;
        }
        JSONObject properties = new JSONObject();
        properties.put("item", productId);
        // Currency.getInstance throws IllegalArgumentException for an unknown ISO code and
        // NullPointerException for a null one, so no transaction is sent in either case.
        properties.put("currency", Currency.getInstance(currencyCode));
        Batch.User.trackTransaction(currencyValue.doubleValue(), properties);
    }
}
