/*
 * Starts AppActivity through StartedAppTest and checks what it sets up: a ready billing client,
 * the receiver's log line and an app-open load reported to the game. It then sends connectivity
 * broadcasts and checks that each change reaches window.nativePay.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;

public class AppActivityTest extends StartedAppTest {
    @Test
    public void startSetsUpBillingNetworkWatchAndAppOpenAds() {
        startApp();
        // The billing connection is answered on the main looper, so it is ready only because
        // startApp idles that looper.
        assertTrue(SdkManager.mBillingClient.isReady());
        // An empty prefix keeps every message logged under the tag.
        assertTrue(logged(SdkManager.TAG, "").contains("network receiver registered"));
        assertTrue(scripts("cc[").contains("cc['AdAgentGoogle'].listenJavaEvent('onSplashLoadSuccess,YOUR_AD_UNIT_ID')"));
    }

    @Test
    public void networkWatchTellsTheGameOfAConnectionAndItsLoss() {
        startApp();
        broadcast(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        broadcast(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, false, NetworkInfo.State.DISCONNECTED));
        // The connected broadcast, sent first, yields the script with 8; the disconnected one
        // yields the script with 7, in that order.
        assertEquals(Arrays.asList("window.nativePay.onResult(8,-1,\"网络连接成功\")",
                "window.nativePay.onResult(7,-1,\"网络断开\")"), scripts("window.nativePay"));
    }

    /**
     * Idling after the broadcast lets the receiver run and its script reach the log before the
     * assertions read it.
     */
    private void broadcast(NetworkInfo network) {
        app.get().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, network));
        idle();
    }
}
