/*
 * Hosts FragmentNamazTiming and FragmentRamzanCalendar in a bare FragmentActivity, with the
 * location fixed to Karachi. The tests check the toast, the alarms and the list those fragments
 * produce against answers fetched through the same API client. setUp pins Karachi in AppHost, in
 * the saved preferences and in the static Constants fields before any fragment runs. tearDown
 * restores the default time zone and locale a test may change. host fills MainActivity's static
 * sunRise and sunSet views before adding a fragment, so these fragments can run outside
 * MainActivity.
 */
package com.fenrotor.calendar.prayertimings.sehroiftartimings;

import static com.fenrotor.calendar.prayertimings.sehroiftartimings.LaunchAndHomeTest.KARACHI_LAT;
import static com.fenrotor.calendar.prayertimings.sehroiftartimings.LaunchAndHomeTest.KARACHI_LNG;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrotor.calendar.prayertimings.sehroiftartimings.activities.MainActivity;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.api.APIClient;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.fragments.FragmentNamazTiming;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.fragments.FragmentRamzanCalendar;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.modelClasses.CalendarTimingModel.CalenderTimingModel;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.utils.Constants;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.utils.SharedPref;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.chrono.HijrahDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoField;
import java.util.Locale;
import java.util.TimeZone;

/** The timing and Ramadan calendar fragments, each hosted in a plain activity. */
@RunWith(RobolectricTestRunner.class)
public class FragmentsTest {
    /**
     * Captured when the test instance is built, before any test changes them, so tearDown can put
     * them back.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private final Locale locale = Locale.getDefault();

    @Before
    public void setUp() throws Exception {
        // The API server is started before anything that may issue a request.
        AppHost.serve();
        AppHost.locate(KARACHI_LAT, KARACHI_LNG, "Karachi", "Pakistan");
        // Coordinates are saved both as preference strings and as the static doubles below, so
        // whichever a fragment reads holds Karachi.
        SharedPref.getInstance().savePref("Lat", String.valueOf(KARACHI_LAT));
        SharedPref.getInstance().savePref("Long", String.valueOf(KARACHI_LNG));
        Constants.lat = KARACHI_LAT;
        Constants.longi = KARACHI_LNG;
    }

    @After
    public void tearDown() {
        // Restoring the zone and locale keeps a change made by one test from altering date
        // formatting in later tests in the same JVM.
        TimeZone.setDefault(zone);
        Locale.setDefault(locale);
    }

    @Test
    public void timingFragmentSaysFajrIsGoneAndARecreatedOneSetsAlarms() throws Exception {
        // The device clock reads 10:00, after Karachi's Fajr and before its Dhuhr.
        AppHost.clockReads(600);
        // With the clock at 10:00, Fajr has already passed, so the first fragment shows the "Fajr
        // Gone" toast.
        FragmentNamazTiming first = new FragmentNamazTiming();
        host(first);
        // idleUntil returns true once the condition holds, so the assertion fails only if the
        // toast never appears.
        assertTrue(AppHost.idleUntil(() -> "Fajr Gone".equals(ShadowToast.getTextOfLatestToast())));

        // A second fragment in a fresh host, so the toggle below is set on a newly created view.
        FragmentNamazTiming again = new FragmentNamazTiming();
        host(again);
        again.getView().findViewById(R.id.toogglerDhuhr).performClick();
        // The click must leave exactly one scheduled alarm, read from the fragment's own context.
        assertEquals(1, shadowOf(again.requireContext().getSystemService(AlarmManager.class)).getScheduledAlarms().size());
    }

    @Test
    public void calendarFragmentListsThisRamadanAndRebindsIt() throws Exception {
        // The API's month names are English whatever the device's language.
        Locale.setDefault(Locale.CHINESE);
        // The adapter is only set once the network answer arrives, hence the wait on a non-null
        // adapter.
        FragmentRamzanCalendar f = new FragmentRamzanCalendar();
        host(f);
        RecyclerView list = f.getView().findViewById(R.id.recycler_view_ramzanCalendar);
        assertTrue(AppHost.idleUntil(() -> list.getAdapter() != null));
        // The Hijri year is taken from the device's current date, the same source the fragment is
        // expected to use.
        String year = String.valueOf(HijrahDate.now().get(ChronoField.YEAR));
        // Fetching the same month through the app's own API client makes the expected count and
        // first date follow whatever the server returns.
        CalenderTimingModel month = APIClient.getClient().callCalenderTimingApi("Karachi", "Pakistan", "1", "9", year).execute().body();
        assertEquals(month.getData().size(), list.getAdapter().getItemCount());
        // The readable date is parsed with the English locale, because the default was set to
        // Chinese and the month names are English. It is then reformatted to the dd-MM-yy form the
        // row shows.
        String first = LocalDate.parse(month.getData().get(0).getDate().getReadable(), DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH))
                .format(DateTimeFormatter.ofPattern("dd-MM-yy"));
        assertEquals(first, AppHost.text(AppHost.row(list, 0), R.id.tv_date));

        // callAsync rebinds the kept list behind its loader, which then goes.
        RecyclerView.Adapter<?> shown = list.getAdapter();
        // callAsync must show a loader and replace the adapter, not reuse the one already shown.
        f.callAsync();
        // The loader is captured right away, before the wait can let it be dismissed.
        Dialog loader = ShadowDialog.getLatestDialog();
        assertTrue(AppHost.idleUntil(() -> !loader.isShowing()));
        // A different adapter instance proves a rebind happened; the same item count proves the
        // list behind it was kept.
        assertNotSame(shown, list.getAdapter());
        assertEquals(month.getData().size(), list.getAdapter().getItemCount());
    }

    /** MainActivity, the fragments' home, shows the sun times in its own views. */
    private static void host(Fragment f) {
        // A plain FragmentActivity is used, so none of MainActivity's own start-up runs.
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MainActivity.sunRise = new TextView(a);
        MainActivity.sunSet = new TextView(a);
        // commitNow attaches the fragment and creates its view synchronously, so getView() is
        // usable as soon as host returns.
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
    }
}
