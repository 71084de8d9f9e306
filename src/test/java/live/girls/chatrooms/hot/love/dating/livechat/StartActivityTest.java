/*
 * Drives the launcher activity under Robolectric and checks what its startup leaves behind: the
 * AppConst values it sets, the join form it moves on to, and the user id it stores. launch()
 * builds the intent a launcher would send and then runs the main looper, so work the activity
 * posted is done before the assertions read anything.
 */
package live.girls.chatrooms.hot.love.dating.livechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    /** Starts the app's launcher activity as the launcher does and lets its main thread run. */
    static StartActivity launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return Screens.open(StartActivity.class, intent);
    }

    @Test
    public void launchAppliesDefaultsKeepsOneUserIdAndOpensTheJoinForm() {
        // These fields start as the opposite of what is expected, so each assertion below shows
        // the launch wrote them, not that they already held those values.
        AppConst.free_hearts_count = 0;
        AppConst.show_error_activity = true;
        AppConst.no_limit_chat = false;

        StartActivity start = launch();

        assertEquals(30, AppConst.free_hearts_count);
        assertFalse(AppConst.show_error_activity);
        assertTrue(AppConst.no_limit_chat);
        assertEquals("Please install a newer version of the app to enjoy chatting!", AppConst.error_message);
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(FirstActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(start.isFinishing());
        // Util.getUserId gives "notset" when no id is stored (see UtilTest), so any other value
        // means this launch stored one.
        String userId = Util.getUserId(start);
        assertNotEquals("notset", userId);

        // A second launch must keep the id the first one stored, not replace it.
        launch();
        assertEquals(userId, Util.getUserId(start));
    }

    @Test
    public void leavingTheSplashBeforeTheFetchEndsStillOpensTheJoinFormOnReturn() {
        // The splash is stopped before the main looper is idled, so work the launch posted has not
        // run yet when it leaves; restarting, resuming and then idling checks that this work still
        // opens the join form.
        ActivityController<StartActivity> splash = Robolectric.buildActivity(StartActivity.class)
                .create().start().resume().pause().stop();

        splash.restart().start().resume();
        Screens.idle();

        assertEquals(FirstActivity.class.getName(), Screens.next(splash.get()));
    }
}
