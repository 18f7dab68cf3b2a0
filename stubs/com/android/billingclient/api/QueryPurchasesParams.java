package com.android.billingclient.api;

/** Stand-in for Google Play Billing's QueryPurchasesParams (the billing service is not rebuilt here; see BillingClient). */
public final class QueryPurchasesParams {
    private QueryPurchasesParams() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        /** Only in-app products are sold here. */
        public Builder setProductType(String productType) {
            return this;
        }

        public QueryPurchasesParams build() {
            return new QueryPurchasesParams();
        }
    }
}
