/*
 * Tests the three tap screens reached from the drawer. Letters shows a random capital letter on
 * each tap. Colours paints a random background and copies its hex code. Coin plays a flip
 * animation and then shows heads or tails. The coin test swaps the AsyncTask executor for a paused
 * one, so the background work and the main-looper frames it posts can be stepped through and
 * recorded one by one.
 */
package random.items.generator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class TapScreensTest extends AppTestBase {

    @Test
    public void letterTapShowsRandomLetterInAlternatingColours() {
        MainActivity activity = launchOn("Letters");
        TextView letter = activity.findViewById(R.id.tv_letter);
        activity.findViewById(R.id.rl_letter).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.tv_letter_instructions).getVisibility());
        // The letter's colour alternates between these two on successive taps.
        assertEquals(0xFF0E4D92, letter.getCurrentTextColor());
        activity.findViewById(R.id.rl_letter).performClick();
        assertEquals(0xFF000000, letter.getCurrentTextColor());
        for (int i = 0; i < 50; i++) {
            activity.findViewById(R.id.rl_letter).performClick();
            assertTrue(letter.getText().toString().matches("[A-Z]"));
        }
    }

    @Test
    public void colourTapSetsBackgroundAndCopiesItsHex() {
        MainActivity activity = launchOn("Colours");
        View fab = activity.findViewById(R.id.fb_copy);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.template_native).getVisibility());
        assertNotEquals(View.VISIBLE, fab.getVisibility());

        View area = activity.findViewById(R.id.rl_color_area);
        area.performClick();
        // Lets posted work and any transition after the tap finish before the background colour is
        // read.
        idleFor(1000);
        int colour = ((ColorDrawable) area.getBackground()).getColor();
        // Drops alpha and formats six lower-case hex digits; for example 0xFF12AB34 gives #12ab34.
        // Both the black and the white label must show it.
        String hex = String.format("#%06x", colour & 0xFFFFFF);
        assertEquals(hex, text(area, R.id.tv_black_text));
        assertEquals(hex, text(area, R.id.tv_white_text));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_color_instructions).getVisibility());
        assertEquals(View.VISIBLE, fab.getVisibility());

        fab.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(hex, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(hex + " copied to clipboard\uD83D\uDCCB", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void coinTapPlaysFlipFramesThenShowsHeadsOrTails() {
        PausedExecutorService background = new PausedExecutorService();
        // Background tasks now wait until runAll, so the flip's work cannot start before the
        // recording loop below is ready.
        ShadowPausedAsyncTask.overrideExecutor(background);
        MainActivity activity = launchOn("Coin");
        ImageView coin = activity.findViewById(R.id.iv_coin);
        activity.findViewById(R.id.rl_flip_coin).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.tv_coin_instructions).getVisibility());

        background.runAll();
        List<Integer> shown = new ArrayList<>();
        Drawable last = coin.getDrawable();
        // Runs main-looper tasks one at a time and records the resource id of each new drawable,
        // so no frame is missed when several are posted back to back.
        while (!shadowOf(activity.getMainLooper()).isIdle()) {
            shadowOf(activity.getMainLooper()).runOneTask();
            if (coin.getDrawable() != last) {
                last = coin.getDrawable();
                shown.add(shadowOf(last).getCreatedFromResId());
            }
        }
        // 20 flip frames plus the final face.
        assertEquals(21, shown.size());
        int[] frames = {R.drawable.coin_empty_small, R.drawable.coin_tails_small, R.drawable.coin_heads_small};
        for (int stage = 1; stage <= 20; stage++) {
            // Frame cycle: stage 1 gives (1+2)%3 = 0, the empty coin; stage 2 gives tails, stage 3
            // heads, and stage 4 is empty again.
            assertEquals((Integer) frames[(stage + 2) % 3], shown.get(stage - 1));
        }
        int result = shown.get(20);
        assertTrue(result == R.drawable.coin_heads || result == R.drawable.coin_tails);

        // Starts another flip and switches to Letters before its work runs. The test passes only
        // if the queued work then runs without throwing.
        activity.findViewById(R.id.rl_flip_coin).performClick();
        openFromDrawer(activity, "Letters");
        background.runAll();
        idle();
    }
}
