/*
 * Launches MainActivity through Robolectric's full create-start-resume setup and prints the action
 * bar title and the three limit labels of the first screen. It asserts nothing, so it passes
 * whenever the launch succeeds.
 */
package random.items.generator;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start here, run by the README's start command: Robolectric hosts MainActivity as a
 * person's launch would (create, start, resume) and this prints what the first screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("Title: " + activity.getSupportActionBar().getTitle());
        // The casts assume each id names a TextView in the launched layout; any other view type
        // throws ClassCastException.
        System.out.println("Count: " + ((TextView) activity.findViewById(R.id.tv_num_limit)).getText());
        System.out.println("Min: " + ((TextView) activity.findViewById(R.id.tv_min_limit)).getText());
        System.out.println("Max: " + ((TextView) activity.findViewById(R.id.tv_max_limit)).getText());
    }
}
