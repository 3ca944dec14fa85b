/*
 * Holds app-wide static state that one screen writes and another reads: location, chosen city,
 * school, the Ramadan calendar, the city list and ad flags. It also offers small helpers for
 * dates, the clipboard, sharing, toasts, notification channels and the daily dua alarm. The static
 * fields are plain mutable globals, so their values last only as long as the process. The two date
 * helpers agree on the dd-MM-yyyy pattern. setNotification needs to run before an alarm posts,
 * since posts to a channel that does not exist are not shown on Android 8 and later.
 */
package com.fenrotor.calendar.prayertimings.sehroiftartimings.utils;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.widget.Toast;

import com.fenrotor.calendar.prayertimings.sehroiftartimings.R;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.helper.AlarmReceiver;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.modelClasses.CalendarModel;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.modelClasses.Cities_InfoModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Shared state of the screens and small helpers. schoolType is loaded from the saved "School"
 * choice when the app starts (PrayerApp).
 */
public class Constants {

    /** Channel of the dua-of-the-day notification (helper.AlarmReceiver posts to it). */
    public static final String DUA_CHANNEL_ID = "tss_channel";
    /** Channel of the Sehar and prayer alarms (Notification.MyAlarm). */
    public static final String ALARM_CHANNEL_ID = "alarm_channel";
    /** Request code of the daily dua alarm. */
    public static final int DUA_ALARM_CODE = 1000;
    /**
     * Shared by getDateNow and checkIsAfterDate, so any string the first writes, the second can
     * parse.
     */
    private static final String DATE_FORMAT = "dd-MM-yyyy";

    /**
     * Both start at 0.0, the double default, until a screen assigns a position.
     */
    public static double lat, longi;
    // Starts as this literal because MainActivity compares it with ==.
    public static String cityLocation = "";
    /**
     * Holds 0 until the saved choice is loaded.
     */
    public static int schoolType;
    public static boolean mbanner, mnative, mappopen, msplash, BACK_FROM_ACTIVITY;
    /**
     * Starts empty and is filled at run time.
     */
    public static ArrayList<CalendarModel> ramadanCalendar = new ArrayList<>();
    public static ArrayList<Cities_InfoModel> cities_infoModels = new ArrayList<>();
    /**
     * Holds ninety-nine drawables in order, so entry i is name_(i+1): index 0 is name_1 and index
     * 98 is name_99.
     */
    public static int[] Names = {
            R.drawable.name_1, R.drawable.name_2, R.drawable.name_3, R.drawable.name_4,
            R.drawable.name_5, R.drawable.name_6, R.drawable.name_7, R.drawable.name_8,
            R.drawable.name_9, R.drawable.name_10, R.drawable.name_11, R.drawable.name_12,
            R.drawable.name_13, R.drawable.name_14, R.drawable.name_15, R.drawable.name_16,
            R.drawable.name_17, R.drawable.name_18, R.drawable.name_19, R.drawable.name_20,
            R.drawable.name_21, R.drawable.name_22, R.drawable.name_23, R.drawable.name_24,
            R.drawable.name_25, R.drawable.name_26, R.drawable.name_27, R.drawable.name_28,
            R.drawable.name_29, R.drawable.name_30, R.drawable.name_31, R.drawable.name_32,
            R.drawable.name_33, R.drawable.name_34, R.drawable.name_35, R.drawable.name_36,
            R.drawable.name_37, R.drawable.name_38, R.drawable.name_39, R.drawable.name_40,
            R.drawable.name_41, R.drawable.name_42, R.drawable.name_43, R.drawable.name_44,
            R.drawable.name_45, R.drawable.name_46, R.drawable.name_47, R.drawable.name_48,
            R.drawable.name_49, R.drawable.name_50, R.drawable.name_51, R.drawable.name_52,
            R.drawable.name_53, R.drawable.name_54, R.drawable.name_55, R.drawable.name_56,
            R.drawable.name_57, R.drawable.name_58, R.drawable.name_59, R.drawable.name_60,
            R.drawable.name_61, R.drawable.name_62, R.drawable.name_63, R.drawable.name_64,
            R.drawable.name_65, R.drawable.name_66, R.drawable.name_67, R.drawable.name_68,
            R.drawable.name_69, R.drawable.name_70, R.drawable.name_71, R.drawable.name_72,
            R.drawable.name_73, R.drawable.name_74, R.drawable.name_75, R.drawable.name_76,
            R.drawable.name_77, R.drawable.name_78, R.drawable.name_79, R.drawable.name_80,
            R.drawable.name_81, R.drawable.name_82, R.drawable.name_83, R.drawable.name_84,
            R.drawable.name_85, R.drawable.name_86, R.drawable.name_87, R.drawable.name_88,
            R.drawable.name_89, R.drawable.name_90, R.drawable.name_91, R.drawable.name_92,
            R.drawable.name_93, R.drawable.name_94, R.drawable.name_95, R.drawable.name_96,
            R.drawable.name_97, R.drawable.name_98, R.drawable.name_99
    };
    // Indexed by the "fontsize" preference.
    public static int[] fontSize_A_small = {22, 26, 30, 34};
    /**
     * Posting again with this same id replaces the notification already shown rather than adding a
     * second one.
     */
    public static int Notif_Id = 101;
    public static String NotifTitle = "Dua of the Day";
    public static String marketLink = "https://play.google.com/store/apps/details?id=com.fenrotor.calendar.prayertimings.sehroiftartimings";
    // Plain placeholders: no key is made.
    public static String subjectD = "";
    public static String subjectO = "";

    /**
     * A new SimpleDateFormat is built on each call because that class is not thread-safe. The
     * English locale keeps the digits ASCII whatever the device locale is.
     */
    public static String getDateNow() {
        return new SimpleDateFormat(DATE_FORMAT, Locale.ENGLISH).format(new Date());
    }

    /**
     * True once today is a later day than the given one (in getDateNow's format); an unreadable
     * date counts as passed.
     */
    public static boolean checkIsAfterDate(String date) {
        // Both sides parse to midnight of their day, so only the day counts. Yesterday's string
        // gives true, while today's and tomorrow's give false, because after() is strict. The
        // parser is lenient, so a day of 32 rolls into the next month instead of failing.
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT, Locale.ENGLISH);
        try {
            return format.parse(getDateNow()).after(format.parse(date));
        } catch (ParseException e) {
            return true;
        }
    }

    public static void copyText(Context context, String label, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The text is stored as a plain-text clip, and the label is the name the system shows for
        // that clip.
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text));
    }

    public static void share(Context context, String subject, String body) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        // The chooser titled "Share via" asks the user to pick a target each time instead of going
        // to a default app.
        context.startActivity(Intent.createChooser(intent, "Share via"));
    }

    public static void showBottomToast(Context context, String text) {
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        // The toast sits 100 pixels above the bottom edge, centred across the screen.
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 100);
        toast.show();
    }

    /**
     * Creates the channels that the alarm receivers post to.
     */
    public static void setNotification(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The dua channel uses default importance. The alarm channel below is high importance, so
        // its notifications can appear on screen over other apps.
        NotificationChannel dua = new NotificationChannel(DUA_CHANNEL_ID, "Ramazan Alarm", NotificationManager.IMPORTANCE_DEFAULT);
        dua.setDescription("Dua of the day");
        NotificationChannel alarm = new NotificationChannel(ALARM_CHANNEL_ID, "Prayer Alarm", NotificationManager.IMPORTANCE_HIGH);
        alarm.setDescription("Sehar and prayer time alarms");
        // Creating a channel whose id already exists does not reset the importance the user chose,
        // so this can be called on every start.
        manager.createNotificationChannel(dua);
        manager.createNotificationChannel(alarm);
    }

    /**
     * Sets the daily dua alarm to helper.AlarmReceiver at the next 9:00. Setting it again replaces
     * the earlier one.
     */
    public static void setAlarmEveryDay(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, AlarmReceiver.class);
        // The fixed request code and the same receiver intent give the same PendingIntent on every
        // call, which lets a later alarm take the place of the earlier one. FLAG_IMMUTABLE is
        // required for PendingIntents on recent Android versions.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, DUA_ALARM_CODE, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 9);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // If 9:00 today has passed, or is this exact millisecond, the first alarm moves to
        // tomorrow. At 10:30 the first alarm is tomorrow at 9:00, and at 8:15 it is today at 9:00.
        if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        // The alarm fires at the first time and then every INTERVAL_DAY, which is 24 hours. The
        // system may batch repeating alarms, so delivery can drift from exactly 9:00.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
    }
}
