/*
 * Stands in for com.android.billingclient.api.SkuDetailsParams of Google Play Billing Library
 * 1.2, which Maven Central does not serve (only 4.0 and later, whose API differs).
 */
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

/**
 * The products of one type whose details are asked for.
 */
public class SkuDetailsParams {

    private String mSkuType;
    private List<String> mSkusList;

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getSkuType() {
        return mSkuType;
    }

    public List<String> getSkusList() {
        return mSkusList;
    }

    public static class Builder {

        private List<String> mSkusList;
        private String mSkuType;

        private Builder() {
        }

        public Builder setSkusList(List<String> skusList) {
            mSkusList = new ArrayList<>(skusList);
            return this;
        }

        public Builder setType(@BillingClient.SkuType String type) {
            mSkuType = type;
            return this;
        }

        public SkuDetailsParams build() {
            SkuDetailsParams params = new SkuDetailsParams();
            params.mSkuType = mSkuType;
            params.mSkusList = mSkusList;
            return params;
        }
    }
}
