package com.renrotor.dnschanger.util;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

/**
 * Builds the notification of a foreground service: fill in the public fields, the intents and the
 * action, then call {@link #make()}.
 */
public class NotificationHelper {
    private static final String CHANNEL_ID = "dns_service_channel";
    /** Id for the next notification; Android refuses 0 for a foreground service. */
    public static int notify_id = 1;
    public String notificationTitle;
    public String notificationText;
    public int notification_icon;
    private final Context context;
    private PendingIntent mainPendingIntent;
    private NotificationCompat.Action action;

    public NotificationHelper(Context context) {
        this.context = context;
    }

    public void setMainPendingIntent(PendingIntent pendingIntent) {
        this.mainPendingIntent = pendingIntent;
    }

    public void setAction(int icon, String title, PendingIntent pendingIntent) {
        this.action = new NotificationCompat.Action(icon, title, pendingIntent);
    }

    public Notification make() {
        // the channel is only created where the API has channels (26 and up)
        NotificationManagerCompat.from(context).createNotificationChannel(
                new NotificationChannelCompat.Builder(CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_LOW)
                        .setName(notificationTitle)
                        .build());
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setContentTitle(notificationTitle)
                .setContentText(notificationText)
                .setSmallIcon(notification_icon)
                .setContentIntent(mainPendingIntent)
                .setOngoing(true);
        if (action != null) builder.addAction(action);
        return builder.build();
    }
}
