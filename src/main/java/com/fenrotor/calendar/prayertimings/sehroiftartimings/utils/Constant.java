/*
 * Static helpers shared across the app: two formatters that turn a duration into an
 * hours:minutes:seconds string, a date formatter, two network-connectivity checks, and JSON
 * conversion through a Gson instance with a fixed date pattern. None of the methods keep state
 * between calls; each builds what it needs afresh.
 */
package com.fenrotor.calendar.prayertimings.sehroiftartimings.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.GsonBuilder;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class Constant {

    /**
     * Hours wrap at 24 and are not zero-padded. For example 90061 seconds: 90061/3600 = 25, 25 %
     * 24 = 1; 90061/60 = 1501, 1501 % 60 = 1; 90061 % 60 = 1, giving "1:01:01".
     */
    public static String TimeConvert(long secs) {
        long hours = (secs / 3600) % 24;
        long minutes = (secs / 60) % 60;
        long seconds = secs % 60;
        return String.format("%d:%02d:%02d", hours,minutes,seconds);
    }


    /**
     * Unlike TimeConvert, this takes milliseconds and does not wrap hours, padding them to at
     * least two digits. For example 90061000 ms becomes 90061 s, 25 hours, 1 minute and 1 second,
     * giving "25:01:01".
     */
    public static String time(long millisecond) {
        long secs = millisecond/1000;
        int hours = (int)(secs / 3600);
        secs = secs - (hours*3600);
        int mins = (int)(secs / 60);
        secs = secs -(mins*60);
        int sec = (int) secs;
        return String.format("%02d:%02d:%02d",hours,mins,sec);
    }

    /**
     * The formatter uses the device's default locale and the calendar its default time zone, so
     * the same milliseconds can print differently on other devices; an invalid pattern makes the
     * SimpleDateFormat constructor throw IllegalArgumentException.
     */
    public static String getDate(long milliSeconds, String dateFormat) {
        // Create a DateFormatter object for displaying date in specified format.
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);

        // Create a calendar object that will convert the date and time value in milliseconds to date.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliSeconds);
        return formatter.format(calendar.getTime());
    }

    /**
     * Returns false when the connectivity service or an active network is missing, and otherwise
     * reports whether that network is connected.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo ni = (cm != null ? cm.getActiveNetworkInfo() : null);

        return (ni != null && ni.isConnected());
    }

    /**
     * Stricter than isNetworkConnected: besides isConnected, the active network's state must also
     * be exactly CONNECTED.
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivityManager == null)
            return false;

        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected()
                && activeNetwork.getState() == NetworkInfo.State.CONNECTED;
    }

    private static GsonBuilder getDefaultGsonBuilder() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // This pattern applies to Date fields in both directions, so JSON read by fromJSON must
        // use the same month/day/two-digit-year and 12-hour AM/PM format for its dates.
        gsonBuilder.setDateFormat("M/d/yy hh:mm a");
        return gsonBuilder;
    }

    /**
     * A new Gson is built on every call; a JSON string that does not match clazz makes Gson throw
     * rather than return a partial object.
     */
    public static <T> T fromJSON(String str, Class<T> clazz) {
        return getDefaultGsonBuilder().create().fromJson(str, clazz);
    }

    public static String toJSON(Object object) {
        return getDefaultGsonBuilder().create().toJson(object);
    }
}
