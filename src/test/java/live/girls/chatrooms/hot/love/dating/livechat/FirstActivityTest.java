/*
 * Drives the join form under Robolectric. Each test types a name, picks a spinner entry, clicks
 * send and lets queued work run, then checks the next screen, whether the form is finishing, and
 * the values saved in the LoveChat preferences. AppConst fields are static, so setup turns the
 * error screen off and sets 30 free hearts. The error test also resets the flag it raised.
 */
package live.girls.chatrooms.hot.love.dating.livechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FirstActivityTest {

    private FirstActivity form;

    @Before
    public void openForm() {
        AppConst.show_error_activity = false;
        AppConst.free_hearts_count = 30;
        form = Screens.open(FirstActivity.class, null);
    }

    /**
     * Idling after setting the selection and again after the click lets posted callbacks finish
     * before the assertions read any state.
     */
    private void join(String name, int language) {
        ((EditText) form.findViewById(R.id.userName)).setText(name);
        ((Spinner) form.findViewById(R.id.static_spinner)).setSelection(language);
        Screens.idle();
        form.findViewById(R.id.btn_send).performClick();
        Screens.idle();
    }

    private SharedPreferences prefs() {
        return form.getSharedPreferences("LoveChat", 0);
    }

    @Test
    public void joinSavesTheUserAndOpensTheProfiles() {
        // The spaces around Ann are expected to be trimmed, and spinner index 1 is expected to be
        // saved as English.
        join(" Ann ", 1);

        assertEquals(UserListActivity.class.getName(), Screens.next(form));
        assertTrue(form.isFinishing());
        assertEquals(30, Util.getUserHeartsCount(form));
        assertEquals("Ann", prefs().getString("userName", null));
        assertEquals("English", prefs().getString("user_lang", null));
        assertEquals(form.getPackageName(), prefs().getString(FirstActivity.SHARE_APP_NAME, null));

        // Opening a new form afterwards checks that the saved name is filled back in.
        FirstActivity again = Screens.open(FirstActivity.class, null);
        assertEquals("Ann", ((EditText) again.findViewById(R.id.userName)).getText().toString());
    }

    @Test
    public void joinRefusesAnEmptyNameThenAnUnchosenLanguage() {
        View screen = form.getWindow().getDecorView();
        join("  ", 1);
        assertTrue(Screens.shows(screen, "Enter username"));

        join("Ann", 0);
        assertTrue(Screens.shows(screen, "Select your language preference"));
        assertNull(Screens.next(form));
        assertEquals("English", prefs().getString("user_lang", null));
        // After both refusals the balance reads -1, which shows that no join went through.
        assertEquals(-1, Util.getUserHeartsCount(form));
    }

    @Test
    public void theErrorScreenComesFirstAndOffersTheStorePage() {
        AppConst.show_error_activity = true;
        AppConst.error_message = "Update needed";
        AppConst.new_app_package_name = "com.example.next";
        // With the flag raised, even an empty name and no language lead straight to the error
        // screen, so that check comes before any validation.
        join("", 0);

        assertEquals(MainActivity.class.getName(), Screens.next(form));
        assertTrue(form.isFinishing());
        MainActivity error = Screens.open(MainActivity.class, null);
        assertTrue(Screens.shows(error.getWindow().getDecorView(), "Update needed"));
        error.findViewById(R.id.btn_update).performClick();
        Intent store = shadowOf(error).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.next", store.getDataString());
        AppConst.show_error_activity = false;
    }

    @Test
    public void aFirstJoinGetsTheFreeHeartsOr30AndAReturningUserKeepsTheBalance() {
        // A free count of 0 falls back to 30. After hearts_count is removed, a free count of 50 is
        // granted. A saved balance of 7 then survives another join.
        AppConst.free_hearts_count = 0;
        join("Ann", 2);
        assertEquals(30, Util.getUserHeartsCount(form));

        AppConst.free_hearts_count = 50;
        prefs().edit().remove("hearts_count").commit();
        join("Ann", 2);
        assertEquals(50, Util.getUserHeartsCount(form));

        Util.updateUserHeartsBalance(form, 7);
        join("Ann", 2);
        assertEquals(7, Util.getUserHeartsCount(form));
    }
}
