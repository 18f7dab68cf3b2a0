/*
 * Starts the app's main screen. onCreate stores the activity as the static context and hands it to
 * SdkManager. It then registers a receiver for connectivity broadcasts and starts the AppLovin
 * SDK, whose callback later builds the app-open ad manager. onDestroy unregisters the receiver and
 * removes that manager from the process lifecycle.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

import org.cocos2dx.javascript.utils.ExampleAppOpenManager;

/** The app's main activity: sets up billing, the network watch and the app-open ads. */
public class AppActivity extends Activity {
    /**
     * Only onCreate sets this and nothing clears it, so getContext gives null before the first
     * onCreate and the last created activity after that.
     */
    private static AppActivity app;
    private NetworkConnectChangedReceiver networkReceiver;
    /**
     * Stays null until the SDK's initialisation callback runs, which is why onDestroy checks it
     * before removing it.
     */
    private ExampleAppOpenManager appOpenManager;

    public static Context getContext() {
        return app;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = this;
        SdkManager.setContext(this);
        networkReceiver = new NetworkConnectChangedReceiver();
        // The receiver hears connectivity changes until onDestroy unregisters it with the same
        // object, so the field must keep this instance.
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        Log.d(SdkManager.TAG, "network receiver registered");
        AppLovinSdk.getInstance(this).initializeSdk(new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(AppLovinSdkConfiguration configuration) {
                appOpenManager = new ExampleAppOpenManager(AppActivity.this);
                Log.d(SdkManager.TAG, "app open ad manager created");
            }
        });
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(networkReceiver);
        if (appOpenManager != null) {
            // The process lifecycle outlives this activity, so without this the manager would stay
            // registered after the activity is gone.
            ProcessLifecycleOwner.get().getLifecycle().removeObserver(appOpenManager);
        }
        super.onDestroy();
    }
}
