/*
 * Broadcast receiver that reacts to three network actions. Wi-Fi state changes and Wi-Fi network
 * changes are only logged. General connectivity changes are forwarded to the JavaScript side
 * through window.nativePay.onResult, as Constants.ON_LINE or Constants.OFF_LINE. getConnectionType
 * supplies the label used in those log lines. The checks are separate ifs, but an intent carries
 * one action, so at most one branch runs.
 */
package org.cocos2dx.javascript;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Parcelable;
import android.util.Log;

import org.cocos2dx.javascript.utils.Constants;
import org.cocos2dx.javascript.utils.Js;

public class NetworkConnectChangedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            // The state defaults to 0 when the extra is absent, and it is only logged.
            int wifistate = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
            Log.e("TAG", "wifiState:" + wifistate);
        }
        if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            Parcelable parcelableExtra = intent
                    .getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            if (null != parcelableExtra) {
                NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;
                NetworkInfo.State state = networkInfo.getState();
                boolean isConnected = state == NetworkInfo.State.CONNECTED;

                Log.e("TAG", "isConnected:" + isConnected);
            }
        }

        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            NetworkInfo activeNetInfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
            if (activeNetInfo != null) {
                // Online needs both the CONNECTED state and isAvailable. Any other combination,
                // such as CONNECTING or a connected but unavailable network, takes the offline
                // branch.
                if (NetworkInfo.State.CONNECTED == activeNetInfo.getState() && activeNetInfo.isAvailable()) {
                    //网络连接
                    if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI || activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE){
                        // Only Wi-Fi and mobile connections notify JavaScript; other connected
                        // types fall through without any callback.
                        Log.i("TAG", getConnectionType(activeNetInfo.getType()) + "连上");
                        Js.callGlobal("window.nativePay.onResult",Constants.ON_LINE,-1 ,"网络连接成功");
                    }

                } else {
                    //没网络
                    Log.i("TAG", getConnectionType(activeNetInfo.getType()) + "断开");
                    Js.callGlobal("window.nativePay.onResult",Constants.OFF_LINE,-1 ,"网络断开");
                }
            }
        }

    }

    /**
     * Maps the mobile and Wi-Fi codes to labels. Any other code returns the empty string, so the
     * log line shows only the suffix.
     */
    private String getConnectionType(int typeCode){
        String typeString = "";
        switch (typeCode){
            case ConnectivityManager.TYPE_MOBILE:
                typeString = "3G网络数据";
                break;
            case ConnectivityManager.TYPE_WIFI:
                typeString = "WIFI网络";
                break;
        }
        return typeString;
    }
}
