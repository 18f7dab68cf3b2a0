/*
 * Unlike AppLovin's app-open ad, which stays on screen until the user closes it, showAd here only
 * logs "shown" and posts onAdDisplayed and onAdHidden together.
 */
package com.applovin.mediation.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

/**
 * Stand-in for AppLovin MAX's app-open ad (the ad service is not rebuilt here). A load needs an active
 * network connection and answers later on the main looper; a shown ad is displayed and closed at once.
 */
public class MaxAppOpenAd {
    private static final String TAG = "MaxAppOpenAd";
    private static final MaxAd AD = new MaxAd() {
    };
    private static final MaxError ERROR = new MaxError() {
    };

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private final Context context;
    private MaxAdListener listener;
    private boolean ready;

    public MaxAppOpenAd(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
        this.context = context;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        boolean online = network != null && network.isConnected();
        mainHandler.post(() -> {
            Log.i(TAG, (online ? "loaded " : "no network to load ") + adUnitId);
            ready = online;
            if (online) {
                listener.onAdLoaded(AD);
            } else {
                listener.onAdLoadFailed(adUnitId, ERROR);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd(String placement) {
        if (!ready) {
            mainHandler.post(() -> listener.onAdDisplayFailed(AD, ERROR));
            return;
        }
        ready = false;
        Log.i(TAG, "shown " + adUnitId + " at " + placement);
        mainHandler.post(() -> {
            listener.onAdDisplayed(AD);
            listener.onAdHidden(AD);
        });
    }
}
