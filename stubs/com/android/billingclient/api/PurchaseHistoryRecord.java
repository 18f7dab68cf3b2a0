package com.android.billingclient.api;

/** Stand-in for Google Play Billing's PurchaseHistoryRecord (the billing service is not rebuilt here; see BillingClient). */
public final class PurchaseHistoryRecord {
    private final String purchaseToken;

    PurchaseHistoryRecord(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }
}
