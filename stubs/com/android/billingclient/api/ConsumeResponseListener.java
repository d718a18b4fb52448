/*
 * Stands in for com.android.billingclient.api.ConsumeResponseListener of Google Play Billing
 * Library 1.2, which Maven Central does not serve (only 4.0 and later, whose API differs).
 */
package com.android.billingclient.api;

/**
 * Told how consuming a purchase ended.
 */
public interface ConsumeResponseListener {

    void onConsumeResponse(@BillingClient.BillingResponse int responseCode, String purchaseToken);
}
