/*
 * Drives each screen under Robolectric as a user would: a test builds the activity through setup,
 * taps views with performClick, moves the main looper's clock forward and then checks the views,
 * Robolectric's shadow media players, vibrator, sensors and location manager, or the hadith
 * database file. Screens that wait on the server are awaited with AppHost.idleUntil. Rows are read
 * through AppHost.row, which idles the looper first so pending layout is done. Some tests set
 * static state first, such as Constants.lat or the fix and permission given by AppHost.locate, and
 * only then start their screen.
 */
package com.fenrotor.calendar.prayertimings.sehroiftartimings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.fenrotor.calendar.prayertimings.sehroiftartimings.AppHost.row;
import static com.fenrotor.calendar.prayertimings.sehroiftartimings.AppHost.text;
import static com.fenrotor.calendar.prayertimings.sehroiftartimings.LaunchAndHomeTest.KARACHI_LAT;
import static com.fenrotor.calendar.prayertimings.sehroiftartimings.LaunchAndHomeTest.KARACHI_LNG;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrotor.calendar.prayertimings.sehroiftartimings.activities.CompassActivity;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.activities.HadithActivity;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.activities.MosqueMapActivity;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.activities.NamesActivity;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.activities.TasbeehCounterActivity;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The 99 names, hadith, tasbeeh, Qibla compass and mosque map screens, started and tapped as a user does. */
@RunWith(RobolectricTestRunner.class)
public class WorshipToolsTest {

    /**
     * Each player the screen creates is recorded in creation order, so players.get(0) is the first
     * recitation, get(1) the tapped name and get(2) the next recitation.
     */
    @Test
    public void namesShowAllImagesReciteWithScrollStopAndPlayATappedName() throws Exception {
        // The clips are told apart by their offset in the packaged assets.
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
        // Every data source reports a length of 600,000 ms and no preparation delay, so a clip
        // runs for 600 seconds of looper time unless stopped.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600_000, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // The listener runs for each new MediaPlayer, which lets the test see players that the
        // screen keeps privately.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        ActivityController<NamesActivity> screen = Robolectric.buildActivity(NamesActivity.class).setup();
        NamesActivity names = screen.get();
        RecyclerView list = names.findViewById(R.id.rv_recycler);
        LinearLayoutManager layout = (LinearLayoutManager) list.getLayoutManager();
        // All 99 names are rows; row 0 must show the drawable name_1.
        assertEquals(99, list.getAdapter().getItemCount());
        assertEquals(R.drawable.name_1, resId(row(list, 0).findViewById(R.id.iv_names)));

        // The first tap on Play starts the full recitation, and the "tap to pause" label turns
        // white.
        names.findViewById(R.id.iv_play).performClick();
        assertEquals(clip(names, "all_names.mp3"), players.get(0).getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        assertEquals(color(names, R.color.white), ((TextView) names.findViewById(R.id.tv_tapto_pause)).getCurrentTextColor());
        // After 26 seconds of playback the list must have scrolled far enough that row 14 or a
        // later one is visible.
        idleFor(26);
        assertTrue(layout.findLastVisibleItemPosition() >= 14);

        // The second tap ends that player for good (state END, not just paused), and the list
        // returns to row 0.
        names.findViewById(R.id.iv_play).performClick();
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
        idleFor(26);
        assertEquals(0, layout.findFirstVisibleItemPosition());
        assertEquals(color(names, R.color.white), ((TextView) names.findViewById(R.id.tv_tapto_play)).getCurrentTextColor());

        // Tapping row 2 plays name3.mp3: rows count from 0 and the clips from 1, just as row 0
        // shows name_1. A new player is created for it, making two in all.
        row(list, 2).performClick();
        assertEquals(2, players.size());
        assertEquals(clip(names, "name3.mp3"), players.get(1).getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(1).getState());

        // Once the clip has ended by itself, the first tap on Play recites again.
        idleFor(601);
        // At 601 seconds the 600-second clip has completed, so this tap starts a third player with
        // the full recitation.
        names.findViewById(R.id.iv_play).performClick();
        assertEquals(3, players.size());
        assertEquals(clip(names, "all_names.mp3"), players.get(2).getDataSource());

        // Ended another way than back (say, by the system), the screen still releases the recitation.
        screen.destroy();
        // Destroying the controller without pressing back must still release the third player.
        assertEquals(ShadowMediaPlayer.State.END, players.get(2).getState());
    }

    /**
     * Clicking chapter 1 highlights it in white and loads its 3 hadith, the first numbered 8.
     */
    @Test
    public void hadithShowsChaptersAndTheirHadithWithBookmarkCopyAndShare() throws Exception {
        ActivityController<HadithActivity> screen = openHadith();
        HadithActivity hadith = screen.get();
        RecyclerView chapters = hadith.findViewById(R.id.rv_recycler);
        RecyclerView details = hadith.findViewById(R.id.rv_details_recycler);
        assertEquals(5, chapters.getAdapter().getItemCount());
        assertEquals("Revelation", text(row(chapters, 0), R.id.tv_chapter));
        assertEquals("Hadith 1", text(row(details, 0), R.id.tv_hadith_number));

        row(chapters, 1).performClick();
        assertEquals(color(hadith, R.color.white), ((TextView) row(chapters, 1).findViewById(R.id.tv_chapter)).getCurrentTextColor());
        assertEquals(3, details.getAdapter().getItemCount());
        View first = row(details, 0);
        assertEquals("Hadith 8", text(first, R.id.tv_hadith_number));
        String arabic = text(first, R.id.tv_arabic);
        String english = text(first, R.id.tv_english);
        // All three texts of that hadith must be present before they are used in the copy and
        // share checks.
        assertFalse(arabic.isEmpty() || english.isEmpty() || text(first, R.id.tv_urdu).isEmpty());

        first.findViewById(R.id.iv_bookmark).performClick();
        // Bookmarking the first hadith of chapter 1 writes "1" to row Id 3 of the database.
        assertEquals("1", bookmark(hadith, 3));
        row(details, 0).findViewById(R.id.tv_copy).performClick();
        ClipboardManager clipboard = hadith.getSystemService(ClipboardManager.class);
        assertEquals(arabic, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        row(details, 0).findViewById(R.id.tv_share).performClick();
        Intent chooser = shadowOf(hadith).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The two-argument getParcelableExtra is the typed overload added in API 33. The share
        // text must begin with the Arabic, a blank line, a space and then the English.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(arabic + "\n\n " + english));

        // Back from sharing, the reload keeps the chosen chapter's hadith.
        RecyclerView.Adapter<?> shown = details.getAdapter();
        // The lifecycle of returning from another app: pause and stop, then restart, start and
        // resume.
        screen.pause().stop().restart().start().resume();
        // The reload replaces the adapter object, so the test waits for an adapter other than the
        // one saved before the restart.
        assertTrue(AppHost.idleUntil(() -> details.getAdapter() != shown));
        assertEquals("Hadith 8", text(row(details, 0), R.id.tv_hadith_number));
    }

    /**
     * Tapping the bead 98 times gives 98 with no vibration. The 99th tap vibrates for 400 ms, and
     * the 100th wraps the count to 0.
     */
    @Test
    public void tasbeehCountsToNinetyNineVibratesThenStartsAgain() {
        TasbeehCounterActivity tasbeeh = Robolectric.buildActivity(TasbeehCounterActivity.class).setup().get();
        ShadowVibrator vibrator = shadowOf(tasbeeh.getSystemService(Vibrator.class));
        View bead = tasbeeh.findViewById(R.id.rel_tasbeeh);
        ProgressBar bar = tasbeeh.findViewById(R.id.progress_bar_99);
        tap(bead, 98);
        assertCount(tasbeeh, bar, 98);
        assertFalse(vibrator.isVibrating());
        tap(bead, 1);
        assertCount(tasbeeh, bar, 99);
        assertTrue(vibrator.isVibrating());
        assertEquals(400, vibrator.getMilliseconds());
        tap(bead, 1);
        assertCount(tasbeeh, bar, 0);
        tap(bead, 1);
        assertCount(tasbeeh, bar, 1);
    }

    /**
     * The compass reads the position from Constants, so Karachi is set before the activity starts.
     */
    @Test
    public void compassShowsTheQiblaAndTurnsTheDialWithTheHeading() {
        Constants.lat = KARACHI_LAT;
        Constants.longi = KARACHI_LNG;
        SensorManager sensors = RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
        Sensor rotation = ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR);
        shadowOf(sensors).addSensor(rotation);
        // The rotation-vector sensor is added first so that the activity finds it when it
        // registers its listener.
        CompassActivity compass = Robolectric.buildActivity(CompassActivity.class).setup().get();
        // Karachi's published Qibla bearing is about 267.7 degrees.
        assertEquals("Qibla: 267.7°", text(compass.getWindow().getDecorView(), R.id.tv_qibla_degree));

        // The device turned a quarter clockwise (heading east): a rotation of -90 degrees about the vertical axis.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(rotation).setValues(new float[]{0, 0, (float) -Math.sin(Math.PI / 4)}).build(), rotation);
        // A rotation vector whose z part is -sin(45 degrees) is a quaternion turning -90 degrees
        // about the vertical axis. The dial must rotate by -90, and the needle by 267.7 - 90 =
        // 177.7, both within half a degree.
        assertEquals(-90, compass.findViewById(R.id.iv_dial).getRotation(), 0.5);
        assertEquals(177.7, compass.findViewById(R.id.iv_needle).getRotation(), 0.5);
    }

    /**
     * The map fragment's view is read as a TextView whose text gives the centre and zoom.
     */
    @Test
    public void mosqueMapCentresOnTheFirstFixOnly() throws Exception {
        AppHost.locate(KARACHI_LAT, KARACHI_LNG, "Karachi", "Pakistan"); // grants location; the map waits for a new fix
        MosqueMapActivity map = Robolectric.buildActivity(MosqueMapActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView view = (TextView) map.getSupportFragmentManager().findFragmentById(R.id.map_view).getView();
        // The first fix after the screen starts is Makkah, so the map centres there at zoom 17.
        // The later Karachi fix must leave the centre unchanged.
        AppHost.locate(21.4225, 39.8262, "Makkah", "Saudi Arabia");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Map centre: 21.42250, 39.82620\nZoom: 17.0", view.getText().toString());
        AppHost.locate(KARACHI_LAT, KARACHI_LNG, "Karachi", "Pakistan");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Map centre: 21.42250, 39.82620\nZoom: 17.0", view.getText().toString());

        // Left before any fix, the screen still ends its location updates.
        ActivityController<MosqueMapActivity> unfixed = Robolectric.buildActivity(MosqueMapActivity.class).setup();
        // A second screen that has had no fix must have a GPS request while it runs.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowLocationManager locations = shadowOf(map.getSystemService(LocationManager.class));
        assertFalse(locations.getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
        unfixed.destroy();
        // For the list to be empty here, neither screen may hold a GPS request once the second one
        // is destroyed.
        assertTrue(locations.getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
    }

    /**
     * Five taps on the 99 target, then switching to 33, shows the 33 bar, hides the 99 bar and
     * resets the count to 0. The same reset applies when switching back after 7 taps.
     */
    @Test
    public void tasbeehCycleAtThirtyThreeAndSwitchingTargetsStartsAfresh() {
        TasbeehCounterActivity tasbeeh = Robolectric.buildActivity(TasbeehCounterActivity.class).setup().get();
        ShadowVibrator vibrator = shadowOf(tasbeeh.getSystemService(Vibrator.class));
        View bead = tasbeeh.findViewById(R.id.rel_tasbeeh);
        TextView select = tasbeeh.findViewById(R.id.tv_select);
        ProgressBar bar33 = tasbeeh.findViewById(R.id.progress_bar_33);
        ProgressBar bar99 = tasbeeh.findViewById(R.id.progress_bar_99);
        tap(bead, 5);
        select.performClick();
        assertEquals("33", select.getText().toString());
        assertEquals(View.VISIBLE, bar33.getVisibility());
        assertEquals(View.GONE, bar99.getVisibility());
        assertCount(tasbeeh, bar33, 0);
        for (int cycle = 0; cycle < 2; cycle++) {
            tap(bead, 32);
            assertCount(tasbeeh, bar33, 32);
            assertFalse(vibrator.isVibrating());
            tap(bead, 1);
            assertCount(tasbeeh, bar33, 33);
            assertTrue(vibrator.isVibrating());
            tap(bead, 1);
            assertCount(tasbeeh, bar33, 0);
            // One second of looper time lets the vibration from the 33rd tap end, so the next
            // cycle's no-vibration check holds.
            idleFor(1);
        }
        tap(bead, 7);
        select.performClick();
        assertEquals("99", select.getText().toString());
        assertEquals(View.VISIBLE, bar99.getVisibility());
        assertEquals(View.GONE, bar33.getVisibility());
        assertCount(tasbeeh, bar99, 0);
        tap(bead, 1);
        assertCount(tasbeeh, bar99, 1);
    }

    /**
     * Three taps on hadith Id 2 toggle it on, off and on. Each tap must both write the database
     * and redraw the star. A screen opened afterwards must show it starred.
     */
    @Test
    public void hadithBookmarkTogglesOnAndOffPersistsAndRedrawsTheStar() throws Exception {
        HadithActivity hadith = openHadith().get();
        RecyclerView details = hadith.findViewById(R.id.rv_details_recycler);
        assertEquals(android.R.drawable.btn_star_big_off, resId(row(details, 1).findViewById(R.id.iv_bookmark)));
        row(details, 1).findViewById(R.id.iv_bookmark).performClick();
        assertEquals("1", bookmark(hadith, 2));
        assertEquals(android.R.drawable.btn_star_big_on, resId(row(details, 1).findViewById(R.id.iv_bookmark)));
        row(details, 1).findViewById(R.id.iv_bookmark).performClick();
        assertEquals("0", bookmark(hadith, 2));
        assertEquals(android.R.drawable.btn_star_big_off, resId(row(details, 1).findViewById(R.id.iv_bookmark)));
        row(details, 1).findViewById(R.id.iv_bookmark).performClick();

        HadithActivity again = openHadith().get();
        assertEquals(android.R.drawable.btn_star_big_on,
                resId(row(again.findViewById(R.id.rv_details_recycler), 1).findViewById(R.id.iv_bookmark)));
    }

    /**
     * Waits until the details list has an adapter with rows. idleUntil gives up after 200 rounds,
     * and this assert then fails the test.
     */
    private static ActivityController<HadithActivity> openHadith() throws InterruptedException {
        ActivityController<HadithActivity> screen = Robolectric.buildActivity(HadithActivity.class).setup();
        RecyclerView details = screen.get().findViewById(R.id.rv_details_recycler);
        assertTrue(AppHost.idleUntil(() -> details.getAdapter() != null && details.getAdapter().getItemCount() > 0));
        return screen;
    }

    /**
     * Reads the Bookmarks column for a hadith Id straight from the app's database file, read-only.
     * The cursor and then the database are closed by try-with-resources. With no matching row,
     * getString throws.
     */
    private static String bookmark(Activity activity, int id) {
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(activity.getDatabasePath("sahihbukhari.db").getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
             Cursor c = db.rawQuery("SELECT Bookmarks FROM sahih_hadith WHERE Id = ?", new String[]{String.valueOf(id)})) {
            c.moveToFirst();
            return c.getString(0);
        }
    }

    /**
     * Builds the same key the file-descriptor transform gives, the asset's offset, so it compares
     * equal to the data source the player received for that clip.
     */
    private static DataSource clip(Activity activity, String name) throws Exception {
        AssetFileDescriptor asset = activity.getAssets().openFd("99_names_audio/" + name);
        return DataSource.toDataSource(asset.getFileDescriptor(), asset.getStartOffset(), asset.getLength());
    }

    private static void tap(View view, int times) {
        for (int i = 0; i < times; i++) {
            view.performClick();
        }
    }

    /**
     * Checks the shown count text and the progress bar's value against the same number.
     */
    private static void assertCount(Activity tasbeeh, ProgressBar bar, int count) {
        assertEquals(String.valueOf(count), text(tasbeeh.getWindow().getDecorView(), R.id.tv_count));
        assertEquals(count, bar.getProgress());
    }

    private static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Gives the resource id the drawable was inflated from, as recorded by Robolectric's shadow.
     */
    private static int resId(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static int color(Activity activity, int id) {
        return ContextCompat.getColor(activity, id);
    }
}
