/*
 * Stands in for com.android.billingclient.api.BillingClientStateListener of Google Play Billing
 * Library 1.2, which Maven Central does not serve (only 4.0 and later, whose API differs).
 */
package com.android.billingclient.api;

/**
 * Told when the connection to the store is set up or lost.
 */
public interface BillingClientStateListener {

    void onBillingSetupFinished(@BillingClient.BillingResponse int responseCode);

    void onBillingServiceDisconnected();
}
