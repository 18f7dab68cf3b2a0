package org.cocos2dx.javascript;

import android.app.Application;

import androidx.lifecycle.ProcessLifecycleOwner;

/**
 * The host's part that Robolectric leaves out: on a device androidx.startup's provider initialises
 * ProcessLifecycleOwner at process start.
 */
public class TestApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        ProcessLifecycleOwner.init$lifecycle_process_release(this);
    }
}
