/*
 * Stands in for com.android.billingclient.api.PurchasesUpdatedListener of Google Play Billing
 * Library 1.2, which Maven Central does not serve (only 4.0 and later, whose API differs).
 */
package com.android.billingclient.api;

import java.util.List;

/**
 * Told how a billing flow ended: the purchases made, or the response code of the failure.
 */
public interface PurchasesUpdatedListener {

    void onPurchasesUpdated(@BillingClient.BillingResponse int responseCode, List<Purchase> purchases);
}
