package com.fenrotor.calendar.prayertimings.sehroiftartimings.Notification;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.fenrotor.calendar.prayertimings.sehroiftartimings.R;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.utils.Constants;

/**
 * Posts the Sehar or prayer alarm notification. The Sehar alarm sends its title in the "Name"
 * extra; the prayer alarms send no extra and get the prayer-time title.
 */
public class MyAlarm extends BroadcastReceiver {
    private static final int ALARM_NOTIF_ID = 200;

    @Override
    public void onReceive(Context context, Intent intent) {
        String title = intent.getStringExtra("Name");
        if (title == null) {
            title = "Prayer Time";
        }
        // Creating an existing channel again changes nothing, so this is safe on every alarm.
        Constants.setNotification(context);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, Constants.ALARM_CHANNEL_ID)
                .setContentTitle(title)
                .setContentText(context.getString(R.string.app_name))
                .setSmallIcon(R.drawable.iconnew)
                .setAutoCancel(true);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.notify(ALARM_NOTIF_ID, builder.build());
        }
    }
}
