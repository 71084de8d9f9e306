package live.girls.chatrooms.hot.love.dating.livechat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

/** Test helpers: open a screen as Android would, let the main thread run, look at what shows. */
final class Screens {

    /**
     * setup() creates, starts and resumes the activity; idle() then runs what it posted to the
     * main thread during startup, so asserts see that work done.
     */
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main thread run until the condition holds, for five seconds at most. */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // 100 rounds of 50 ms give the five-second cap. It returns quietly if the condition never
        // holds, so the caller must assert it afterwards.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
    }

    /** The next screen the activity started, by class name. */
    static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Null when nothing was started. Each call consumes one started intent, so a second call
        // gives the one after.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** Whether a TextView under the view shows exactly this text. */
    static boolean shows(View view, String text) {
        // Searches depth first, and TextView subclasses such as Button count too.
        if (view instanceof TextView) {
            return text.contentEquals(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
