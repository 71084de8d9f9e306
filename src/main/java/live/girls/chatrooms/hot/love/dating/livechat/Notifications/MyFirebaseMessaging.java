/*
 * Turns incoming push data messages into tapped-to-open system notifications for the signed-in
 * user. onMessageReceived first stores the application context in AppConst.sContext, then drops
 * any message whose "sent" field does not match the current user's id. Matching messages go to one
 * of two builders by platform level; both read user, icon, title and body from the data map. Both
 * pick the extras that tell UserListActivity what to open from keywords in the title, and both
 * post under a time-based id.
 */
package live.girls.chatrooms.hot.love.dating.livechat.Notifications;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import live.girls.chatrooms.hot.love.dating.livechat.AppConst;
import live.girls.chatrooms.hot.love.dating.livechat.User;
import live.girls.chatrooms.hot.love.dating.livechat.UserListActivity;

public class MyFirebaseMessaging extends FirebaseMessagingService {


    public User senderUserObj;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        // The notification intents below are built on this; a message may come with no screen open.
        AppConst.sContext = getApplicationContext();

        // "sent" holds the recipient id; it is compared to the Firebase user id ignoring case, and
        // a signed-out user or a missing field means nothing is shown.
        String sent = remoteMessage.getData().get("sent");
        FirebaseUser mUser = FirebaseAuth.getInstance().getCurrentUser();

        if(mUser != null && sent != null && sent.equalsIgnoreCase(mUser.getUid())){
            // Android 8.0 and later need a notification channel, which the OreoNotification path
            // supplies; older versions use the compat builder.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                sendOreoNotification(remoteMessage);
            }else {
                sendNotification(remoteMessage);
            }
        }

    }
    private void sendOreoNotification(RemoteMessage remoteMessage)
    {
        // Every value comes from the data payload, not the notification payload; title must be
        // present, since the branch checks call toLowerCase on it.
        String user = remoteMessage.getData().get("user");
        String icon = remoteMessage.getData().get("icon");
        String title = remoteMessage.getData().get("title");
        String body = remoteMessage.getData().get("body");

        remoteMessage.getNotification();

        Intent mIntent;
       // Branches are tried in order and the first match wins, all case-insensitive: a title "New
       // Crush Received message" contains "message" and opens the chat with chatUserId, not the
       // friend-request screen. A title matching no keyword falls through to the notifUser extra.
       if(title.toLowerCase().contains("message")) {
           mIntent = new Intent(AppConst.sContext, UserListActivity.class);
           mIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                   Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
           mIntent.putExtra("chatUserId",user);
       } else if(title.toLowerCase().contains("Crush Received".toLowerCase())){
           mIntent = new Intent(AppConst.sContext, UserListActivity.class);
           mIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                   Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
           mIntent.putExtra("openFriendRequest",true);
       } else if(title.toLowerCase().contains("Crush Accepted".toLowerCase())){
           mIntent = new Intent(AppConst.sContext, UserListActivity.class);
           mIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                   Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
           mIntent.putExtra("requestAccepted",user);
       } else if(title.toLowerCase().contains("Visitor".toLowerCase())) {
           mIntent = new Intent(AppConst.sContext, UserListActivity.class);
           mIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                   Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
           mIntent.putExtra("openVisitor",true);
       }else {
           mIntent = new Intent(AppConst.sContext, UserListActivity.class);
           mIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                   Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
           mIntent.putExtra("notifUser",user);

       }

        // The current time cut to an int gives each message its own notification instead of
        // replacing the last, and, as the request code, its own PendingIntent that fires once;
        // two in the same millisecond would share both.
        int mNotificationId = (int) System.currentTimeMillis();
        PendingIntent pendingIntent = PendingIntent.getActivity(this, mNotificationId /* Request code */, mIntent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

        // The device's default notification sound is attached to every notification.
        Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // Channel, builder and manager come from OreoNotification, which gets title, body, intent,
        // sound and the raw icon string unchanged.
        OreoNotification oreoNotification = new OreoNotification(MyFirebaseMessaging.this);
        Notification.Builder builder = oreoNotification.getOreoNotification(title,body, pendingIntent,
                defaultSoundUri, icon);

        // Posting under the same id as the PendingIntent request code ties the tap action to this
        // notification.
        oreoNotification.getManager().notify(mNotificationId,builder.build());

    }

    /**
     * Builds the notification for versions below Android 8.0 with the same title keyword dispatch
     * as sendOreoNotification. Two flag sets differ there: the friend-request branch sets no
     * FLAG_ACTIVITY_NEW_TASK, and the fallback sets only that flag.
     */
    private void sendNotification(RemoteMessage remoteMessage)
    {
        String user = remoteMessage.getData().get("user");
        String icon = remoteMessage.getData().get("icon");
        String title = remoteMessage.getData().get("title");
        String body = remoteMessage.getData().get("body");

        remoteMessage.getNotification();

        Intent mIntent;
        if(title.toLowerCase().contains("message")) {
            mIntent = new Intent(AppConst.sContext, UserListActivity.class);
            mIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                    Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mIntent.putExtra("chatUserId", user);


        }else if(title.toLowerCase().contains("Crush Received".toLowerCase())){
            mIntent = new Intent(AppConst.sContext, UserListActivity.class);
            mIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mIntent.putExtra("openFriendRequest",true);
        } else if(title.toLowerCase().contains("Crush Accepted".toLowerCase())){
            mIntent = new Intent(AppConst.sContext, UserListActivity.class);
            mIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                    Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mIntent.putExtra("requestAccepted",user);
        } else if(title.toLowerCase().contains("Visitor".toLowerCase())) {
            mIntent = new Intent(AppConst.sContext, UserListActivity.class);
            mIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                    Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mIntent.putExtra("openVisitor",true);
        }else{
            mIntent = new Intent(AppConst.sContext, UserListActivity.class);
            mIntent.putExtra("notifUser",user);
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        // Same time-based id as the Oreo path: it serves as both notification id and request code.
        int mNotificationId = (int) System.currentTimeMillis();
        PendingIntent pendingIntent = PendingIntent.getActivity(this, mNotificationId /* Request code */, mIntent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

        Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // icon must be a decimal integer string used as a drawable resource id; any other text
        // makes parseInt throw NumberFormatException and no notification is posted. Auto-cancel
        // removes the notification once it is tapped.
        NotificationCompat.Builder noBuilder = new NotificationCompat.Builder(MyFirebaseMessaging.this)
                .setSmallIcon(Integer.parseInt(icon))
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        // Posting with the time-based id keeps earlier notifications instead of replacing them.
        NotificationManager notificationManager = (NotificationManager) getSystemService( Context.NOTIFICATION_SERVICE);

        notificationManager.notify(mNotificationId, noBuilder.build());

    }
}
