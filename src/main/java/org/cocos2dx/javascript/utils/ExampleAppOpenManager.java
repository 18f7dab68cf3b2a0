package org.cocos2dx.javascript.utils;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAppOpenAd;
import com.applovin.sdk.AppLovinSdk;

import java.util.Date;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/** Loads app open ads and shows them when the app moves to the foreground. */
public class ExampleAppOpenManager implements LifecycleObserver, MaxAdListener {

  private final MaxAppOpenAd appOpenAd;
    private final Context context;
    private boolean isInit = false;
  /**
   * appOpenAd manager.
   */
  public ExampleAppOpenManager(Context context) {
      isInit = false;
      // Adding the observer replays ON_START at once if the process is already started; appOpenAd
      // is still null then, and showAdIfReady returns on that.
      ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
      this.context = context;
      /// 开屏广告位 id
      appOpenAd = new MaxAppOpenAd(OpenId, context);
      appOpenAd.setListener(this);
      appOpenAd.loadAd();

  }

  /** Shows an app open ad if one is ready and the AppLovin SDK is initialized, otherwise loads one. */
  public void showAdIfReady() {
      // If the AppLovin SDK isn't initialized, do not try to show the app open ad.
      if (appOpenAd == null || !AppLovinSdk.getInstance(context).isInitialized()) {
          return;
      }

      if (appOpenAd.isReady()) {
          // Marking isInit here stops a later onAdLoaded from auto-showing a second ad.
          isInit = true;
          appOpenAd.showAd("YOUR_TEST_PLACEMENT_HERE");
      } else {
          // Should load another app open ad now, so when an ad is dismissed, hidden, fails to display,
          // etc., or if the ad completely fails to load at app start, there's a high likelihood of
          // having a new app open ad ready when showAdIfReady() is called again.
          appOpenAd.loadAd();
      }
  }

  private String OpenId = "YOUR_AD_UNIT_ID"; // 开屏广告位id
    private Date beginTime = new Date();
  // LifecycleObserver method that shows the app open ad when the app moves to foreground.
  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  public void onStart() {
    showAdIfReady();
  }

  //
  // MaxAdListener methods
  //

  @Override
  public void onAdLoaded(MaxAd ad) {
      // Show the first loaded ad automatically if it arrives within six minutes of creation.
      if (!isInit) {
          long ms = new Date().getTime() - beginTime.getTime();
          // Integer division floors to whole minutes: 359999 ms gives 5 and still shows, 360000 ms
          // gives 6 and does not.
          long timeout = (ms / 1000) / 60;
          if (timeout < 6) {
              isInit = true;
              showAdIfReady();
          }
      }
      // Reported on every load, whether or not an ad was shown.
      CocosFunc("onSplashLoadSuccess", OpenId);
  }

  @Override
  public void onAdLoadFailed(String adUnitId, MaxError error) {
      CocosFunc("onSplashLoadFailed", OpenId);
  }

  @Override
  public void onAdHidden(MaxAd ad) {
    // App open ad is hidden. Load another ad.
    appOpenAd.loadAd();
  }

  @Override
  public void onAdDisplayFailed(MaxAd ad, MaxError error) {
    // App open ad failed to show. Load another ad.
    appOpenAd.loadAd();
  }

  @Override
  public void onAdDisplayed(MaxAd ad) {}

  @Override
  public void onAdClicked(MaxAd ad) {}


  public void CocosFunc(final String event, final String adId) {
      Cocos2dxHelper.runOnGLThread(new Runnable() {
          @Override
          public void run() {
              // Event and id go into one quoted argument joined by a comma, so neither may contain
              // a comma or a quote.
              Cocos2dxJavascriptJavaBridge.evalString("cc['AdAgentGoogle'].listenJavaEvent('" + event + "," + adId + "')");
          }
      });
  }

}
