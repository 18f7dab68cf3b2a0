package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Google Play Billing's client (the billing service is not rebuilt here). It plays a store
 * that lists no product and takes no payment: a launched flow is cancelled, unpaid, unless a test's own
 * call (the test hooks at the end) lists a product, pays the next flow or owns an item. Every answer
 * comes later on the main looper, never inside the call, as the service's do.
 */
public final class BillingClient {
    public @interface BillingResponseCode {
        int SERVICE_TIMEOUT = -3;
        int FEATURE_NOT_SUPPORTED = -2;
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    /** The store's side, shared by every client as one service: listed product to its price currency. */
    private static final Map<String, String> listed = new HashMap<>();
    /** Product to its owned, unconsumed purchase. */
    private static final Map<String, Purchase> owned = new LinkedHashMap<>();
    /** Product to the token of its latest purchase, consumed or not. */
    private static final Map<String, String> bought = new LinkedHashMap<>();
    private static boolean payNextFlow;
    private static int purchases;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public void startConnection(BillingClientStateListener listener) {
        mainHandler.post(() -> {
            ready = true;
            listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, "connected"));
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        List<SkuDetails> found = new ArrayList<>();
        for (String sku : params.skus) {
            if (listed.containsKey(sku)) {
                found.add(new SkuDetails(sku, listed.get(sku)));
            }
        }
        mainHandler.post(() -> listener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), found));
    }

    /** Answers that the flow was launched; how it ends reaches the PurchasesUpdatedListener later. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        String sku = params.skuDetails.getSku();
        BillingResult result;
        List<Purchase> paid = null;
        if (owned.containsKey(sku)) {
            result = new BillingResult(BillingResponseCode.ITEM_ALREADY_OWNED, "item already owned");
        } else if (payNextFlow) {
            payNextFlow = false;
            paid = Collections.singletonList(own(sku));
            result = new BillingResult(BillingResponseCode.OK, "paid");
        } else {
            result = new BillingResult(BillingResponseCode.USER_CANCELED, "user canceled");
        }
        List<Purchase> update = paid;
        mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(result, update));
        return new BillingResult(BillingResponseCode.OK, "");
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        List<Purchase> list = new ArrayList<>(owned.values());
        mainHandler.post(() -> listener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK, ""), list));
    }

    public void queryPurchaseHistoryAsync(QueryPurchaseHistoryParams params, PurchaseHistoryResponseListener listener) {
        List<PurchaseHistoryRecord> records = new ArrayList<>();
        for (String token : bought.values()) {
            records.add(new PurchaseHistoryRecord(token));
        }
        mainHandler.post(() -> listener.onPurchaseHistoryResponse(new BillingResult(BillingResponseCode.OK, ""), records));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        String token = params.purchaseToken;
        boolean consumed = owned.values().removeIf(purchase -> purchase.getPurchaseToken().equals(token));
        BillingResult result = consumed ? new BillingResult(BillingResponseCode.OK, "consumed") : new BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "item not owned");
        mainHandler.post(() -> listener.onConsumeResponse(result, token));
    }

    // Test hooks: the store's side, set only by a test's own call.

    /** Lists a product in the store with the currency of its price. */
    public static void listProduct(String sku, String priceCurrencyCode) {
        listed.put(sku, priceCurrencyCode);
    }

    /** Makes the next launched flow paid instead of cancelled. */
    public static void payNextFlow() {
        payNextFlow = true;
    }

    /** Buys a product: it is owned, unconsumed, under a new token. */
    public static Purchase own(String sku) {
        Purchase purchase = new Purchase(sku, "token-" + (++purchases));
        owned.put(sku, purchase);
        bought.put(sku, purchase.getPurchaseToken());
        return purchase;
    }

    /** Empties the store. */
    public static void reset() {
        listed.clear();
        owned.clear();
        bought.clear();
        payNextFlow = false;
        purchases = 0;
    }
}
