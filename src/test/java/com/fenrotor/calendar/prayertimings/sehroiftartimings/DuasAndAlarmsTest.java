/*
 * Drives the dua screens, the daily dua alarm, the dua receiver and the prayer alarm receiver
 * under Robolectric. It checks what they show against rows read straight from the copied SQLite
 * database and against the notifications they post. Tests that build a database manager first
 * clear its static field by reflection, so each one starts from a new instance. Broadcasts and
 * pending intents only run once the main looper is idled, so every send is followed by an idle
 * before notifications are read. All tests read one NotificationManager shadow, and latestTitle
 * takes the title at index 0 of its list.
 */
package com.fenrotor.calendar.prayertimings.sehroiftartimings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.fenrotor.calendar.prayertimings.sehroiftartimings.AppHost.text;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrotor.calendar.prayertimings.sehroiftartimings.Notification.MyAlarm;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.activities.AlarmNotification;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.activities.DuasActivity;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.activities.QiblaActivity;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.activities.SelectDuaActivity;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.helper.AlarmReceiver;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.helper.DBManager_Dua;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.helper.DuaOfDayHelper;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.managers.DBManager;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

import java.lang.reflect.Field;
import java.time.Instant;
import java.time.ZoneId;

/** Duas, the dua of the day, the prayer alarm, and the dua receiver's silence while the app runs. */
@RunWith(RobolectricTestRunner.class)
public class DuasAndAlarmsTest {
    /**
     * Robolectric gives each test its own application, so preferences and files written here start
     * empty in the next test.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every check on posted notifications goes through this one shadow of the system
     * NotificationManager.
     */
    private final ShadowNotificationManager notifications = shadowOf(app.getSystemService(NotificationManager.class));

    /**
     * Checks that the category list and the first category's duas match the database. It then
     * clicks the first row and builds DuasActivity from the intent that click started, so the
     * category name travels through that intent.
     */
    @Test
    public void duaCategoriesOpenTheirDuas() throws Exception {
        // A new process has no open manager; the splash then copies the bundled database.
        Field manager = DBManager.class.getDeclaredField("manager");
        // setAccessible lets the reflective write below work whatever access the field declares.
        manager.setAccessible(true);
        // A static field takes null as its target object, and null is also the value written,
        // which drops any manager an earlier test opened.
        manager.set(null, null);
        // The database must be copied before SelectDuaActivity opens it; otherwise the counts
        // below would be compared against a missing file.
        new DBManager(app).createDataBase();
        DBManager.getInstance(app).close(); // a closed manager opens again at the next getInstance
        Activity select = Robolectric.buildActivity(SelectDuaActivity.class).setup().get();
        RecyclerView list = select.findViewById(R.id.rc_duaCatagories);
        // Opened read-only and separately from the app's manager, so the expected rows come from
        // the file itself and not from the code under test.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("MasnoonDuasUrduEnglishArabic.sqlite").getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
        Cursor category = db.rawQuery("SELECT Category, DuaIds FROM dua_category", null);
        // One list item per dua_category row; for example 12 rows must give an adapter count of
        // 12.
        assertEquals(category.getCount(), list.getAdapter().getItemCount());
        assertTrue(category.moveToFirst());
        // setup() has already laid out the RecyclerView, so child 0 is the bound view for the
        // first row.
        View row = list.getChildAt(0);
        assertEquals(category.getString(0), text(row, R.id.tv_category));

        row.performClick();
        Intent next = shadowOf(select).getNextStartedActivity();
        Activity duas = Robolectric.buildActivity(DuasActivity.class, next).setup().get();
        assertEquals(category.getString(0), text(duas.getWindow().getDecorView(), R.id.tv_category_name));
        // DuaIds holds a comma-separated list. A value such as "4,9,15" splits into 3 ids, so
        // ll_duas must show 3 children, in that order.
        String[] ids = category.getString(1).split(",");
        ViewGroup shown = duas.findViewById(R.id.ll_duas);
        assertEquals(ids.length, shown.getChildCount());
        // trim() strips spaces that follow a comma, so a list like "4, 9" still queries ID "9".
        Cursor first = db.rawQuery("SELECT Title, DuaEnglish FROM dua_details WHERE ID = ?", new String[]{ids[0].trim()});
        assertTrue(first.moveToFirst());
        assertEquals(first.getString(0), text(shown.getChildAt(0), R.id.tv_dua_title));
        assertEquals(first.getString(1), text(shown.getChildAt(0), R.id.tv_dua_english));
        first.close();
        category.close();
        // Both cursors are closed before the database that owns them.
        db.close();
    }

    /**
     * Follows the daily dua from scheduling, through the fired alarm and the posted notification,
     * to the screen its tap opens, and requires the same text at each step.
     */
    @Test
    public void dailyDuaAlarmPostsTheDuaThatItsNotificationOpens() throws Exception {
        // Saves a dua of the day first, so the receiver has a number to post when the alarm fires.
        DuaOfDayHelper.getInstance(app).setWordOfDay(); // as the splash does
        Constants.setAlarmEveryDay(app);
        // Only one alarm is set in this test, so the next scheduled alarm is the daily dua alarm.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        // The trigger time is converted in the device's default zone, so the alarm must fall in
        // the 09:00 hour of local time.
        assertEquals(9, Instant.ofEpochMilli(alarm.triggerAtTime).atZone(ZoneId.systemDefault()).getHour());

        // send() delivers the alarm's PendingIntent exactly as AlarmManager would when it fires.
        alarm.operation.send();
        // The broadcast runs on the main looper and only posts its notification after this idle.
        shadowOf(Looper.getMainLooper()).idle();
        Notification posted = notifications.getNotification(Constants.Notif_Id);
        assertEquals("Dua of the Day", posted.extras.getString(Notification.EXTRA_TITLE));
        String dua = posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
        assertFalse(dua.isEmpty());

        // The content intent's saved Intent is what a tap would launch, so AlarmNotification is
        // built from exactly that.
        Intent open = shadowOf(posted.contentIntent).getSavedIntent();
        Activity shown = Robolectric.buildActivity(AlarmNotification.class, open).setup().get();
        // The Arabic text on the opened screen must equal the notification body, so the two cannot
        // show different duas.
        assertEquals(dua, text(shown.getWindow().getDecorView(), R.id.tv_dua_arabic));
    }

    /** With no dua number saved yet, the receiver picks one and still posts the dua. */
    @Test
    public void duaReceiverPostsADuaWhenNoNumberIsSaved() {
        // An explicit Intent aimed at AlarmReceiver, sent while no activity is running and no dua
        // has been chosen.
        app.sendBroadcast(new Intent(app, AlarmReceiver.class));
        shadowOf(Looper.getMainLooper()).idle();
        // The notification is looked up under Constants.Notif_Id, the same id the daily alarm test
        // reads, so both paths post under one id.
        assertFalse(notifications.getNotification(Constants.Notif_Id).extras.getCharSequence(Notification.EXTRA_TEXT).toString().isEmpty());
    }

    /**
     * The dua manager is a static singleton; clearing its field makes getInstance build a new one
     * against this test's application.
     */
    @Test
    public void duaManagerCopiesTheBundledDatabase() throws Exception {
        Field instance = DBManager_Dua.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        DBManager_Dua dua = DBManager_Dua.getInstance(app);
        // createDataBase runs before open, so open finds the copied file rather than creating an
        // empty one.
        dua.createDataBase();
        dua.open();
        // getDuaBYID takes an int but getID returns text, so row 1 must come back as "1".
        assertEquals("1", dua.getDuaBYID(1).getID());
        dua.close();
    }

    @Test
    public void prayerAlarmNotificationNamesTheAlarm() {
        // The "Name" extra becomes the notification title.
        app.sendBroadcast(new Intent(app, MyAlarm.class).putExtra("Name", "Saher Time"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Saher Time", latestTitle());
        app.sendBroadcast(new Intent(app, MyAlarm.class)); // the prayer switches' alarms carry no name
        shadowOf(Looper.getMainLooper()).idle();
        // With no extra, the receiver falls back to the title "Prayer Time". The check reads index
        // 0, so this test expects the second post to be listed there.
        assertEquals("Prayer Time", latestTitle());
    }

    /**
     * A receiver that fires while an activity is in the foreground must post nothing; once that
     * activity is paused and stopped, the same broadcast posts exactly one notification.
     */
    @Test
    public void duaReceiverStaysSilentWhileTheAppRuns() throws Exception {
        DuaOfDayHelper.getInstance(app).setWordOfDay();
        // The controller is kept so the same QiblaActivity can be paused and stopped later.
        // setup() leaves it resumed, which counts as the app running.
        ActivityController<QiblaActivity> screen = Robolectric.buildActivity(QiblaActivity.class).setup();
        app.sendBroadcast(new Intent(app, AlarmReceiver.class));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, notifications.size());

        screen.pause().stop();
        app.sendBroadcast(new Intent(app, AlarmReceiver.class));
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one notification, so the first, silent broadcast left nothing queued behind it.
        assertEquals(1, notifications.size());
    }

    /**
     * Returns the title of whichever notification the shadow lists first.
     */
    private String latestTitle() {
        return notifications.getAllNotifications().get(0).extras.getString(Notification.EXTRA_TITLE);
    }
}
