package com.android.billingclient.api;

/** Stand-in for Google Play Billing's SkuDetails (the billing service is not rebuilt here; see BillingClient). */
public final class SkuDetails {
    private final String sku;
    private final String priceCurrencyCode;

    SkuDetails(String sku, String priceCurrencyCode) {
        this.sku = sku;
        this.priceCurrencyCode = priceCurrencyCode;
    }

    public String getSku() {
        return sku;
    }

    public String getPriceCurrencyCode() {
        return priceCurrencyCode;
    }

    @Override
    public String toString() {
        return "SkuDetails(" + sku + ", " + priceCurrencyCode + ")";
    }
}
