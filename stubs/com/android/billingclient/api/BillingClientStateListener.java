package com.android.billingclient.api;

/** Stand-in for Google Play Billing's BillingClientStateListener (the billing service is not rebuilt here; see BillingClient). */
public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
