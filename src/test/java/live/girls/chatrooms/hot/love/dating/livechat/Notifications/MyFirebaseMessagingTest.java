/*
 * Feeds data messages straight into the MyFirebaseMessaging service under Robolectric and inspects
 * what it posts to the notification manager. Setup signs in anonymously so that each message can
 * be addressed to the current user id through the sent key. The tests cover how fields map onto
 * the notification, dropping messages meant for others or received while signed out, the extra
 * chosen by title, separate pending intents, and a Retrofit send to the local stub server.
 */
package live.girls.chatrooms.hot.love.dating.livechat.Notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import live.girls.chatrooms.hot.love.dating.livechat.AppConst;
import live.girls.chatrooms.hot.love.dating.livechat.R;
import live.girls.chatrooms.hot.love.dating.livechat.UserListActivity;
import local.StubServer;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    private String uid;

    @Before
    public void signIn() {
        // The static sContext is cleared so each test starts without a context left by an earlier
        // test.
        AppConst.sContext = null;
        FirebaseAuth.getInstance().signInAnonymously();
        uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
    }

    /** Hands a data message to the service as the push host does; returns what it posted. */
    private Notification receive(String title, String sent) {
        // Earlier notifications are cancelled first, so posted.get(0) is the one from this message
        // and null means nothing was posted.
        notifications.cancelAll();
        Map<String, String> data = new HashMap<>();
        data.put("user", "u-7");
        // The icon travels as the decimal text of a drawable id, which is the form
        // OreoNotification parses back to an int.
        data.put("icon", String.valueOf(R.drawable.user_default));
        data.put("title", title);
        data.put("body", "Hi there");
        data.put("sent", sent);
        // setupService creates and starts the service, so onMessageReceived runs as it would on a
        // real delivery.
        Robolectric.setupService(MyFirebaseMessaging.class).onMessageReceived(new RemoteMessage(data));
        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        return posted.isEmpty() ? null : posted.get(0);
    }

    private static Intent opens(Notification notification) {
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void aMessageForTheSignedInUserBecomesANotificationThatOpensTheProfiles() {
        Notification notification = receive("New message", uid);

        assertEquals("New message", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Hi there", notification.extras.getString(Notification.EXTRA_TEXT));
        // The auto-cancel flag must be set, so that tapping the notification removes it.
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        assertEquals(UserListActivity.class.getName(), opens(notification).getComponent().getClassName());
        assertEquals("u-7", opens(notification).getStringExtra("chatUserId"));
    }

    @Test
    public void messagesForAnotherUserOrWhileSignedOutAreDropped() {
        assertNull(receive("New message", "someone-else"));
        FirebaseAuth.getInstance().signOut();
        assertNull(receive("New message", uid));
    }

    @Test
    public void theTitleSelectsTheExtra() {
        assertTrue(opens(receive("Crush Received", uid)).getBooleanExtra("openFriendRequest", false));
        assertEquals("u-7", opens(receive("Crush Accepted", uid)).getStringExtra("requestAccepted"));
        assertTrue(opens(receive("New Visitor", uid)).getBooleanExtra("openVisitor", false));
        // Any other title falls through to the notifUser extra, which carries the sender id.
        assertEquals("u-7", opens(receive("Hello", uid)).getStringExtra("notifUser"));
    }

    @Test
    public void eachNotificationOpensItsOwnTarget() throws Exception {
        PendingIntent older = receive("New message", uid).contentIntent;
        // The two-millisecond pause separates the two receipts in time. Both pending intents must
        // then still deliver their own extras, rather than one replacing the other.
        Thread.sleep(2);
        PendingIntent newer = receive("Hello", uid).contentIntent;

        older.send();
        assertEquals("u-7", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("chatUserId"));
        newer.send();
        assertEquals("u-7", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("notifUser"));
    }

    @Test
    public void sendPostsTheSenderAndReadsSuccess() throws Exception {
        String endpoint = context.getString(R.string.agent_url);
        StubServer.start(Uri.parse(endpoint).getPort());
        APIService api = new Retrofit.Builder().baseUrl(endpoint)
                .addConverterFactory(GsonConverterFactory.create()).build().create(APIService.class);

        // The last Data field is the recipient uid, sent under the key sent, and device-token is
        // the to address. The stub reports success as 1.
        Sender sender = new Sender(new Data("u-7", "1", "New message", "Hi there", uid), "device-token");
        assertEquals(1, api.sendNotification(sender).execute().body().success);
    }
}
