/*
 * Checks the settings screen and the city picker against the shared preferences and the cities
 * database. Settings toggles write flags, the school dialog changes Constants.schoolType at once
 * but stores "School" only on OK, and the city row starts SelectCity. In SelectCity, text typed in
 * the search box filters the list, and a tapped row stores "location", coordinates and an update
 * flag, which settings and the home screen then read. Each test starts from
 * LaunchAndHomeTest.reset and a freshly created cities database.
 */
package com.fenrotor.calendar.prayertimings.sehroiftartimings;

import static com.fenrotor.calendar.prayertimings.sehroiftartimings.LaunchAndHomeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrotor.calendar.prayertimings.sehroiftartimings.activities.MainActivity;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.activities.SelectCity;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.activities.SettingActivity;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.managers.DBManagerCities;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.modelClasses.Cities_InfoModel;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.utils.Constants;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.utils.SharedPref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Settings and Select city, and the city search's rules. */
@RunWith(RobolectricTestRunner.class)
public class SettingsAndCityTest {

    /**
     * The shared preference instance is read directly to check what each screen stored.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPref pref = SharedPref.getInstance();

    @Before
    public void setUp() throws Exception {
        // reset clears state left in statics and preferences by earlier tests, and createDataBase
        // makes the cities database before any screen queries it.
        LaunchAndHomeTest.reset();
        new DBManagerCities(app).createDataBase();
    }

    @Test
    public void settingsSwitchSchoolCityAndPrivacy() {
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        View seharSwitch = settings.findViewById(R.id.toogglerSeharAlarm);
        seharSwitch.performClick();
        // The label follows the switch, and the "Sehar_Flage" preference is checked with the
        // opposite default, so a missing key would fail.
        assertEquals("ON", text(settings, R.id.tv_sehar_Alarm_time));
        assertTrue(pref.getBooleanPref("Sehar_Flage", false));
        seharSwitch.performClick();
        assertEquals("OFF", text(settings, R.id.tv_sehar_Alarm_time));
        assertFalse(pref.getBooleanPref("Sehar_Flage", true));

        settings.findViewById(R.id.schoolClick).performClick();
        Dialog school = ShadowDialog.getLatestDialog();
        school.findViewById(R.id.hanfii).performClick();
        assertEquals("HANFI", text(settings, R.id.tv_school_type_selected));
        // A tap in the dialog sets Constants.schoolType at once, 1 for Hanafi and 0 for Shafi.
        assertEquals(1, Constants.schoolType);
        school.findViewById(R.id.shafi).performClick();
        assertEquals("SHAFI", text(settings, R.id.tv_school_type_selected));
        assertEquals(0, Constants.schoolType);
        // Until OK is pressed nothing is stored, so "School" still reads the -1 default.
        assertEquals(-1, pref.getIntPref("School", -1));
        school.findViewById(R.id.hanfii).performClick();
        school.findViewById(R.id.dialog_ok).performClick();
        assertFalse(school.isShowing());
        assertEquals(1, pref.getIntPref("School", -1));
        // A fresh settings screen shows the stored school, which shows the label is loaded from
        // preferences.
        Activity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("HANFI", text(again, R.id.tv_school_type_selected));
        again.findViewById(R.id.schoolClick).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick(); // OK with no tap keeps the stored school
        assertEquals(1, pref.getIntPref("School", -1));

        // Earlier started activities are cleared so that the next one read is the one started by
        // the city tap.
        shadowOf(app).clearNextStartedActivities();
        settings.findViewById(R.id.cityClick).performClick();
        assertEquals(SelectCity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        settings.findViewById(R.id.clickPrivacy).performClick();
        Intent privacy = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        // The URL is trimmed before comparing, which allows for leading or trailing spaces in the
        // app's string.
        assertEquals("https://policy.example/privacy.html", privacy.getDataString().trim());
    }

    @Test
    public void selectCityListsSearchesAndSavesTheLocationSettingsAndHomeUse() throws Exception {
        DBManagerCities.getInstance(app).close(); // a closed manager opens again at the next getInstance
        Activity select = Robolectric.buildActivity(SelectCity.class).setup().get();
        RecyclerView list = select.findViewById(R.id.main_recycler);
        // The row count is checked against the cities_info table opened read-only and straight
        // from disk, so every row in the table is listed.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("muslim_up.sqlite").getPath(), null, SQLiteDatabase.OPEN_READONLY)) {
            assertEquals(DatabaseUtils.queryNumEntries(db, "cities_info"), list.getAdapter().getItemCount());
        }
        ((EditText) select.findViewById(R.id.tv_textinput)).setText("Lah");
        assertEquals(1, list.getAdapter().getItemCount());
        row(list, 0).performClick();
        // Picking a city finishes the picker and stores "City/Country" as the location, together
        // with the isLocUpDated flag.
        assertTrue(select.isFinishing());
        assertEquals("Lahore/Pakistan", pref.getStringPref("location", null));
        assertTrue(pref.getBooleanPref("isLocUpDated", false));

        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("Lahore/Pakistan", text(settings, R.id.tv_city_selected));
        Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home screen fills the Maghrib time only after an asynchronous fetch, so the looper
        // is idled until the text appears.
        assertTrue(AppHost.idleUntil(() -> !text(home, R.id.tv_Maghrib_time).isEmpty()));
        // Lahore's coordinates are passed so that the home timings are checked for the picked city
        // rather than the previous one.
        LaunchAndHomeTest.assertTimings(home, 31.5204, 74.3587);
    }

    /** The search ignores case, a miss shows no rows, and an emptied box shows the full list that taps then index. */
    @Test
    public void citySearchIgnoresCaseShowsNoRowsForAMissAndEmptyBoxTapsTheFullList() {
        Activity select = Robolectric.buildActivity(SelectCity.class).setup().get();
        RecyclerView list = select.findViewById(R.id.main_recycler);
        EditText box = select.findViewById(R.id.tv_textinput);
        int all = list.getAdapter().getItemCount();
        // The expected count is worked out from the in-memory list with both sides lower-cased,
        // matching a case-insensitive prefix search.
        long lahOrLag = Constants.cities_infoModels.stream().filter(c -> c.getCity().toLowerCase().startsWith("la")).count();

        box.setText("la");
        // Typing lower-case "la" must still return the cities whose names start with "La", in the
        // same number as counted above.
        assertEquals(lahOrLag, list.getAdapter().getItemCount());
        for (int i = 0; i < lahOrLag; i++) {
            assertTrue(((TextView) row(list, i).findViewById(R.id.tv_city)).getText().toString().startsWith("La"));
        }
        box.setText("zzz");
        assertEquals(0, list.getAdapter().getItemCount());
        // Clearing the box brings back the full count.
        box.setText("");
        assertEquals(all, list.getAdapter().getItemCount());

        // After the filter is cleared, position 3 must map to entry 3 of
        // Constants.cities_infoModels rather than an index in an old filtered list.
        row(list, 3).performClick();
        Cities_InfoModel city = Constants.cities_infoModels.get(3);
        assertEquals(city.getCity() + "/" + city.getCountry(), pref.getStringPref("location", null));
        // Coordinates are compared as doubles within 1e-9, so formatting differences in the stored
        // "lat" string do not matter.
        assertEquals(Double.parseDouble(city.getLatitude()), Double.parseDouble(pref.getStringPref("lat", null)), 1e-9);
    }

    /** Lays the list out as a screen would and returns the row at that position. */
    private static View row(RecyclerView list, int position) {
        // A detached RecyclerView has no child views until it is measured and laid out; a fixed
        // 480 by 800 size makes the first rows exist, so findViewHolderForAdapterPosition does not
        // return null for them.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
