/*
 * Stands in for com.android.billingclient.api.SkuDetails of Google Play Billing Library 1.2,
 * which Maven Central does not serve (only 4.0 and later, whose API differs).
 */
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A product as the store lists it, read from the store's JSON ("productId", "type", "price",
 * "price_amount_micros", "price_currency_code", "subscriptionPeriod", "freeTrialPeriod") as the
 * real class reads it.
 */
public class SkuDetails {

    private final String mOriginalJson;
    private final JSONObject mParsedJson;

    /**
     * Only these fields can be read here; the real class also offers the title, the description
     * and the introductory price.
     */
    public SkuDetails(String jsonSkuDetails) throws JSONException {
        mOriginalJson = jsonSkuDetails;
        mParsedJson = new JSONObject(mOriginalJson);
    }

    public String getSku() {
        return mParsedJson.optString("productId");
    }

    @BillingClient.SkuType
    public String getType() {
        return mParsedJson.optString("type");
    }

    /**
     * The formatted price with its currency sign, e.g. "€4.99".
     */
    public String getPrice() {
        return mParsedJson.optString("price");
    }

    /**
     * The price in millionths of the currency unit: 4.99 is 4990000.
     */
    public long getPriceAmountMicros() {
        return mParsedJson.optLong("price_amount_micros");
    }

    public String getPriceCurrencyCode() {
        return mParsedJson.optString("price_currency_code");
    }

    /**
     * ISO 8601 period of a subscription, e.g. "P1M"; empty for an in-app product.
     */
    public String getSubscriptionPeriod() {
        return mParsedJson.optString("subscriptionPeriod");
    }

    /**
     * ISO 8601 period of a subscription's free trial, e.g. "P7D"; empty without a trial.
     */
    public String getFreeTrialPeriod() {
        return mParsedJson.optString("freeTrialPeriod");
    }

    @Override
    public String toString() {
        return "SkuDetails: " + mOriginalJson;
    }
}
