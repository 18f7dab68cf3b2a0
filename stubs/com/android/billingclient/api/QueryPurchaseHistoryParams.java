package com.android.billingclient.api;

/** Stand-in for Google Play Billing's QueryPurchaseHistoryParams (the billing service is not rebuilt here; see BillingClient). */
public final class QueryPurchaseHistoryParams {
    private QueryPurchaseHistoryParams() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        /** Only in-app products are sold here. */
        public Builder setProductType(String productType) {
            return this;
        }

        public QueryPurchaseHistoryParams build() {
            return new QueryPurchaseHistoryParams();
        }
    }
}
