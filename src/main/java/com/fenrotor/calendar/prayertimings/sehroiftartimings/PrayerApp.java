package com.fenrotor.calendar.prayertimings.sehroiftartimings;

import android.app.Application;

import com.fenrotor.calendar.prayertimings.sehroiftartimings.activities.LifecycleHandler;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.utils.Constants;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.utils.SharedPref;

/**
 * Gives SharedPref its context, restores the saved school choice and tracks started activities
 * for LifecycleHandler.isAppRunning().
 */
public class PrayerApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        SharedPref.init(this);
        // The school picked in Settings ("School": 0 Shafi, 1 Hanafi) lasts past a restart.
        Constants.schoolType = SharedPref.getInstance().getIntPref("School", 0);
        registerActivityLifecycleCallbacks(new LifecycleHandler());
    }
}
