/*
 * Holds shared constants: app and ad placement identifiers, integer result codes for callbacks,
 * and the JavaScript paths of result handlers under window.
 */
package org.cocos2dx.javascript.utils;

public final class Constants {
    // 游戏 appid 开放平台分配
    public static final String APP_ID = "YOUR_APP_ID";
    public static final String APP_ID_WX = "YOUR_WX_APP_ID";
    // 开屏广告位 id
    public static final String Splash_POS= "YOUR_SPLASH_POS_ID";

    // 结果回调回来
    public static final int CallBack_onError = 1;
    /**
     * Ad result codes run from 1 to 6, and onLoad (2) and load (5) are separate codes.
     */
    public static final int CallBack_onLoad = 2;
    public static final int CallBack_pay = 3;
    public static final int CallBack_show = 4;
    public static final int CallBack_click = 6;
    public static final int CallBack_load = 5;

    /**
     * Account codes reuse the numbers 1 to 6 from the ad group, so getUserInfo and load are both
     * 5, and a receiver must know which group a code belongs to.
     */
    public static final int CallBack_getUserInfo = 5;
    public static final int CallBack_loginSuccess = 1;
    public static final int CallBack_logout = 2;
    public static final int CallBack_onClose = 3;
    public static final int CallBack_switchAccount = 4;
    public static final int CallBack_onResume = 6;

    /**
     * Each string is a dotted path to a JavaScript function reached from window.
     */
    public static final String LoginResult           = "window.nativePay.onResult";
    public static final String InterstitialAd_onResult    = "window.interstitialAdActivity.onResult";
    public static final String NativeBannerAd_onResult    = "window.nativeBannerAd.onResult";
    public static final String RewardVideoAd_onResult   = "window.rewardVideoAd.onResult";
    public static final String FullscreenVideoAd_onResult   = "window.fullscreenVideoAd.onResult";
    /**
     * 7 and 8 lie outside both callback ranges, so they match no callback code.
     */
    public static final int OFF_LINE = 7;
    public static final int ON_LINE = 8;

}
