/*
 * Refreshes the dua-of-the-day number on each broadcast, loads that dua from the bundled database
 * and, only while LifecycleHandler reports the app is not running, posts a notification showing
 * its Arabic text that opens AlarmNotification when tapped. onReceive stores the context and the
 * loaded dua in fields that showNotification then reads, so the lookup has to happen before the
 * notification is built. On API 26 and later the "tss_channel" channel is registered first,
 * because the builder posts to that channel id.
 */
package com.fenrotor.calendar.prayertimings.sehroiftartimings.helper;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.fenrotor.calendar.prayertimings.sehroiftartimings.R;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.activities.AlarmNotification;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.activities.LifecycleHandler;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.model.DuaCategoryDetailsModel;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.utils.Constants;

public class AlarmReceiver extends BroadcastReceiver {
    /**
     * Set at the start of each onReceive and read by showNotification.
     */
    Context context;
    /**
     * Dua for the current day number; getDuaBYID leaves it null when no row matches.
     */
    DuaCategoryDetailsModel duaCategoryDetailsModel;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;


        // The dua is loaded on every broadcast, even when no notification is posted below. As at
        // the splash, a day number is picked first when none is saved or its day has passed.
        DuaOfDayHelper.getInstance(context).setWordOfDay();
        // After setWordOfDay this is a number from 1 to 40, not the -1 that marks "none saved".
        int wordno = DuaOfDayHelper.getInstance(context).getWordNo();
        DBManager_Dua dbManager = DBManager_Dua.getInstance(context);
        // The manager is a shared singleton, so its database is opened just for this lookup and
        // closed right after it.
        dbManager.open();
        duaCategoryDetailsModel = dbManager.getDuaBYID(wordno);
        dbManager.close();



        // When the app is running the broadcast only refreshes the dua and posts nothing.
        if (!LifecycleHandler.isAppRunning()) {

            // Channels exist only from API 26; registering the same id again on each broadcast is
            // accepted by the platform.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                createChannel(context);
            }


            //notification
            showNotification();
        }


    }


    /**
     * Needs duaCategoryDetailsModel set by onReceive.
     */
    private void showNotification() {


        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // Creates an explicit intent for an Activity in your app
        Intent resultIntent = new Intent(context, AlarmNotification.class);
        // NEW_TASK is required to start an activity from a receiver's context;
        // EXCLUDE_FROM_RECENTS keeps the launched screen out of the recents list.
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);


        PendingIntent resultPendingIntent;
        // From API 31 a PendingIntent must declare its mutability, so IMMUTABLE is used there;
        // below that, UPDATE_CURRENT refreshes an existing matching PendingIntent, and ONE_SHOT
        // lets each one fire once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            resultPendingIntent = PendingIntent.getActivity(
                    context,
                    Constants.Notif_Id,
                    resultIntent,
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE
            );
        } else {
            resultPendingIntent = PendingIntent.getActivity(
                    context,
                    Constants.Notif_Id,
                    resultIntent,
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT
            );
        }

        // The channel id must match the one createChannel registers; auto-cancel removes the
        // notification once it is tapped.
        Notification mBuilder = new NotificationCompat.Builder(context, "tss_channel")
                .setContentTitle("Dua of the Day")
                .setContentText(duaCategoryDetailsModel.getDuaArabic())
                .setSmallIcon(R.drawable.iconnew)
                .setSound(sound)
                .setAutoCancel(true)
                .setContentIntent(resultPendingIntent)
                .build();


        NotificationManager mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // The notification id identifies the notification, e.g. for NotificationManager.cancel().
        if (mNotificationManager != null) {
            // Posting under a fixed id replaces the previous dua notification instead of adding
            // another one.
            mNotificationManager.notify(Constants.Notif_Id, mBuilder);
        }
    }
    /**
     * Default importance with public lock-screen visibility, so the dua text can be shown on the
     * lock screen.
     */
    private void createChannel(Context ctx) {
        NotificationManager mgr = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationChannel channel = new NotificationChannel("tss_channel", "Ramazan Alarm", NotificationManager.IMPORTANCE_DEFAULT);

        channel.setDescription("Ramazan Calender Alarm");
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);


        if (mgr != null) {
            mgr.createNotificationChannel(channel);
        }

    }
}
