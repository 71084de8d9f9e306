/*
 * Checks Util's preference readers on a fresh Robolectric application, where nothing is stored
 * yet, and its internet check against the shadow connectivity service.
 */
package live.girls.chatrooms.hot.love.dating.livechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void missingPreferencesReadAsTheirMarkers() {
        assertEquals(-1, Util.getUserHeartsCount(context));
        assertEquals(1, Util.getPrefIntegerKeyValue(context, Util.SPREF_MESSAGE_COUNT));
        assertEquals("notfound", Util.getPrefStringKeyValue(context, "userName"));
        assertEquals("notset", Util.getUserId(context));

        // Storing 0 must read back as 0, which keeps a zero balance apart from the -1 that marks
        // no stored balance.
        Util.updateUserHeartsBalance(context, 0);
        assertEquals(0, Util.getUserHeartsCount(context));
    }

    @Test
    public void internetCheckFollowsTheActiveNetwork() {
        // Robolectric starts with a connected active network, so the check is true at first;
        // clearing the active network info must then make it false.
        assertTrue(Util.isInternetConnected(context));
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertFalse(Util.isInternetConnected(context));
    }
}
