/*
 * Stands in for com.android.billingclient.api.BillingFlowParams of Google Play Billing Library
 * 1.2, which Maven Central does not serve (only 4.0 and later, whose API differs).
 */
package com.android.billingclient.api;

/**
 * What a billing flow is to sell: the product, its type and the buyer's account id.
 */
public class BillingFlowParams {

    private String mSku;
    private String mSkuType;
    private String mAccountId;

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getSku() {
        return mSku;
    }

    @BillingClient.SkuType
    public String getSkuType() {
        return mSkuType;
    }

    public String getAccountId() {
        return mAccountId;
    }

    public static class Builder {

        private final BillingFlowParams mParams = new BillingFlowParams();

        private Builder() {
        }

        public Builder setSku(String sku) {
            mParams.mSku = sku;
            return this;
        }

        public Builder setType(@BillingClient.SkuType String type) {
            mParams.mSkuType = type;
            return this;
        }

        /**
         * Kept, but BillingClient here never reads it, whereas Play Billing sends the account id
         * to the store with the purchase.
         */
        public Builder setAccountId(String accountId) {
            mParams.mAccountId = accountId;
            return this;
        }

        public BillingFlowParams build() {
            BillingFlowParams params = new BillingFlowParams();
            params.mSku = mParams.mSku;
            params.mSkuType = mParams.mSkuType;
            params.mAccountId = mParams.mAccountId;
            return params;
        }
    }
}
