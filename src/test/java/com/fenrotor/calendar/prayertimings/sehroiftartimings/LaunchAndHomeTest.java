/*
 * Starts the app from its launcher intent, or builds MainActivity directly, under Robolectric. It
 * checks the splash timer, the database copies, the home screen's dates, timings, city and clock,
 * its tiles, drawer, toolbar menu and Back dialog, and the Sehar alarm. Expected values are worked
 * out apart from the app: api reads the server named by the api.base.url system property,
 * assertTimings formats its Fajr and Maghrib, and seharAlarm finds the alarm aimed at MyAlarm.
 * Before each test, reset clears static city, coordinate and cities-database state, because those
 * statics outlive a single test. Asynchronous results are awaited with AppHost.idleUntil on a
 * condition.
 */
package com.fenrotor.calendar.prayertimings.sehroiftartimings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.fenrotor.calendar.prayertimings.sehroiftartimings.Notification.MyAlarm;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.activities.*;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.activities.quraalActivities.QuraanSurahActivity;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.api.APIClient;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.api.APIInterface;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.managers.DBManagerCities;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.ui.home.HomeFragment;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.utils.Constants;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.utils.SharedPref;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.chrono.HijrahDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoField;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/** Launch and the home screen: tiles, drawer, menu, Back, the Sehar alarm and its rules, run from the launcher intent. */
@RunWith(RobolectricTestRunner.class)
public class LaunchAndHomeTest {

    /**
     * Package-visible so FragmentsTest can import the same coordinates statically.
     */
    static final double KARACHI_LAT = 24.8607, KARACHI_LNG = 67.0011;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Shared with other tests through the static reset, so every class starts from the same
        // cleared state.
        reset();
    }

    /** Clears the static state earlier tests in this JVM may have left, and starts the stand-in server. */
    static void reset() throws Exception {
        // The server is started before any field is cleared, so the first request a test makes has
        // somewhere to go.
        AppHost.serve();
        Constants.cityLocation = "";
        // Both coordinates are cleared in one chained assignment.
        Constants.lat = Constants.longi = 0;
        Field manager = DBManagerCities.class.getDeclaredField("manager");
        manager.setAccessible(true);
        // Writing null to the static field drops any cities manager an earlier test opened.
        manager.set(null, null);
    }

    @Test
    public void launchCopiesDatabasesPicksDuaAndOpensHomeAfterSplashTimer() throws Exception {
        // Asks the package manager for the launcher intent, which proves the manifest's launcher
        // entry points at SplashActivity.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Nothing has started after 5 seconds but MainActivity has after 7, so the splash delay is
        // more than 5 and at most 7 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
        assertNull(shadowOf(app).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The database copies may finish after the hand-off to home, so the test waits until both
        // tables hold rows.
        assertTrue(AppHost.idleUntil(() -> rows("muslim_up.sqlite", "cities_info") > 0
                && rows("MasnoonDuasUrduEnglishArabic.sqlite", "dua_category") > 0));
        // -1 is the fallback when nothing is saved, so a value between 1 and 40 shows the splash
        // picked a dua.
        int dua = SharedPref.getInstance().getIntPref("dua_day_no", -1);
        assertTrue(dua >= 1 && dua <= 40);
        // The saved date must be today's, in the same form Constants.getDateNow produces.
        assertEquals(Constants.getDateNow(), SharedPref.getInstance().getStringPref("dua_day_date", ""));
    }

    @Test
    public void homeShowsDateClockHijriDateTimingsCityAndHomeFragment() throws Exception {
        AppHost.locate(KARACHI_LAT, KARACHI_LNG, "Karachi", "Pakistan");
        MainActivity home = (MainActivity) AppHost.launch();
        // The timings and the Hijri date fill separately, so the test waits for both before
        // reading either.
        assertTrue(AppHost.idleUntil(() -> !text(home, R.id.tv_Maghrib_time).isEmpty() && !text(home, R.id.tv_hijri_day).isEmpty()));

        // The pattern uses the default locale, the same one the app formats the weekday with.
        assertEquals(new SimpleDateFormat("EEEE, dd-MM-yyyy").format(new Date()), text(home, R.id.tv_todaydate));
        JsonObject hijri = api("gToH?date=" + new SimpleDateFormat("dd-MM-yyyy").format(new Date())).getAsJsonObject("hijri");
        // The Hijri label joins day, English month name and year with single spaces, all taken
        // from the server's gToH answer for today.
        assertEquals(hijri.get("day").getAsString() + " " + hijri.getAsJsonObject("month").get("en").getAsString()
                + " " + hijri.get("year").getAsString(), text(home, R.id.tv_hijri_day));
        assertTimings(home, KARACHI_LAT, KARACHI_LNG);
        assertEquals("Karachi", text(home, R.id.city));

        TextView clock = home.findViewById(R.id.tv_time);
        // Clearing the clock and waiting for new text shows that it keeps ticking, rather than
        // only being set once.
        clock.setText("");
        assertTrue(AppHost.idleUntil(() -> !clock.getText().toString().isEmpty()));
        DateTimeFormatter hm = DateTimeFormatter.ofPattern("hh:mm a");
        LocalTime now = LocalTime.now();
        // Either the current minute or the one before is accepted, because the minute can roll
        // over between the clock's tick and LocalTime.now(). The hh:mm a text carries no regex
        // metacharacters.
        assertTrue(clock.getText().toString().matches(now.format(hm) + "|" + now.minusMinutes(1).format(hm)));

        Fragment host = home.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // The navigation host's primary fragment is where the start destination sits, so it must
        // be HomeFragment.
        assertTrue(host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof HomeFragment);
    }

    @Test
    public void eachHomeTileOpensItsScreen() throws Exception {
        Activity home = AppHost.launch();
        // Tiles and screens are paired by index, ten each: the tile at i must open the screen at
        // i.
        int[] tiles = {R.id.prayer_layout, R.id.book_layout, R.id.ramazan_layout, R.id.campass_layout, R.id.campus_layout,
                R.id.mfinder_layout, R.id.sup_layout, R.id.h_layout, R.id.tasbeeh_layout, R.id.pillar_layout};
        Class<?>[] screens = {NamesActivity.class, QuraanSurahActivity.class, PrayerActivity.class, RamazanActivity.class,
                CompassActivity.class, MosqueMapActivity.class, SelectDuaActivity.class, HadithActivity.class,
                TasbeehCounterActivity.class, RamazanCalenderActivity.class};
        // Clearing first ensures each getNextStartedActivity returns the intent that tile's click
        // started.
        shadowOf(app).clearNextStartedActivities();
        for (int i = 0; i < tiles.length; i++) {
            home.findViewById(tiles[i]).performClick();
            Intent opened = shadowOf(app).getNextStartedActivity();
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            // A non-null resolve means the opened screen is declared in the manifest, not only
            // named in the intent.
            assertTrue(app.getPackageManager().resolveActivity(opened, 0) != null);
        }
    }

    @Test
    public void drawerClosesOnHomeAndOpensLinksAboutAndShare() throws Exception {
        Activity home = AppHost.launch();
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        NavigationView nav = home.findViewById(R.id.nav_view);
        // openDrawer only starts a slide; frames advances it until isDrawerOpen reports the final
        // state.
        drawer.openDrawer(GravityCompat.START);
        frames(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // Choosing Home from the menu must close the drawer.
        nav.getMenu().performIdentifierAction(R.id.nav_home, 0);
        frames(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        // Clearing first means each pick returns the intent its own menu item started.
        shadowOf(app).clearNextStartedActivities();
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Developer", pick(nav, R.id.id_moreApps).getDataString());
        // trim() keeps the comparison from depending on whitespace around the privacy link.
        assertEquals("https://developer.example/privacy-policy.html", pick(nav, R.id.id_privacy).getDataString().trim());
        assertEquals("market://details?id=" + app.getPackageName(), pick(nav, R.id.id_rateUs).getDataString());
        assertEquals(AboutActivity.class.getName(), pick(nav, R.id.nav_gallery).getComponent().getClassName());
        Intent share = pick(nav, R.id.nav_slideshow);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));

        // checkActivities(true) makes startActivity throw when no activity resolves the intent, so
        // the market link fails and pick returns null.
        shadowOf(app).checkActivities(true);
        assertNull(pick(nav, R.id.id_rateUs));
        // The expected text keeps the leading space the app's toast carries.
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsMenuAndBackExitDialog() throws Exception {
        Activity home = AppHost.launch();
        shadowOf(app).clearNextStartedActivities();
        ((Toolbar) home.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_settings, 0);
        assertEquals(SettingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // The first Back shows an exit dialog instead of finishing.
        home.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        // Rate opens the store page and dismisses the dialog, but leaves home running.
        exit.findViewById(R.id.btn_rate).performClick();
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(app).getNextStartedActivity().getDataString());
        assertFalse(exit.isShowing());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        // A second Back brings a new dialog, and its No button finishes home.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_no).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void seharAlarmIsSetDailyAndCancelledAtNextStartWhenSwitchedOff() throws Exception {
        Activity home = AppHost.launch();
        // Clicking the alarm icon opens a TimePickerDialog, which the test drives directly.
        home.findViewById(R.id.iv_set_alarm).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(4, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // seharAlarm finds the alarm whose saved intent targets MyAlarm.
        ScheduledAlarm alarm = seharAlarm();
        Calendar at = Calendar.getInstance();
        at.set(Calendar.HOUR_OF_DAY, 4);
        at.set(Calendar.MINUTE, 30);
        at.set(Calendar.SECOND, 0);
        // Expected is today at 04:30:00 in the default zone. Both sides are divided by 1000 so
        // milliseconds do not matter; for example 1000 and 1999 ms both become 1.
        assertEquals(at.getTimeInMillis() / 1000, alarm.triggerAtTime / 1000);
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        // Request code 0 identifies this PendingIntent, which a later cancel has to match.
        assertEquals(0, shadowOf(alarm.operation).getRequestCode());
        // The "Name" extra is what MyAlarm shows as its notification title.
        assertEquals("Saher Time", shadowOf(alarm.operation).getSavedIntent().getStringExtra("Name"));

        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Switch seharSwitch = settings.findViewById(R.id.toogglerSeharAlarm);
        // Settings shows the switch on, reflecting the alarm just set.
        assertTrue(seharSwitch.isChecked());
        // Turning the switch off does not cancel by itself in this flow; the check follows the
        // next home start.
        seharSwitch.performClick();
        Robolectric.buildActivity(MainActivity.class).setup();
        // After a fresh MainActivity start no MyAlarm alarm is left.
        assertNull(seharAlarm());
    }

    /** In Sha'ban (month 8) the shown day is the API's and the days label counts the days left to 1 Ramazan. */
    @Test
    public void shabanDaysLabelCountsDownToRamazan() throws Exception {
        // The device's clock picks the date the home screen asks about; the server's answer for a day in
        // Sha'ban stands in for a device clock in Sha'ban: only the asked date is swapped.
        HijrahDate shaban = HijrahDate.now().with(ChronoField.MONTH_OF_YEAR, 8).with(ChronoField.DAY_OF_MONTH, 10);
        String date = LocalDate.from(shaban).format(DateTimeFormatter.ofPattern("dd-MM-yyyy"));
        // The real client is captured before the field is replaced, so the proxy can delegate to
        // it.
        APIInterface real = APIClient.getClient();
        Field service = APIClient.class.getDeclaredField("service");
        service.setAccessible(true);
        // Every call passes through unchanged except callHijriDateApi, whose arguments become the
        // single Sha'ban date; other endpoints still get today's values.
        service.set(null, Proxy.newProxyInstance(APIInterface.class.getClassLoader(), new Class<?>[]{APIInterface.class},
                (proxy, method, args) -> method.invoke(real, method.getName().equals("callHijriDateApi") ? new Object[]{date} : args)));
        try {
            Activity home = AppHost.launch();
            assertTrue(AppHost.idleUntil(() -> !text(home, R.id.tv_hijri_day).isEmpty()));
            // The shown day comes from the API's answer, so it begins with "10 ".
            assertTrue(text(home, R.id.tv_hijri_day).startsWith("10 "));
            // The expected count is the current Hijri month's length minus 9. With a 30-day month
            // the label must start "21 days", which counts day 10 through day 30.
            assertTrue(text(home, R.id.days).startsWith((HijrahDate.now().lengthOfMonth() - 9) + " days"));
        } finally {
            // The finally block always removes the proxy, so later tests do not get the swapped
            // date.
            service.set(null, null);
        }
    }

    /** On a first start the location prompt's grant loads the timings and the city at once. */
    @Test
    public void homeLoadsTimingsAndCityWhenLocationIsGrantedAtThePrompt() throws Exception {
        AppHost.locate(30.0444, 31.2357, "Cairo", "Egypt");
        // Both location permissions are denied, so the first start cannot read a position.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity home = (MainActivity) AppHost.launch();
        shadowOf(Looper.getMainLooper()).idle();
        // With no permission, no timings are loaded yet.
        assertEquals("", text(home, R.id.tv_Maghrib_time));
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The permission-result callback is called by hand with a grant, as the system would call
        // it after the prompt.
        home.onRequestPermissionsResult(101, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(AppHost.idleUntil(() -> !text(home, R.id.tv_Maghrib_time).isEmpty()));
        assertTimings(home, 30.0444, 31.2357);
        assertEquals("Cairo", text(home, R.id.city));
    }

    /** Turning location on in the settings dialog loads the timings and the city. */
    @Test
    public void homeLoadsTimingsAndCityWhenLocationIsTurnedOnInTheDialog() throws Exception {
        // The permissions are held but no location is set yet, so the first start has nothing to
        // load.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity home = (MainActivity) AppHost.launch();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", text(home, R.id.tv_Maghrib_time));
        // The location is made available only now, then the settings result is delivered with
        // RESULT_OK.
        AppHost.locate(30.0444, 31.2357, "Cairo", "Egypt");
        home.onActivityResult(100, Activity.RESULT_OK, null);
        assertTrue(AppHost.idleUntil(() -> !text(home, R.id.tv_Maghrib_time).isEmpty()));
        assertTimings(home, 30.0444, 31.2357);
        assertEquals("Cairo", text(home, R.id.city));
    }

    /** When the geocoder finds no address, home still starts, loads the timings and leaves the city empty. */
    @Test
    public void homeStartsWhenTheGeocoderFindsNoAddress() throws Exception {
        AppHost.locate(KARACHI_LAT, KARACHI_LNG, "Karachi", "Pakistan");
        // The geocoder answers with an empty list for this test, so no city name can be found.
        AppHost.GeocoderAnswer.addresses = new ArrayList<>();
        MainActivity home = (MainActivity) AppHost.launch();
        assertTrue(AppHost.idleUntil(() -> !text(home, R.id.tv_Maghrib_time).isEmpty()));
        assertEquals("", text(home, R.id.city));
        // Both re-entry paths run again with the empty geocoder answer. The wait below lets their
        // dialogs close, and the city must still be empty.
        home.onRequestPermissionsResult(101, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
        home.onActivityResult(100, Activity.RESULT_OK, null);
        assertTrue(AppHost.idleUntil(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing)));
        assertEquals("", text(home, R.id.city));
    }

    /** Home asks for coarse and fine location together, also when only coarse is held. */
    @Test
    public void homeAsksForCoarseAndFineLocationTogether() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity home = AppHost.launch();
        assertEquals(Set.of(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION),
                Set.of(shadowOf(home).getLastRequestedPermission().requestedPermissions));
    }

    /** The running clock stops when the home screen is destroyed. */
    @Test
    public void clockStopsWhenHomeIsDestroyed() throws Exception {
        // MainActivity is built directly, and the controller is kept so it can be driven through
        // destroy.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        TextView clock = home.get().findViewById(R.id.tv_time);
        // The clock label is cleared after destroy, so any text that comes back must have been
        // written by a tick after destruction.
        home.pause().stop().destroy();
        clock.setText("");
        // Half a second of wall time passes in 50 ms steps, with the looper idled after each, so
        // any tick still scheduled would run and refill the label.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("", clock.getText().toString());
    }

    /** With the permission but no fix, home starts, asks no timings and leaves the place labels empty. */
    @Test
    public void homeWithoutLocationFixAsksNoTimingsAndLeavesLabelsEmpty() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity home = AppHost.launch();
        // The Hijri date does not depend on location, so it appearing shows the start-up finished.
        assertTrue(AppHost.idleUntil(() -> !text(home, R.id.tv_hijri_day).isEmpty()));
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // No ProgressDialog was shown, which means no timings request was made.
            assertFalse(d instanceof ProgressDialog);
        }
        assertEquals("", text(home, R.id.tv_fajar_time));
        assertEquals("", text(home, R.id.tv_Maghrib_time));
        assertEquals("", text(home, R.id.city));
    }

    /**
     * Queries the server with the same coordinates and school type the app uses. It converts
     * 24-hour times to the app's format; for example "05:12" becomes "05:12 AM" and "18:40"
     * becomes "06:40 PM".
     */
    static void assertTimings(Activity home, double lat, double lng) throws Exception {
        JsonObject t = api("timings?latitude=" + lat + "&longitude=" + lng + "&method=1&school=" + Constants.schoolType)
                .getAsJsonObject("timings");
        DateTimeFormatter shown = DateTimeFormatter.ofPattern("hh:mm a");
        assertEquals(LocalTime.parse(t.get("Fajr").getAsString()).format(shown), text(home, R.id.tv_fajar_time));
        assertEquals(LocalTime.parse(t.get("Maghrib").getAsString()).format(shown), text(home, R.id.tv_Maghrib_time));
    }

    /** The stand-in server's own answer (its "data"), asked directly. */
    static JsonObject api(String query) throws Exception {
        // The query is appended straight to the base URL, so the property's value must end where
        // the endpoint name begins.
        try (InputStreamReader in = new InputStreamReader(new URL(System.getProperty("api.base.url") + query).openStream())) {
            // Only the "data" member is returned, so callers index into it directly.
            return new JsonParser().parse(in).getAsJsonObject().getAsJsonObject("data");
        }
    }

    /**
     * Casting to TextView lets this read the text of any text-showing view by id.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns 0 when the database or table cannot be opened, for example before the copy finishes,
     * so idleUntil keeps polling instead of failing.
     */
    private long rows(String database, String table) {
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath(database).getPath(), null, SQLiteDatabase.OPEN_READONLY)) {
            return DatabaseUtils.queryNumEntries(db, table);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** Runs the drawer's slide the way display frames do (Robolectric draws none). */
    private static void frames(DrawerLayout drawer) {
        // 40 steps of 16 ms give 640 ms of looper time, and each computeScroll advances the
        // drawer's slide.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS);
            drawer.computeScroll();
        }
    }

    /**
     * Triggers the menu item and returns the next started activity's intent, or null if nothing
     * started.
     */
    private Intent pick(NavigationView nav, int item) {
        nav.getMenu().performIdentifierAction(item, 0);
        return shadowOf(app).getNextStartedActivity();
    }

    private ScheduledAlarm seharAlarm() {
        for (ScheduledAlarm alarm : shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            // Alarms set with a listener carry no PendingIntent, so those are skipped. The first
            // alarm whose saved intent targets MyAlarm is returned.
            if (alarm.operation != null && MyAlarm.class.getName().equals(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName())) {
                return alarm;
            }
        }
        return null;
    }
}
