/*
 * Stands in for com.android.billingclient.api.SkuDetailsResponseListener of Google Play Billing
 * Library 1.2, which Maven Central does not serve (only 4.0 and later, whose API differs).
 */
package com.android.billingclient.api;

import java.util.List;

/**
 * Told the store's details of the products asked for.
 */
public interface SkuDetailsResponseListener {

    void onSkuDetailsResponse(@BillingClient.BillingResponse int responseCode, List<SkuDetails> skuDetailsList);
}
