/*
 * Handles a broadcast by showing a short toast, refreshing the dua-of-the-day number and loading
 * that dua into a field, and registering the "tss_channel" channel on API 26 and later when the
 * app is not running. It then calls showNotification whatever the app state. That method builds a
 * one-shot PendingIntent aimed at AlarmNotification, carrying a boolean NOTIFICATION extra and the
 * same request code as AlarmReceiver, and it keeps that intent only in a local variable.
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
import android.os.Build;
import android.widget.Toast;

import com.fenrotor.calendar.prayertimings.sehroiftartimings.activities.AlarmNotification;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.activities.LifecycleHandler;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.model.DuaCategoryDetailsModel;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.utils.Constants;

public class AlarmReceiver2 extends BroadcastReceiver {
    Context context;
    DuaCategoryDetailsModel duaCategoryDetailsModel;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;

        // Shown on every broadcast, including when the app is in the foreground.
        Toast.makeText(context, "hfhgf", Toast.LENGTH_SHORT).show();
        // The refresh and lookup are the same as in AlarmReceiver; a missing row leaves the field
        // null.
        DuaOfDayHelper.getInstance(context).setWordOfDay();
        int wordno = DuaOfDayHelper.getInstance(context).getWordNo();
        DBManager_Dua dbManager = DBManager_Dua.getInstance(context);
        dbManager.open();
        duaCategoryDetailsModel = dbManager.getDuaBYID(wordno);
        dbManager.close();



        // Here only the channel registration depends on the app state; showNotification below runs
        // either way.
        if (!LifecycleHandler.isAppRunning()) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                createChannel(context);
            }



        }

        showNotification();


    }


    private void showNotification() {


        RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // Creates an explicit intent for an Activity in your app
        Intent resultIntent = new Intent(context, AlarmNotification.class);
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        resultIntent.putExtra("NOTIFICATION",true);



        // Starts as null so it stays null if getActivity throws, since the catch below swallows
        // the exception.
        PendingIntent resultPendingIntent=null;
        try {
            // The request code and target match AlarmReceiver's, so the system treats both as the
            // same PendingIntent and UPDATE_CURRENT puts this intent's extra into it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                resultPendingIntent = PendingIntent.getActivity(
                        context,
                        Constants.Notif_Id,
                        resultIntent,
                        PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT |
                                PendingIntent.FLAG_IMMUTABLE
                );
            } else {
                resultPendingIntent = PendingIntent.getActivity(
                        context,
                        Constants.Notif_Id,
                        resultIntent,
                        PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT
                );
            }
        }catch (Exception e){

        }
    }
    /**
     * Uses the same id, name and settings as AlarmReceiver's channel, so both receivers share one
     * channel.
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
