/*
 * Checks MainActivity's shell. It opens on the Numbers screen with the drawer shut and Mobile Ads
 * status available. Each drawer entry swaps the fragment in the container, sets the action bar
 * title, checks its menu item and closes the drawer. The loop ends on Numbers, so every screen is
 * both entered and left, and Back with the drawer open closes only the drawer.
 */
package random.items.generator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.MobileAds;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;

import random.items.generator.ui.CoinFragment;
import random.items.generator.ui.ColorFragment;
import random.items.generator.ui.LetterFragment;
import random.items.generator.ui.ListsFragment;
import random.items.generator.ui.NumbersFragment;

public class MainActivityTest extends AppTestBase {

    @Test
    public void startsOnNumbersWithDrawerClosedAndAdsInitialised() {
        MainActivity activity = launch();
        assertEquals("Numbers", activity.getSupportActionBar().getTitle());
        assertFalse(activity.drawerLayout.isDrawerOpen(Gravity.START));
        assertTrue(activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container) instanceof NumbersFragment);
        assertNotNull(MobileAds.getInitializationStatus());
    }

    @Test
    public void drawerOpensEachScreenAndBackClosesItFirst() {
        // Parallel arrays: entry i's menu id, the drawer label that openFromDrawer matches, and
        // the fragment class expected.
        int[] items = {R.id.nav_letters, R.id.nav_colors, R.id.nav_coin, R.id.nav_lists, R.id.nav_numbers};
        String[] titles = {"Letters", "Colours", "Coin", "Lists", "Numbers"};
        Class<?>[] screens = {LetterFragment.class, ColorFragment.class, CoinFragment.class,
                ListsFragment.class, NumbersFragment.class};
        MainActivity activity = launch();
        NavigationView navView = activity.findViewById(R.id.nav_view);
        for (int i = 0; i < items.length; i++) {
            openFromDrawer(activity, titles[i]);
            Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            assertEquals(screens[i], shown.getClass());
            assertEquals(titles[i], activity.getSupportActionBar().getTitle());
            // The selected entry stays checked in the drawer menu after the drawer has closed.
            assertTrue(navView.getMenu().findItem(items[i]).isChecked());
            assertFalse(activity.drawerLayout.isDrawerOpen(Gravity.START));
        }

        // Opening without animation makes the open state hold at once, with no frames to run.
        activity.drawerLayout.openDrawer(Gravity.START, false);
        assertTrue(activity.drawerLayout.isDrawerOpen(Gravity.START));
        // settle runs the closing slide; the activity must stay alive rather than treat Back as
        // leaving.
        activity.onBackPressed();
        settle(activity);
        assertFalse(activity.drawerLayout.isDrawerOpen(Gravity.START));
        assertFalse(activity.isFinishing());
    }
}
