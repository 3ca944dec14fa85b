/*
 * Posts a dua-of-the-day notification when an alarm broadcast arrives while the app is not
 * running, and does nothing otherwise. onReceive stores the context, creates the notification
 * channel on Android O and later, and then calls showNotification. showNotification reads the
 * chosen dua's Arabic text from the dua database and posts it, with a tap opening
 * AlarmNotification. The notification id and the pending-intent request code are both
 * Constants.Notif_Id, so each new alarm replaces the previous notification.
 */
package com.fenrotor.calendar.prayertimings.sehroiftartimings;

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
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.fenrotor.calendar.prayertimings.sehroiftartimings.activities.AlarmNotification;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.activities.LifecycleHandler;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.helper.DBManager_Dua;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.helper.DuaOfDayHelper;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.model.DuaCategoryDetailsModel;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.utils.Constants;

public class AlarmReceiver extends BroadcastReceiver {

    private static final String CHANNEL_ID = "tss_channel";

    /**
     * Set by each onReceive before showNotification reads it, so it is null until the first
     * broadcast.
     */
    Context context;

    @Override
    public void onReceive(Context context1, Intent intent) {
        this.context = context1;
        // While LifecycleHandler reports the app as running, the broadcast is ignored and no
        // channel or notification is created.
        if (!LifecycleHandler.isAppRunning()) {
            // create our own channel
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O) {
                // The channel must exist before the notification is posted, because from API 26 a
                // notification on an unregistered channel is not shown. Re-creating an existing
                // channel id on every alarm keeps the existing channel.
                createChannel(context1);
            }
            showNotification();
        }
    }
    private void showNotification(){
        // setWordOfDay runs before getWordNo, so the number read is the one just set.
        DuaOfDayHelper.getInstance(context).setWordOfDay();
        int wordNo= DuaOfDayHelper.getInstance(context).getWordNo();
        Log.e("wordn0",""+wordNo);
        DBManager_Dua instance=DBManager_Dua.getInstance(context);
        // The database is opened for this single lookup and closed before the notification is
        // built.
        instance.open();
        DuaCategoryDetailsModel duaCategoryDetailsModel=instance.getDuaBYID(wordNo);
        instance.close();
        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Intent intent = new Intent(context, AlarmNotification.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        // Because FLAG_UPDATE_CURRENT reuses the same request code, a later alarm updates this
        // pending intent instead of adding another. FLAG_ONE_SHOT lets it fire only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, Constants.Notif_Id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT
                        | PendingIntent.FLAG_ONE_SHOT);
        // CHANNEL_ID must match the id registered in createChannel. From API 26 the channel's
        // importance governs the alert, and setSound applies on older versions.
        Notification notification = new NotificationCompat.Builder(context,CHANNEL_ID)
                .setContentTitle(Constants.NotifTitle)
                .setContentText(duaCategoryDetailsModel.getDuaArabic())
                .setSmallIcon(R.mipmap.ic_launcher)
                .setSound(sound)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .build();

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.notify(Constants.Notif_Id, notification);
        }
    }
    private void createChannel(Context context1) {

        NotificationManager mNotificationManager =
                (NotificationManager) context1.getSystemService(Context.NOTIFICATION_SERVICE);

        // The id of the channel.
        String id = CHANNEL_ID;
        // The user-visible name of the channel.
        CharSequence name = "Ramazan Alarm";
        // The user-visible description of the channel.
        String description = "Ramazan Calender Alarm";
        int importance = NotificationManager.IMPORTANCE_DEFAULT;

        NotificationChannel mChannel = new NotificationChannel(id, name, importance);
        // Configure the notification channel.
        mChannel.setDescription(description);
        // Public visibility shows the full dua text on the lock screen.
        mChannel.setLockscreenVisibility(NotificationCompat.VISIBILITY_PUBLIC);

        if (mNotificationManager != null) {
            mNotificationManager.createNotificationChannel(mChannel);
        }
    }

}
