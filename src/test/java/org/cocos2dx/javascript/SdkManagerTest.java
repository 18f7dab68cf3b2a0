/*
 * Checks SdkManager's purchase flows. Each test sets BillingClient's listed, owned or to-be-paid
 * products before startApp, calls pay or checkHistoryOrder, and idles the main looper so the
 * posted billing answers run. It then compares the scripts sent to window.nativePay.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class SdkManagerTest extends StartedAppTest {
    private static final String PAID = "window.nativePay.onResult(3,0,\"EUR\")";

    @Test
    public void paidItemIsAnsweredWithItsCurrencyAndConsumed() {
        BillingClient.listProduct("gems", "EUR");
        BillingClient.payNextFlow();
        startApp();
        // The billing answers are posted to the main looper, so the scripts appear only after
        // idle.
        SdkManager.pay("gems");
        idle();
        assertEquals(Collections.singletonList(PAID), scripts("window.nativePay"));
        // token-1 is the first purchase since closeApp's BillingClient.reset set the counter back
        // to zero.
        assertTrue(logged(SdkManager.TAG, "").contains("消耗返回,code = 0,msg = consumedstr = token-1"));
    }

    @Test
    public void cancelledFlowAndUnknownItemAreAnsweredAsFailures() {
        BillingClient.listProduct("gems", "EUR");
        startApp();
        SdkManager.pay("gems");
        idle();
        // coins was never listed, so its details query finds nothing and pay answers with the
        // second failure script.
        SdkManager.pay("coins");
        idle();
        assertEquals(Arrays.asList("window.nativePay.onResult(3,-1,\"取消\")",
                "window.nativePay.onResult(3,-1,\"未准备好\")"), scripts("window.nativePay"));
    }

    @Test
    public void unconsumedOrderIsRestoredOnceAndConsumed() {
        // The first check restores and consumes this purchase; the second finds it gone and gets
        // the failure script asserted below.
        BillingClient.own("gems");
        startApp();
        SdkManager.checkHistoryOrder();
        idle();
        SdkManager.checkHistoryOrder();
        idle();
        assertEquals(2, scripts("window.nativePay").size());
        assertTrue(scripts("window.nativePay").get(0).startsWith("window.nativePay.onResult(3,0,"));
        assertEquals("window.nativePay.onResult(3,-1,\"其他错误\")", scripts("window.nativePay").get(1));
    }

    @Test
    public void itemAlreadyOwnedIsRestoredConsumedAndPaidAgain() {
        BillingClient.listProduct("gems", "EUR");
        // Owning gems first makes the flow answer ITEM_ALREADY_OWNED, which the game hears as the
        // first failure script.
        BillingClient.own("gems");
        BillingClient.payNextFlow();
        startApp();
        SdkManager.pay("gems");
        idle();
        // One PAID comes from restoring the owned token-1 and the other from the repeated flow,
        // which payNextFlow makes paid.
        assertEquals(Arrays.asList("window.nativePay.onResult(3,-1,\"未消耗掉\")", PAID, PAID),
                scripts("window.nativePay"));
        // The restore's consume result is logged under the literal tag "Tag", not SdkManager.TAG.
        assertTrue(logged("Tag", "").contains("补单结果返回,code = 0,msg = consumed,str = token-1"));
    }
}
