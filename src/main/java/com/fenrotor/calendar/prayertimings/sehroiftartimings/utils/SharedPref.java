/*
 * Reads and writes typed values in one private preferences file named by PREF_NAME. init must run
 * first, since getInstance returns null until then, and a later init replaces the instance. Each
 * savePref overload writes one key with apply(), which updates memory at once and saves to disk in
 * the background.
 */
package com.fenrotor.calendar.prayertimings.sehroiftartimings.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Singleton over the app's preferences. PrayerApp calls init with the application context before
 * any screen runs.
 */
public class SharedPref {

    private static final String PREF_NAME = "prayer_timings_pref";
    private static SharedPref instance;
    private Context context;

    private SharedPref(Context context) {
        this.context = context.getApplicationContext();
    }

    public static void init(Context context) {
        instance = new SharedPref(context);
    }

    public static SharedPref getInstance() {
        return instance;
    }

    /**
     * The object is fetched on each call. The platform caches one object per file name, so every
     * call sees the same in-memory values.
     */
    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void savePref(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public void savePref(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public void savePref(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public void savePref(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    /**
     * Each getter returns defValue when the key is absent. Reading a key that was saved under
     * another type throws ClassCastException.
     */
    public String getStringPref(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public boolean getBooleanPref(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public int getIntPref(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public long getLongPref(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }
}
