/*
 * Shared launch and navigation helpers for the Robolectric UI tests. Each test starts MainActivity
 * fully and opens a screen by tapping a drawer entry found by its visible text. It then drives the
 * paused main looper by hand, so posted work and the drawer's slide run only when a helper asks.
 * Touch mode is set before every test. The helpers read the app's shared preferences file
 * directly, so tests can seed values before launch and check what was stored.
 */
package random.items.generator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Launches the app as a person would and reaches its screens through the drawer. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /** A person taps the screen, which puts it in touch mode. */
    @Before
    public void touchMode() {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
    }

    protected static MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    protected static MainActivity launchOn(String drawerItem) {
        MainActivity activity = launch();
        openFromDrawer(activity, drawerItem);
        return activity;
    }

    /** Opens the drawer and taps the item with that title. */
    protected static void openFromDrawer(MainActivity activity, String title) {
        // Opens the drawer without animation, and idle() runs the posted work so the menu rows
        // exist before the search.
        activity.drawerLayout.openDrawer(Gravity.START, false);
        idle();
        // find returns the title's TextView, and its parent is the clickable menu row. An unknown
        // title gives null, so the cast line below throws NullPointerException.
        View item = find(activity.findViewById(R.id.nav_view), title);
        ((View) item.getParent()).performClick();
        settle(activity);
    }

    /** Runs the drawer's slide to its end, as drawing frames would. */
    protected static void settle(MainActivity activity) {
        // 50 frames of 16 ms each, about 800 ms of clock time. Each computeScroll advances the
        // drawer's scroller one step, which the paused looper would not do on its own.
        for (int frame = 0; frame < 50; frame++) {
            idleFor(16);
            activity.drawerLayout.computeScroll();
        }
    }

    /**
     * Depth-first search in child order that returns the first TextView whose text equals the
     * given string exactly, or null if none matches.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    protected static SharedPreferences prefs() {
        // Values put here before launch() are already present when the activity starts.
        return RuntimeEnvironment.getApplication()
                .getSharedPreferences("Random_Generator_SP", Context.MODE_PRIVATE);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of the snackbar now shown; it is then left to time out. */
    protected static String snackbar(Activity activity) {
        idle();
        ViewGroup content = activity.findViewById(android.R.id.content);
        String shown = null;
        // Walks from the last-added child backwards and stops at the first one holding a snackbar
        // text view, so the newest snackbar wins.
        for (int i = content.getChildCount() - 1; i >= 0 && shown == null; i--) {
            TextView view = content.getChildAt(i)
                    .findViewById(com.google.android.material.R.id.snackbar_text);
            if (view != null) shown = view.getText().toString();
        }
        // Advancing 5 s lets the snackbar's timeout dismiss it, so a later call cannot find this
        // stale one.
        idleFor(5000);
        return shown;
    }
}
