/*
 * Fills the in-memory database with profiles, opens the user list, and follows taps from the list
 * to the pager, from the pager to a chat, and from the share button to a chooser. The setup method
 * runs before every test, so each test starts from the same three profiles and the same stored
 * name and balance.
 */
package live.girls.chatrooms.hot.love.dating.livechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserListActivityTest {

    private UserListActivity list;

    @Before
    public void storeProfilesAndOpenTheList() {
        DatabaseReference root = FirebaseDatabase.getInstance().getReference();
        // The stub database is one tree kept for the whole process, so clearing the root stops
        // profiles from an earlier test from adding to the counts below.
        root.setValue(null);
        // The assertions expect this call to supply the first of three profiles, shown in row 0 as
        // "Sample User".
        Util.storeDataInFireBase();
        // Each push gets a key that sorts after the keys of earlier pushes, which keeps Bea ahead
        // of Cleo.
        for (String name : new String[] {"Bea", "Cleo"}) {
            DatabaseReference profile = root.push();
            profile.setValue(new User(profile.getKey(), name, "default_image", 25, "Paris", "french"));
        }
        // The name and balance are stored before the screen opens, because the header is later
        // checked for "Ann" and "Hearts: 12".
        Util.updateStringSharePref(RuntimeEnvironment.getApplication(), "userName", "Ann");
        Util.updateUserHeartsBalance(RuntimeEnvironment.getApplication(), 12);
        list = Screens.open(UserListActivity.class, null);
    }

    @Test
    public void theListShowsEveryStoredProfileAndATapOpensItInThePager() {
        View screen = list.getWindow().getDecorView();
        assertTrue(Screens.shows(screen, "Ann"));
        assertTrue(Screens.shows(screen, "Hearts: 12"));
        assertEquals(3, Util.puserList.size());
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.user_list);
        assertTrue(Screens.shows(rows.getChildAt(0), "Sample User"));
        assertTrue(Screens.shows(rows.getChildAt(2), "Cleo"));

        // Tapping row 1 (Bea) must pass that index as the "position" extra to the pager.
        rows.getChildAt(1).performClick();
        Intent pager = shadowOf(list).getNextStartedActivity();
        assertEquals(ImagePagerAcitivity.class.getName(), pager.getComponent().getClassName());
        assertEquals(1, pager.getIntExtra("position", -1));
    }

    @Test
    public void thePagerOpensAtThePositionAndChatsWithTheVisibleProfile() {
        // The pager is opened directly at position 1; its three pages match the three profiles the
        // setup stored.
        ImagePagerAcitivity pager = Screens.open(ImagePagerAcitivity.class,
                new Intent().putExtra("position", 1));
        ViewPager pages = (ViewPager) pager.findViewById(R.id.pager);
        assertEquals(3, pages.getAdapter().getCount());
        assertEquals(1, pages.getCurrentItem());
        // After moving to page 2, the chat must be with Cleo, the page now shown, not with the
        // profile the pager opened at.
        pages.setCurrentItem(2);
        // The count is read first, so the check below needs exactly one more chat than before,
        // whatever earlier tests left behind.
        int chats = AppConst.chatCount;

        pager.findViewById(R.id.startChat).performClick();
        Intent chat = shadowOf(pager).getNextStartedActivity();
        assertEquals(MessagingThreadActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("Cleo", ((User) chat.getSerializableExtra("botUser")).getName());
        assertEquals(chats + 1, AppConst.chatCount);
    }

    @Test
    public void shareOffersTheSavedShareName() {
        // The stored share name must end up after "?id=" in the text of the share intent wrapped
        // inside the chooser.
        Util.updateStringSharePref(list, FirstActivity.SHARE_APP_NAME, "com.example.share");
        list.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=com.example.share"));
    }
}
