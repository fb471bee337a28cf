/*
 * Part of the Aliyun IM SDK stand-in (com.aliyun.im): tells the engine when the app goes to the
 * foreground (event 0) or the background (event 1).
 */
package com.aliyun.im;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.os.Bundle;

public class AppLifecycleListener implements Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {
    private EngineEventSink eventSink;
    private int started;

    public void setEventSink(EngineEventSink eventSink) {
        this.eventSink = eventSink;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (started++ == 0 && eventSink != null) {
            eventSink.notifyAppEvent(0);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (started > 0 && --started == 0 && eventSink != null) {
            eventSink.notifyAppEvent(1);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onTrimMemory(int level) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onLowMemory() {
    }
}
