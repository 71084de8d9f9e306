/*
 * Starts StartActivity through StartActivityTest.launch and reads the intent it started. It then
 * builds the target activity with that same intent and prints the activity's class name, followed
 * by a depth-first walk of its view tree.
 */
package live.girls.chatrooms.hot.love.dating.livechat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start: launches StartActivity under Robolectric, the host here, follows it to the
 * screen it opens and prints what that screen shows. Run: mvn -q test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() throws Exception {
        Intent next = shadowOf(StartActivityTest.launch()).getNextStartedActivity();
        // The class named in the started intent is loaded by reflection and must be an Activity,
        // or asSubclass throws ClassCastException.
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        System.out.println("Screen reached: " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty text view prints its hint instead, marked as a hint, so an unfilled form
            // still shows its prompts.
            System.out.println("  " + view.getClass().getSimpleName() + ": " + (text.length() > 0 ? text.getText() : "(hint) " + text.getHint()));
        } else if (view instanceof Spinner) {
            System.out.println("  Spinner: " + ((Spinner) view).getSelectedItem());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
