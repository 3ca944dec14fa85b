package com.fenrotor.calendar.prayertimings.sehroiftartimings.activities;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Counts the app's started activities. isAppRunning() is true while at least one is started.
 */
public class LifecycleHandler implements Application.ActivityLifecycleCallbacks {

    private static int started;

    public LifecycleHandler() {
        // A new handler belongs to a new app process, which has no started activity yet.
        started = 0;
    }

    public static boolean isAppRunning() {
        return started > 0;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        started++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (started > 0) {
            started--;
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
}
