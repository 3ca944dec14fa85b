/*
 * Tests the prayer-time, Ramazan and Ramadan-calendar screens by comparing what they show with
 * what the API client returns for the same place and school. setUp fixes the place to Karachi in
 * AppHost, SharedPref and Constants, and tearDown restores the default time zone and locale that
 * some tests change. The screens keep a static apiLoaded flag, so a test resets it through
 * reflection when it needs a fresh fetch, and leaves it set when it checks the times kept from an
 * earlier load. Times in HH:mm from the API are turned into the 12-hour text the screens show
 * using the default locale.
 */
package com.fenrotor.calendar.prayertimings.sehroiftartimings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenrotor.calendar.prayertimings.sehroiftartimings.Notification.MyAlarm;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.activities.PrayerActivity;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.activities.RamazanActivity;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.activities.RamazanCalenderActivity;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.api.APIClient;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.modelClasses.CalendarTimingModel.CalenderTimingModel;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.modelClasses.namazTimingModels.NamazTimingModel;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.utils.Constants;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.utils.SharedPref;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.chrono.HijrahDate;
import java.time.temporal.ChronoField;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/** Prayer times, Ramazan times, the Ramadan calendar, and the no-network path. */
@RunWith(RobolectricTestRunner.class)
public class TimingsTest {
    /**
     * These are the Karachi coordinates used for every request unless a test changes Constants.lat
     * and Constants.longi.
     */
    private static final double LAT = 24.8607, LNG = 67.0011;
    /**
     * The order is Fajr, Dhuhr, Asr, Maghrib, Isha, the same order as the array returned by times.
     */
    private static final int[] TIMES = {R.id.tv_fajar_time, R.id.tv_Dhuhr_time, R.id.tv_Asr_time, R.id.tv_Maghrib_time, R.id.tv_Isha_time};
    /**
     * The default zone and locale are captured at construction so that tearDown can undo changes
     * such as Locale.CHINESE.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private final Locale locale = Locale.getDefault();

    @Before
    public void setUp() throws Exception {
        AppHost.serve();
        // The same coordinates are written to AppHost, SharedPref and Constants, because the
        // screens read their place from these sources.
        AppHost.locate(LAT, LNG, "Karachi", "Pakistan");
        SharedPref.getInstance().savePref("Lat", String.valueOf(LAT));
        SharedPref.getInstance().savePref("Long", String.valueOf(LNG));
        Constants.lat = LAT;
        Constants.longi = LNG;
        Constants.schoolType = 0;
        // The calendar list is static, so rows from an earlier test would otherwise add to the
        // count.
        Constants.ramadanCalendar.clear();
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
        Locale.setDefault(locale);
    }

    @Test
    public void prayerTimesShowAndSwitchesSetDailyAlarms() throws Exception {
        // The device clock reads 01:00, so every prayer of the day is still ahead.
        AppHost.clockReads(60);
        // apiLoaded is reset so that this screen fetches times instead of showing ones kept from
        // another test.
        unload(PrayerActivity.class);
        Activity a = Robolectric.buildActivity(PrayerActivity.class).setup().get();
        String[] raw = times(0);
        // Isha is the last field filled, so waiting for it means all five are set.
        assertTrue(AppHost.idleUntil(() -> text(a, R.id.tv_Isha_time).equals(h12(raw[4]))));
        for (int i = 0; i < 5; i++) {
            assertEquals(h12(raw[i]), text(a, TIMES[i]));
        }

        // Flags and switches are parallel arrays in prayer order, and each switch sets one flag
        // and one alarm.
        String[] flags = {"fajar_flage", "zohar_flage", "asr_flage", "magrib_flage", "esha_flage"};
        int[] switches = {R.id.toogglerFajr, R.id.toogglerDhuhr, R.id.toogglerAsr, R.id.toogglerMagrib, R.id.toogglerIsha};
        for (int i = 0; i < 5; i++) {
            a.findViewById(switches[i]).performClick();
            assertTrue(SharedPref.getInstance().getBooleanPref(flags[i], false));
            // Each prayer's alarm uses request code 100 times its one-based position: Fajr 100,
            // Dhuhr 200, up to Isha 500.
            ShadowAlarmManager.ScheduledAlarm alarm = alarm(a, 100 * (i + 1));
            assertEquals(MyAlarm.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
            // Every alarm repeats daily and fires MyAlarm.
            assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
            // The trigger must be today at the API's raw time in the system zone; both sides are
            // compared in whole seconds because triggerAtTime is in milliseconds.
            assertEquals(LocalDate.now().atTime(LocalTime.parse(raw[i])).atZone(ZoneId.systemDefault()).toEpochSecond(),
                    alarm.triggerAtTime / 1000);
        }
        // A second tap turns Fajr off, clears its flag and cancels alarm 100.
        a.findViewById(R.id.toogglerFajr).performClick();
        assertFalse(SharedPref.getInstance().getBooleanPref("fajar_flage", true));
        assertNull(alarm(a, 100));

        // A swipe ends in the layout's refresh listener; with the Hanafi school the server gives a later Asr.
        Constants.schoolType = 1;
        String hanafiAsr = h12(times(1)[2]);
        // The swipe gesture cannot be sent directly, so the layout's private mListener field is
        // read and onRefresh is called as a completed swipe would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(a.findViewById(R.id.swipToRefresh))).onRefresh();
        assertTrue(AppHost.idleUntil(() -> text(a, R.id.tv_Asr_time).equals(hanafiAsr)));

        // Reopened in the same run, the screen shows the kept times and a switch still sets its alarm.
        Activity again = Robolectric.buildActivity(PrayerActivity.class).setup().get();
        again.findViewById(R.id.toogglerFajr).performClick();
        assertNotNull(alarm(again, 100));
    }

    @Test
    public void ramazanScreenShowsTheDaysTimes() throws Exception {
        // The same flag is reset on RamazanActivity, which keeps its own apiLoaded.
        unload(RamazanActivity.class);
        Activity a = Robolectric.buildActivity(RamazanActivity.class).setup().get();
        String[] raw = times(0);
        assertTrue(AppHost.idleUntil(() -> text(a, R.id.tv_Isha_time).equals(h12(raw[4]))));
        for (int i = 0; i < 5; i++) {
            assertEquals(h12(raw[i]), text(a, TIMES[i]));
        }

        // Reopened in the same run, the screen shows all five kept times.
        Activity again = Robolectric.buildActivity(RamazanActivity.class).setup().get();
        for (int i = 0; i < 5; i++) {
            assertEquals(h12(raw[i]), text(again, TIMES[i]));
        }
    }

    /** Dhuhr keeps its own day period, before noon and in a locale with other markers. */
    @Test
    public void dhuhrShowsItsOwnDayPeriod() throws Exception {
        // Kolkata lies east of its zone's meridian, so its Dhuhr falls before noon all year.
        Constants.lat = 22.5726;
        Constants.longi = 88.3639;
        // Index 1 of times is Dhuhr, and it must carry AM here rather than the PM that a fixed
        // noon rule would give.
        String morning = h12(times(0)[1]);
        assertTrue(morning.endsWith("AM"));
        // Both screens are checked with a fresh fetch each, since both show Dhuhr.
        for (Class<? extends Activity> screen : List.of(PrayerActivity.class, RamazanActivity.class)) {
            unload(screen);
            Activity a = Robolectric.buildActivity(screen).setup().get();
            assertTrue(AppHost.idleUntil(() -> text(a, R.id.tv_Dhuhr_time).equals(morning)));
        }
        // Karachi's Dhuhr falls in the 12 o'clock hour all year.
        Constants.lat = LAT;
        Constants.longi = LNG;
        // h12 formats with the default locale, so the expected marker is the Chinese one, and the
        // screen must use the locale's marker as well.
        Locale.setDefault(Locale.CHINESE);
        String noon = h12(times(0)[1]);
        assertTrue(noon.endsWith("\u4e0b\u5348")); // "afternoon"
        unload(PrayerActivity.class);
        Activity a = Robolectric.buildActivity(PrayerActivity.class).setup().get();
        assertTrue(AppHost.idleUntil(() -> text(a, R.id.tv_Dhuhr_time).equals(noon)));
    }

    @Test
    public void ramadanCalendarListsSehriAndIftarOfTheCity() throws Exception {
        // The API's month names are English whatever the device's language.
        Locale.setDefault(Locale.CHINESE);
        Activity a = Robolectric.buildActivity(RamazanCalenderActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recycler_view_ramzanCalendar);
        // The calendar loads asynchronously, so the looper is idled until rows exist.
        assertTrue(AppHost.idleUntil(() -> list.getChildCount() > 0));
        // This Hijri year's Ramadan by the geocoded city and country, every day of it, so today's
        // row is there during Ramadan.
        String year = String.valueOf(HijrahDate.now().get(ChronoField.YEAR));
        CalenderTimingModel month = APIClient.getClient().callCalenderTimingApi("Karachi", "Pakistan", "1", "9", year).execute().body();
        // The screen must list as many days as the API returns for that month.
        assertEquals(month.getData().size(), list.getAdapter().getItemCount());
        for (int i = 0; i < month.getData().size(); i++) {
            // Rows further down do not exist until the list is scrolled to them.
            list.scrollToPosition(i);
            View row = AppHost.row(list, i);
            CalenderTimingModel.Datum day = month.getData().get(i);
            // The day column is one-based: row 0 shows "1".
            assertEquals(String.valueOf(i + 1), AppHost.text(row, R.id.tv_day));
            // The API's "dd MMM yyyy" date is parsed with English month names, because they stay
            // English under Locale.CHINESE, and is expected on screen as "dd-MM-yy".
            assertEquals(LocalDate.parse(day.getDate().getReadable(), DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH))
                    .format(DateTimeFormatter.ofPattern("dd-MM-yy")), AppHost.text(row, R.id.tv_date));
            // Sehri is the API's Fajr time and iftar its Maghrib time, both shown unchanged.
            assertEquals(day.getTimings().getFajr(), AppHost.text(row, R.id.tv_sehri));
            assertEquals(day.getTimings().getMaghrib(), AppHost.text(row, R.id.tv_iftar));
        }
    }

    @Test
    public void ramadanCalendarWithoutAnAddressSaysSo() throws Exception {
        // An empty address list means the geocoder found no city or country, which ends in a
        // failure toast.
        AppHost.GeocoderAnswer.addresses = new java.util.ArrayList<>();
        Robolectric.buildActivity(RamazanCalenderActivity.class).setup();
        assertEquals("Failure, Something went wrong !", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutNetworkPrayerScreenToastsAndSendsNoRequest() throws Exception {
        unload(PrayerActivity.class);
        // A null active network makes the connectivity checks report no network before the screen
        // starts.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        Activity a = Robolectric.buildActivity(PrayerActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("No Network Available  ...!", ShadowToast.getTextOfLatestToast());
        // No progress dialog is shown, which fits with no request being sent.
        assertNull(ShadowDialog.getLatestDialog());
        // Fajr must not hold a formatted time, since nothing was fetched.
        assertFalse(text(a, R.id.tv_fajar_time).matches("\\d\\d:\\d\\d [AP]M"));
    }

    /**
     * Returns the first scheduled alarm whose PendingIntent has this request code, or null when
     * that alarm was cancelled or never set.
     */
    private static ShadowAlarmManager.ScheduledAlarm alarm(Activity a, int code) {
        for (ShadowAlarmManager.ScheduledAlarm s : shadowOf(a.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            if (shadowOf(s.operation).getRequestCode() == code) {
                return s;
            }
        }
        return null;
    }

    /** The screens keep a static "loaded" flag; a new process starts with it false. */
    private static void unload(Class<?> screen) throws Exception {
        // The static field is set on the class itself, which is why the target passed to set is
        // null.
        Field f = screen.getDeclaredField("apiLoaded");
        f.setAccessible(true);
        f.set(null, false);
    }

    /** Fajr, Dhuhr, Asr, Maghrib and Isha as the server gives them for Constants' place. */
    private static String[] times(int school) throws IOException {
        // The fetch runs synchronously with execute, using the current Constants coordinates,
        // method 1 and the given school: 0 is Shafi and 1 is Hanafi.
        NamazTimingModel.Timings t = APIClient.getClient().callNamazTimingApi(String.valueOf(Constants.lat), String.valueOf(Constants.longi), 1, school)
                .execute().body().getData().getTimings();
        return new String[]{t.getFajr(), t.getDhuhr(), t.getAsr(), t.getMaghrib(), t.getIsha()};
    }

    private static String h12(String hhmm) {
        // For example, "13:05" becomes "01:05 PM" in an English locale; the AM or PM marker
        // follows the default locale.
        return LocalTime.parse(hhmm).format(DateTimeFormatter.ofPattern("hh:mm a"));
    }

    private static String text(Activity a, int id) {
        // The decor view is searched, so ids anywhere in the activity's window are found.
        return AppHost.text(a.getWindow().getDecorView(), id);
    }
}
