/*
 * Wraps a context so notifications are built on one fixed channel. The constructor registers the
 * channel with the notification manager, and getOreoNotification returns a builder tied to that
 * channel id, which the caller finishes and posts. Creating a channel whose id already exists does
 * not add a second one, so building this wrapper more than once is harmless.
 */
package live.girls.chatrooms.hot.love.dating.livechat.Notifications;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.Uri;
import android.os.Build;

/**
 * Builds notifications on the app's own channel, which Android O and later require.
 */
@TargetApi(Build.VERSION_CODES.O)
public class OreoNotification extends ContextWrapper {

    private static final String CHANNEL_ID = "live.girls.chatrooms.hot.love.dating.livechat";
    private static final String CHANNEL_NAME = "LoveChat";

    public OreoNotification(Context base) {
        super(base);
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
        getManager().createNotificationChannel(channel);
    }

    public NotificationManager getManager() {
        return (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * The icon is a drawable resource id written as a string.
     */
    public Notification.Builder getOreoNotification(String title, String body, PendingIntent pendingIntent, Uri soundUri, String icon) {
        // The icon string is parsed as an int, so a value that is not numeric throws
        // NumberFormatException here. Auto-cancel removes the notification once it is tapped.
        return new Notification.Builder(getApplicationContext(), CHANNEL_ID)
                .setContentIntent(pendingIntent)
                .setContentTitle(title)
                .setContentText(body)
                .setSmallIcon(Integer.parseInt(icon))
                .setSound(soundUri)
                .setAutoCancel(true);
    }
}
