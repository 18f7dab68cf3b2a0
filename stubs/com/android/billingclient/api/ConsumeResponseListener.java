package com.android.billingclient.api;

/** Stand-in for Google Play Billing's ConsumeResponseListener (the billing service is not rebuilt here; see BillingClient). */
public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
