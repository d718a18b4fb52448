/*
 * Stands in for com.android.billingclient.api.Purchase of Google Play Billing Library 1.2, which
 * Maven Central does not serve (only 4.0 and later, whose API differs).
 */
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * A purchase as the store describes it, read from the store's JSON ("orderId", "productId",
 * "purchaseToken") as the real class reads it.
 */
public class Purchase {

    private final String mOriginalJson;
    /**
     * Stored but never returned: the real class also has getSignature, getOriginalJson,
     * getPurchaseTime and getPackageName, which are absent here.
     */
    private final String mSignature;
    private final JSONObject mParsedJson;

    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        mOriginalJson = jsonPurchaseInfo;
        mSignature = signature;
        mParsedJson = new JSONObject(mOriginalJson);
    }

    public String getOrderId() {
        return mParsedJson.optString("orderId");
    }

    public String getSku() {
        return mParsedJson.optString("productId");
    }

    public String getPurchaseToken() {
        return mParsedJson.optString("token", mParsedJson.optString("purchaseToken"));
    }

    @Override
    public String toString() {
        return "Purchase. Json: " + mOriginalJson;
    }

    /**
     * The answer of BillingClient.queryPurchases: a response code and the purchases owned.
     */
    public static class PurchasesResult {

        private final List<Purchase> mPurchaseList;
        private final int mResponseCode;

        PurchasesResult(@BillingClient.BillingResponse int responseCode, List<Purchase> purchasesList) {
            mPurchaseList = purchasesList;
            mResponseCode = responseCode;
        }

        @BillingClient.BillingResponse
        public int getResponseCode() {
            return mResponseCode;
        }

        public List<Purchase> getPurchasesList() {
            return mPurchaseList;
        }
    }
}
