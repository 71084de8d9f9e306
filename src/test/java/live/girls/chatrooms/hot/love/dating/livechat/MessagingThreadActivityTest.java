/*
 * Tests the chat screen against a local stub agent. Setup starts the stub on the port taken from
 * the agent_url resource, turns the heart limit off, and opens the screen with a bot named Bea
 * whose picture is a bundled drawable. Each send uses the real button and then waits for the
 * adapter to reach a given count, because the agent answers on a background thread.
 */
package live.girls.chatrooms.hot.love.dating.livechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import local.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MessagingThreadActivityTest {

    private MessagingThreadActivity chat;
    private RecyclerView thread;

    @Before
    public void openTheChat() throws Exception {
        AppConst.no_limit_chat = true;
        String agent = RuntimeEnvironment.getApplication().getString(R.string.agent_url);
        // Only the port is taken from agent_url, so the stub listens where the activity's
        // AIDataService will connect.
        StubServer.start(Uri.parse(agent).getPort());
        String picture = "android.resource://" + RuntimeEnvironment.getApplication().getPackageName() + "/" + R.drawable.user_default;
        User bot = new User("bot-1", "Bea", picture, 25, "Paris", "french");
        chat = Screens.open(MessagingThreadActivity.class, new Intent().putExtra("botUser", bot));
        thread = (RecyclerView) chat.findViewById(R.id.recycler_view);
    }

    private void send(String text, int messagesThen) throws Exception {
        ((EditText) chat.findViewById(R.id.edit_message)).setText(text);
        chat.findViewById(R.id.btn_send).performClick();
        // messagesThen is a minimum to wait for, not an exact count: 2 means the user's line plus
        // the bot's answer, and 1 means the user's line alone.
        Screens.idleUntil(() -> thread.getAdapter().getItemCount() >= messagesThen);
    }

    private TextView row(int position, int view) {
        // Reads a text view inside the row that is currently bound at the given adapter position.
        return (TextView) thread.findViewHolderForAdapterPosition(position).itemView.findViewById(view);
    }

    @Test
    public void theUsersTextAndTheAgentsAnswerShowInTheThread() throws Exception {
        assertTrue(Screens.shows(chat.getWindow().getDecorView(), "Bea"));
        send("Hello there", 2);

        assertEquals(2, thread.getAdapter().getItemCount());
        assertEquals("Hello there", row(0, R.id.message).getText().toString());
        assertTrue(row(0, R.id.timestamp).getText().toString().startsWith("you, "));
        // The exact answer text comes from the stub agent, which repeats the user's message back.
        assertEquals("You said \"Hello there\". Tell me more!", row(1, R.id.message).getText().toString());
        assertTrue(row(1, R.id.timestamp).getText().toString().startsWith("Bea, "));
    }

    @Test
    public void aPictureAnswerShowsTheBotsPicture() throws Exception {
        send("Send me your photo", 2);
        // Index 1 of getCompoundDrawables is the top drawable, so the test waits until the picture
        // has loaded there while the text stays empty.
        Screens.idleUntil(() -> row(1, R.id.message).getCompoundDrawables()[1] != null);

        assertEquals("", row(1, R.id.message).getText().toString());
        assertNotNull(row(1, R.id.message).getCompoundDrawables()[1]);
    }

    @Test
    public void anUnreachableAgentIsReported() throws Exception {
        StubServer.stop();
        send("Hello", 1);
        Screens.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);

        assertNotNull(ShadowToast.getTextOfLatestToast());
        // The count stays at 1 because a failed agent call shows only a toast and never adds a bot
        // row.
        assertEquals(1, thread.getAdapter().getItemCount());
    }

    @Test
    public void anEmptyFieldSendsNothing() throws Exception {
        send("   ", 1);
        // A field of spaces is trimmed to empty, so no row is added.
        assertEquals(0, thread.getAdapter().getItemCount());
    }

    @Test
    public void limitedChatSpendsHeartsAndAtZeroOffersToEarnMore() throws Exception {
        AppConst.no_limit_chat = false;
        // Starting from 1 heart, the first send spends it and the second is refused before any row
        // is added, so the count stays at 2.
        Util.updateUserHeartsBalance(chat, 1);
        send("Hello", 2);
        assertEquals(0, Util.getUserHeartsCount(chat));

        send("Again", 2);
        assertEquals(2, thread.getAdapter().getItemCount());
        AlertDialog earn = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(earn.isShowing());
        // Clicking the dialog's positive button must start BuyActivity, which then shows the spent
        // balance of 0.
        earn.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        Intent buy = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BuyActivity.class.getName(), buy.getComponent().getClassName());
        BuyActivity balance = Screens.open(BuyActivity.class, buy);
        assertTrue(Screens.shows(balance.getWindow().getDecorView(), "Hearts balance: 0"));
        AppConst.no_limit_chat = true;
    }

    @Test
    public void timestampsShowTheTimeTodayTheDateOtherwiseAndNothingWhenUnreadable() throws Exception {
        SimpleDateFormat stored = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar when = Calendar.getInstance();
        assertEquals(new SimpleDateFormat("hh:mm a").format(when.getTime()),
                MessagingThreadAdapter.getTimeStamp(stored.format(when.getTime())));
        // Going 15 days back puts the stamp on another day, so the date form is expected instead
        // of the time alone. An unparseable string gives empty text.
        when.add(Calendar.DATE, -15);
        assertEquals(new SimpleDateFormat("dd LLL, hh:mm a").format(when.getTime()),
                MessagingThreadAdapter.getTimeStamp(stored.format(when.getTime())));
        assertEquals("", MessagingThreadAdapter.getTimeStamp("yesterday"));
    }
}
