/*
 * Runs in-app purchases through the Play Billing library and reports each outcome to the
 * JavaScript side via window.nativePay.onResult, using Constants.CallBack_pay. setContext must run
 * first, because it builds the shared static BillingClient and connects it. pay looks up the
 * product's details and launches the purchase flow. Its results, and the results of
 * checkHistoryOrder's query, reach checkSuccess. checkSuccess either reports success and consumes
 * the purchase, or maps the error code to a message. An already-owned item triggers queryHistory,
 * which consumes past purchases through consume2 and calls pay again for the stored shopId.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryPurchaseHistoryParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.javascript.utils.Constants;
import org.cocos2dx.javascript.utils.Js;

public class SdkManager{
    public static String TAG = "tag";
    /**
     * Shared by all static methods and null until setContext runs, so pay, checkHistoryOrder,
     * consume and queryHistory throw NullPointerException if called earlier.
     */
    static BillingClient mBillingClient;
    /**
     * Product id from the latest pay call, kept so consume2 can start the same purchase again.
     */
    private static String shopId = "";
    /**
     * Starts as USD. pay clears it and sets it from the matched product's price currency, and it
     * is sent to JavaScript as the success payload.
     */
    private static String currencyCode = "USD";
    /**
     * Activity used to show the purchase UI; pay will not start a purchase while it is null.
     */
    private static Activity _context;
    public static void setContext(Activity context){
        _context = context;
        // The client is built from AppActivity's context rather than the passed activity, and
        // sends every purchase update to mPurchasesUpdatedListener. Calling setContext again
        // replaces the previous client.
        mBillingClient = BillingClient.newBuilder(AppActivity.getContext()).setListener(mPurchasesUpdatedListener).enablePendingPurchases().build();
        // 初始化连接
        mBillingClient.startConnection(new BillingClientStateListener() {
            // Setup results are only logged with no retry here; consume and consume2 reconnect on
            // their own when the client is not ready.
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult != null) {
                    if (billingResult.getResponseCode() == BillingResponseCode.OK) {
                        Log.d("tag", "谷歌服务器可用");
                    } else {
                        Log.d("tag", "谷歌服务器无法使用 = " + billingResult.getResponseCode());
                    }
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                Log.d("tag", "谷歌服务器无法使用");
            }
        });
    }

    /**
     * Receives the results of launched purchase flows. The purchases list may be null on errors,
     * and checkSuccess then takes its no-purchase branch.
     */
    private static PurchasesUpdatedListener mPurchasesUpdatedListener = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
            int code = billingResult.getResponseCode();
            String msg = billingResult.getDebugMessage();
            Log.e(TAG, "支付返回信息 " + msg);
            Log.d("Tag", "支付结果返回,code = " + code + ",id = " + purchases);
            checkSuccess(purchases, billingResult);
        }
    };

    /**
     * Queries the user's current in-app purchases and sends them down the same success path, so a
     * purchase that was paid but not consumed is reported and consumed.
     */
    public static void checkHistoryOrder(){
        mBillingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType("inapp").build(), new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                checkSuccess(list, billingResult);
            }
        });
    }

    /**消耗掉订单
     * @param purchaseToken 令牌
     */
    private static void consume(final String purchaseToken){
        // When the client is not ready, consumption waits for a new connection. If that setup
        // fails or the service disconnects, the purchase stays unconsumed.
        if(mBillingClient.isReady()){
            final ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchaseToken)
                            .build();
            // Consuming the purchase lets the product be bought again; the response is only logged
            // and never reported to JavaScript.
            mBillingClient.consumeAsync(consumeParams, new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String str) {
                    int code = billingResult.getResponseCode();
                    String msg = billingResult.getDebugMessage();
                    Log.d(TAG, "消耗返回,code = " + code + ",msg = " + msg + "str = " + str);
                }
            });
        }else{
            // 未连接时先建立连接再消耗
            mBillingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult1) {
                    if (billingResult1 != null) {
                        int code = billingResult1.getResponseCode();
                        if (code == BillingResponseCode.OK) {
                            final ConsumeParams consumeParams1 =
                                    ConsumeParams.newBuilder()
                                            .setPurchaseToken(purchaseToken)
                                            .build();
                             mBillingClient.consumeAsync(consumeParams1, new ConsumeResponseListener() {
                                @Override
                                public void onConsumeResponse(BillingResult billingResult2, String str1) {
                                    int code1 = billingResult2.getResponseCode();
                                    String msg = billingResult2.getDebugMessage();
                                    Log.d(TAG, "1消耗返回,code = " + code1 + ",msg = " + msg + "str = " + str1);
                                }
                            });
                        }
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {

                }
            });
        }
    }

    /**消耗掉订单
     * @param purchaseToken 令牌
     */
    private static void consume2(final String purchaseToken){
        // Uses the same consume-or-reconnect logic as consume, and then calls pay with the stored
        // shopId to resume the interrupted purchase.
        if(mBillingClient.isReady()){
            final ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchaseToken)
                            .build();
            mBillingClient.consumeAsync(consumeParams, new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String str) {
                    int code = billingResult.getResponseCode();
                    String msg = billingResult.getDebugMessage();
                    Log.d("Tag", "补单结果返回,code = " + code + ",msg = " + msg + ",str = " + str);
                }
            });
            // pay is called as soon as the consume is queued, not from its callback.
            pay(shopId);
        }else{
            mBillingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult1) {
                    if (billingResult1 != null) {
                        int code = billingResult1.getResponseCode();
                        if (code == BillingResponseCode.OK) {
                            final ConsumeParams consumeParams1 =
                                    ConsumeParams.newBuilder()
                                            .setPurchaseToken(purchaseToken)
                                            .build();
                            mBillingClient.consumeAsync(consumeParams1, new ConsumeResponseListener() {
                                @Override
                                public void onConsumeResponse(BillingResult billingResult2, String str1) {
                                }
                            });
                        }
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {

                }
            });
            // In this branch pay runs before the connection attempt finishes; while the client is
            // still not ready, pay reports the not-ready message to JavaScript.
            pay(shopId);
        }
    }

    /**
     * Turns a billing result and a purchase list into one JavaScript callback. With purchases and
     * an OK code, the last entry that is PURCHASED and unacknowledged wins. For example, if the
     * first and third of three entries qualify, only the third is reported, with currencyCode, and
     * consumed. Any other case sends -1, and an empty or null list maps the response code to a
     * message.
     */
    private static void checkSuccess(List<Purchase> purchases, BillingResult billingResult){
        int id = Constants.CallBack_pay;

        if (purchases != null && purchases.size() > 0) {
            // 处理支付成功
            int code = billingResult.getResponseCode();
            if (code == BillingResponseCode.OK) {
                Purchase lastOrder = null;
                for (Purchase purchase : purchases) {
                    // Pending purchases and already acknowledged ones are skipped, and later
                    // matches overwrite earlier ones.
                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged()) {
                        lastOrder = purchase;
                    }
                }

                if (lastOrder != null) {
                    // Success is reported before consumption starts, so JavaScript receives 0 even
                    // if the later consume fails.
                    Js.callGlobal("window.nativePay.onResult", id, 0, currencyCode);
                    consume(lastOrder.getPurchaseToken());
                } else {
                    Js.callGlobal("window.nativePay.onResult", id,-1);
                }
            } else {
                Js.callGlobal("window.nativePay.onResult", id,-1);
            }

        } else {
            // 无消耗品
             int code = billingResult.getResponseCode();

             // An OK code that comes with no purchases is not listed here, so it falls to the
             // default case and is reported as some other error.
             switch (code){

                 case BillingResponseCode.USER_CANCELED:
                     Js.callGlobal("window.nativePay.onResult",id,-1,"取消");
                     break;
                 case BillingResponseCode.SERVICE_UNAVAILABLE:
                     Js.callGlobal("window.nativePay.onResult",id,-1,"服务不可用");
                     break;
                 case BillingResponseCode.BILLING_UNAVAILABLE:
                     Js.callGlobal("window.nativePay.onResult",id,-1,"购买不可用");
                     break;
                 case BillingResponseCode.ITEM_UNAVAILABLE:
                     Js.callGlobal("window.nativePay.onResult",id,-1,"商品不存在");
                     break;
                 case BillingResponseCode.DEVELOPER_ERROR:
                     Js.callGlobal("window.nativePay.onResult",id,-1,"无效参数");
                     break;
                 case BillingResponseCode.ERROR:
                     Js.callGlobal("window.nativePay.onResult",id,-1,"错误");
                     break;
                 // The item is still owned because an earlier purchase was not consumed.
                 // queryHistory consumes it and then starts the purchase again.
                 case BillingResponseCode.ITEM_ALREADY_OWNED:
                     Js.callGlobal("window.nativePay.onResult",id,-1,"未消耗掉");
                     queryHistory();
                     break;
                 case BillingResponseCode.ITEM_NOT_OWNED:
                     Js.callGlobal("window.nativePay.onResult",id,-1,"不可购买");
                     break;
                 case BillingResponseCode.SERVICE_DISCONNECTED:
                     Js.callGlobal("window.nativePay.onResult",id,-1,"服务未连接");
                     break;
                 case BillingResponseCode.FEATURE_NOT_SUPPORTED:
                     Js.callGlobal("window.nativePay.onResult",id,-1,"不支持");
                     break;
                 case BillingResponseCode.SERVICE_TIMEOUT:
                     Js.callGlobal("window.nativePay.onResult",id,-1,"服务连接超时");
                     break;
                 default:
                     Js.callGlobal("window.nativePay.onResult",id,-1,"其他错误");
                     break;
             }
        }
    }

    /**
     * Fetches in-app purchase history records. On OK, each record is reported as a success and
     * passed to consume2, which also calls pay, so two records yield two success callbacks and two
     * pay calls. Any other code sends -1.
     */
    private static void queryHistory(){
        mBillingClient.queryPurchaseHistoryAsync(QueryPurchaseHistoryParams.newBuilder()
                .setProductType("inapp")
                .build(), new PurchaseHistoryResponseListener() {
            @Override
            public void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> list) {
                int code = billingResult.getResponseCode();
                if (code == BillingResponseCode.OK){
                    for (PurchaseHistoryRecord history: list) {
                        // 支付成功
                        Js.callGlobal("window.nativePay.onResult",Constants.CallBack_pay,0,currencyCode);
                        consume2(history.getPurchaseToken());
                    }
                }else{
                  Js.callGlobal("window.nativePay.onResult",Constants.CallBack_pay,-1);
                }

            }
        });
    }

    /**支付(在用户点击商品时调用即可)
     * @param shopId 商品ID
     */
    public static void pay(String shopId) {
        // The id is stored before the readiness check so consume2 can retry it. currencyCode is
        // cleared so that an earlier product's currency is not reused.
        SdkManager.shopId = shopId;
        SdkManager.currencyCode = "";
        Log.d("tag","===调用支付" + SdkManager.shopId + ",是否准备好 = " + mBillingClient.isReady());
        // Both a ready client and an activity are required; otherwise JavaScript receives -1 at
        // once and no query is made.
        if(mBillingClient.isReady() && _context != null){
            List<String> skuList = new ArrayList<> ();
            skuList.add(SdkManager.shopId);
            SkuDetailsParams.Builder params = SkuDetailsParams
                    .newBuilder();
            params.setSkusList(skuList).setType("inapp");
            // Product details are fetched first because the purchase flow is built from a
            // SkuDetails object, not from the bare id.
            mBillingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
                @Override
                public void onSkuDetailsResponse(BillingResult billingResult,
                                                List<SkuDetails> skuDetailsList){
                    Log.d("tag","===支付前回调" + billingResult.getResponseCode());
                    if (skuDetailsList != null)
                        Log.d("tag","skuDetailsList = " + skuDetailsList + ",size = " + skuDetailsList.size());
                    if(billingResult.getResponseCode() == BillingResponseCode.OK && skuDetailsList != null && skuDetailsList.size() > 0){
                        Boolean bHave = false;
                        for (SkuDetails skuDetails : skuDetailsList) {
                            String sku = skuDetails.getSku();
                            Log.d("tag","===是否可以调用支付 = " + SdkManager.shopId.equals(sku) + ",sku = " + sku + ",shopId = " + SdkManager.shopId);
                            // Only the entry whose sku equals shopId starts the flow, and its
                            // currency is saved for the success callback that checkSuccess sends
                            // later.
                            if(SdkManager.shopId.equals(sku)) {
                                bHave = true;
                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                        .setSkuDetails(skuDetails)
                                        .build();
                                mBillingClient.launchBillingFlow(_context,flowParams);
                                SdkManager.currencyCode = skuDetails.getPriceCurrencyCode();
                            }
                        }
                        // A lookup that succeeded but held no matching sku is reported as the
                        // product missing from the list.
                        if (!bHave){
                            Js.callGlobal("window.nativePay.onResult",Constants.CallBack_pay,-1,"列表信息不存在");
                        }
                    }else{
                        Log.d("tag","===不可以调用支付");
                        // An error code or an empty list is reported with the same not-ready
                        // message as an unconnected client.
                        Js.callGlobal("window.nativePay.onResult",Constants.CallBack_pay,-1,"未准备好");
                    }
                }
            });
        }else{
            Js.callGlobal("window.nativePay.onResult",Constants.CallBack_pay,-1,"未准备好");
        }
    }
}
