package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.billingclient.api.BillingClient;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Starts the app as its launcher does, and reads what it handed to the game's scripts. */
@RunWith(RobolectricTestRunner.class)
public abstract class StartedAppTest {
    protected ActivityController<AppActivity> app;

    protected void startApp() {
        app = Robolectric.buildActivity(AppActivity.class).setup();
        idle();
    }

    /** Closes the app and lets the process lifecycle's 700 ms stop go by, so the next test starts anew. */
    @After
    public void closeApp() {
        if (app != null) {
            app.pause().stop().destroy();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        }
        BillingClient.reset();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The messages logged under the tag that start with the given text. */
    protected static List<String> logged(String tag, String start) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.startsWith(start)) {
                messages.add(item.msg);
            }
        }
        return messages;
    }

    /** The scripts handed to the game that start with the given text. */
    protected static List<String> scripts(String start) {
        return logged(Cocos2dxJavascriptJavaBridge.TAG, start);
    }
}
