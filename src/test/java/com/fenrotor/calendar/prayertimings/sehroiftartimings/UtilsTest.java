/*
 * Checks small screens and static helpers that other screens depend on: the About and Qibla
 * layouts, the time, date and JSON helpers in Constant, the connectivity checks, and the date
 * rules in Constants.checkIsAfterDate and CalendarAdopter. Each test builds its inputs around the
 * current date, so the expected results hold on any day the tests run.
 */
package com.fenrotor.calendar.prayertimings.sehroiftartimings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.net.ConnectivityManager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrotor.calendar.prayertimings.sehroiftartimings.activities.AboutActivity;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.activities.QiblaActivity;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.adapters.CalendarAdopter;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.modelClasses.CalendarModel;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.utils.Constant;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

/** About, the Qibla screen, the utility calls, and the date rules the calendar and dua of the day use. */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aboutShowsNameAndVersion() {
        Activity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // Both texts are exact, so a change to the app name or version string fails here.
        assertEquals("Sehr o Iftar Timings", ((TextView) about.findViewById(R.id.tv_app_name)).getText().toString());
        assertEquals("Version 1.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
    }

    @Test
    public void qiblaScreenOpensItsLayout() {
        Activity qibla = Robolectric.buildActivity(QiblaActivity.class).setup().get();
        // The first child of the content frame is the inflated layout root, and its first child is
        // expected to be the title TextView.
        ViewGroup root = (ViewGroup) ((ViewGroup) qibla.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Qibla", ((TextView) root.getChildAt(0)).getText().toString());
    }

    /** A Gson payload with a date in the utilities' "M/d/yy hh:mm a" form. */
    static class Stamp {
        /**
         * This field is package-private with no accessors, so the JSON helpers must read and write
         * fields directly.
         */
        Date at;
    }

    @Test
    public void utilityCallsGiveWhatTheyPromise() {
        // 90061 seconds is 25 h 1 min 1 s; TimeConvert takes seconds and shows the hour as 1.
        assertEquals("1:01:01", Constant.TimeConvert(90061));
        // time takes milliseconds and keeps all 25 hours without wrapping.
        assertEquals("25:01:01", Constant.time(90061000L));
        // GregorianCalendar months start at 0, so 2 is the third month; the hour and minute are in
        // 24-hour form.
        long march1 = new GregorianCalendar(2025, 2, 1, 17, 7).getTimeInMillis();
        assertEquals("01-03-2025 17:07", Constant.getDate(march1, "dd-MM-yyyy HH:mm"));

        // The string is in the "M/d/yy hh:mm a" form and must parse to the same instant as march1
        // in the default zone.
        Stamp stamp = Constant.fromJSON("{\"at\":\"3/1/25 05:07 PM\"}", Stamp.class);
        assertEquals(march1, stamp.at.getTime());
        // Writing the value back must give the same string, so parsing and formatting share one
        // pattern.
        assertEquals("{\"at\":\"3/1/25 05:07 PM\"}", Constant.toJSON(stamp));

        // Both checks agree: true with the default network, and false once the active network is
        // null.
        assertTrue(Constant.isNetworkConnected(app) && Constant.isConnected(app));
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertFalse(Constant.isNetworkConnected(app) || Constant.isConnected(app));
    }

    @Test
    public void checkIsAfterDateIsTrueOnlyOnceTheDayHasPassed() {
        // Saved dates use "dd-MM-yyyy"; only a day strictly before today counts as passed.
        DateTimeFormatter f = DateTimeFormatter.ofPattern("dd-MM-yyyy");
        LocalDate today = LocalDate.now();
        assertTrue(Constants.checkIsAfterDate(today.minusDays(1).format(f)));
        assertFalse(Constants.checkIsAfterDate(today.format(f)));
        assertFalse(Constants.checkIsAfterDate(today.plusDays(1).format(f)));
        assertTrue(Constants.checkIsAfterDate("not a date")); // an unreadable saved date counts as passed
    }

    @Test
    public void calendarFindsTodaysRowByItsDate() {
        // Calendar rows use the two-digit year form "dd-MM-yy", the same form the Ramadan calendar
        // shows.
        DateTimeFormatter f = DateTimeFormatter.ofPattern("dd-MM-yy");
        String yesterday = LocalDate.now().minusDays(1).format(f), today = LocalDate.now().format(f);
        List<CalendarModel> rows = new ArrayList<>(List.of(new CalendarModel("1", yesterday, yesterday, "05:10", "18:20"),
                new CalendarModel("2", today, today, "05:09", "18:21")));
        // Today's row is at index 1 in the two-row list.
        assertEquals(1, new CalendarAdopter(app, new ArrayList<>(rows)).getCurrentDatePosition());
        // With only yesterday's row, no row matches, and the position is -1.
        assertEquals(-1, new CalendarAdopter(app, new ArrayList<>(rows.subList(0, 1))).getCurrentDatePosition());
    }
}
