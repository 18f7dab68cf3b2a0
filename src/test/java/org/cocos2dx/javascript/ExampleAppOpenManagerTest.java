/*
 * Drives the app-open ad flow through Robolectric's activity lifecycle. It counts MaxAppOpenAd's
 * "shown" log lines and the load reports handed to the game's scripts.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ExampleAppOpenManagerTest extends StartedAppTest {
    private static final String LOADED = "cc['AdAgentGoogle'].listenJavaEvent('onSplashLoadSuccess,YOUR_AD_UNIT_ID')";

    @Test
    public void firstAdIsShownEveryLoadReportedAndForegroundShowsTheNext() {
        startApp();
        // The first load is shown; closing it loads the next, which waits.
        assertEquals(1, logged("MaxAppOpenAd", "shown").size());
        assertEquals(Collections.nCopies(2, LOADED), scripts("cc["));

        // Stopping and then waiting 700 ms lets the process lifecycle move the app to the
        // background, so the next start counts as a return to the foreground.
        app.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        app.start().resume();
        idle();
        // The ad that loaded after the first close is shown now, and closing it starts a third
        // load, hence three reports.
        assertEquals(2, logged("MaxAppOpenAd", "shown").size());
        assertEquals(Collections.nCopies(3, LOADED), scripts("cc["));
    }

    @Test
    public void loadWithoutNetworkIsReportedAsFailed() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the ad load fails, so the game gets a single failure report and
        // no loaded one.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        startApp();
        assertEquals(Collections.singletonList("cc['AdAgentGoogle'].listenJavaEvent('onSplashLoadFailed,YOUR_AD_UNIT_ID')"),
                scripts("cc["));
    }
}
