/*
 * Tests the Numbers screen shown at launch. It covers generating numbers from the stored count and
 * limits, and the limits dialog with its hold-to-repeat count buttons, validation messages, reset
 * and saving. It also covers copying results to the clipboard and the interstitial ad counter.
 * Values are seeded and read through the Number, Minimum, Maximum and Numbers Counter preference
 * keys. Dialogs are taken as the latest one shown, and their buttons are driven by raw touch
 * events or clicks.
 */
package random.items.generator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import random.items.generator.ui.NumbersFragment;

public class NumbersTest extends AppTestBase {

    /**
     * Tapping the limits row opens the dialog, which is taken to be the newest one shown.
     */
    private static Dialog openLimits(MainActivity activity) {
        activity.findViewById(R.id.ll_limits).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Sends a raw down and up rather than a click so the buttons' touch handling, including the
     * repeat while held, runs. A holdMillis of 0 gives one step.
     */
    private static void press(Dialog dialog, int buttonId, long holdMillis) {
        View button = dialog.findViewById(buttonId);
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        idleFor(holdMillis);
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    private static String shown(Dialog dialog, int id) {
        return text(dialog.getWindow().getDecorView(), id);
    }

    private static void enter(Dialog dialog, String min, String max) {
        ((EditText) dialog.findViewById(R.id.et_min)).setText(min);
        ((EditText) dialog.findViewById(R.id.et_max)).setText(max);
        dialog.findViewById(R.id.bt_ok).performClick();
    }

    @Test
    public void generatesCountNumbersWithinLimitsInAlternatingColours() {
        // 100 numbers within -2..2 make it near certain that all five values appear. seen is
        // indexed by value + 2, so -2 maps to 0 and 2 maps to 4, which checks that both bounds are
        // included.
        prefs().edit().putInt("Number", 100).putString("Minimum", "-2").putString("Maximum", "2").commit();
        MainActivity activity = launch();
        TextView result = activity.findViewById(R.id.tv_generated_num);
        assertEquals(View.GONE, activity.findViewById(R.id.ib_copy).getVisibility());

        activity.findViewById(R.id.bt_generate).performClick();
        // Numbers are joined by a comma and a line break.
        String[] lines = result.getText().toString().split(",\n");
        assertEquals(100, lines.length);
        boolean[] seen = new boolean[5];
        for (String line : lines) seen[Integer.parseInt(line) + 2] = true;
        for (boolean value : seen) assertTrue(value);
        // The text colour changes on each press, from this one to the one asserted after the
        // second press.
        assertEquals(0xFF000080, result.getCurrentTextColor());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ib_copy).getVisibility());

        activity.findViewById(R.id.bt_generate).performClick();
        assertEquals(0xFF6A0DAD, result.getCurrentTextColor());
        // Each press adds one to Numbers Counter.
        assertEquals(2, prefs().getInt("Numbers Counter", 0));
    }

    @Test
    public void limitsDialogEditsCountResetsCancelsAndSaves() {
        MainActivity activity = launch();
        Dialog dialog = openLimits(activity);
        assertEquals("1", shown(dialog, R.id.tv_number));
        assertEquals("0", shown(dialog, R.id.et_min));
        assertEquals("100", shown(dialog, R.id.et_max));

        // The count wraps: minus at 1 gives 100, and plus at 100 gives 1.
        press(dialog, R.id.ibt_minus, 0);
        assertEquals("100", shown(dialog, R.id.tv_number));
        press(dialog, R.id.ibt_plus, 0);
        assertEquals("1", shown(dialog, R.id.tv_number));
        // Held: a click on press, at 400 ms, then every 100 ms.
        press(dialog, R.id.ibt_plus, 650);
        assertEquals("5", shown(dialog, R.id.tv_number));
        press(dialog, R.id.ibt_minus, 0);
        assertEquals("4", shown(dialog, R.id.tv_number));

        // Cancel discards the count of 4, so the screen's count stays 1.
        dialog.findViewById(R.id.bt_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("1", text(activity.findViewById(android.R.id.content), R.id.tv_num_limit));

        dialog = openLimits(activity);
        press(dialog, R.id.ibt_plus, 0);
        enter(dialog, "5", "9");
        dialog = openLimits(activity);
        // Reset shows the defaults in the dialog even though a count of 2 and limits 5..9 were
        // just saved.
        dialog.findViewById(R.id.bt_reset).performClick();
        assertEquals("1", shown(dialog, R.id.tv_number));
        assertEquals("0", shown(dialog, R.id.et_min));
        assertEquals("100", shown(dialog, R.id.et_max));
        press(dialog, R.id.ibt_plus, 0);
        enter(dialog, "-007", "0050");
        assertFalse(dialog.isShowing());
        assertEquals("Limits are updated \uD83D\uDE42", ShadowToast.getTextOfLatestToast());

        // A fresh launch reads the values back from preferences, which proves they were saved and
        // not only shown. "-007" is kept as typed, while "0050" shows as 50.
        View restarted = launch().findViewById(android.R.id.content);
        assertEquals("2", text(restarted, R.id.tv_num_limit));
        assertEquals("-007", text(restarted, R.id.tv_min_limit));
        assertEquals("50", text(restarted, R.id.tv_max_limit));
    }

    @Test
    public void limitsDialogRefusesEmptyFieldsAndMaxNotAboveMin() {
        MainActivity activity = launch();
        Dialog dialog = openLimits(activity);
        // Equal limits are refused, so the maximum must be strictly greater. A lone "-" counts as
        // not a whole number. A refusal keeps the dialog open with its error shown.
        String[][] cases = {
                {"", "", "Min and Max can NOT be empty \uD83D\uDE1F"},
                {"", "5", "Min can NOT be empty \uD83D\uDE15"},
                {"5", "", "Max can NOT be empty \uD83D\uDE15"},
                {"5", "5", "Max should be greater than Min \uD83E\uDD14"},
                {"10", "009", "Max should be greater than Min \uD83E\uDD14"},
                {"-", "5", "Min and Max should be whole numbers \uD83E\uDD14"}};
        for (String[] entry : cases) {
            enter(dialog, entry[0], entry[1]);
            assertTrue(dialog.isShowing());
            assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_error).getVisibility());
            assertEquals(entry[2], shown(dialog, R.id.tv_error));
        }
        // Refusals leave both the preferences and the screen at the defaults.
        assertEquals("0", prefs().getString("Minimum", null));
        assertEquals("100", text(activity.findViewById(android.R.id.content), R.id.tv_max_limit));

        // "000" and "08" are accepted and stored as 0 and 8, and OK hides the error line again.
        enter(dialog, "000", "08");
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_error).getVisibility());
        assertEquals("0", prefs().getString("Minimum", null));
        assertEquals("8", prefs().getString("Maximum", null));
    }

    @Test
    public void copiesGeneratedNumbersToClipboard() {
        // A count of 3 keeps the output short. The clip must equal the shown text exactly,
        // separators included.
        prefs().edit().putInt("Number", 3).commit();
        MainActivity activity = launch();
        activity.findViewById(R.id.bt_generate).performClick();
        activity.findViewById(R.id.ib_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text(activity.findViewById(android.R.id.content), R.id.tv_generated_num),
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Generated numbers copied to clipboard\uD83D\uDCCB", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void interstitialCounterStartsAgainAtItsCountAndLoadsTheNextAd() {
        // Seeded at 18, the counter goes to 19 on the first press and the loaded ad is kept. The
        // second press wraps it to 0 and creates a new InterstitialAd with the same unit id.
        prefs().edit().putInt("Numbers Counter", 18).commit();
        MainActivity activity = launch();
        NumbersFragment fragment = (NumbersFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        InterstitialAd first = fragment.adLoader.interstitial;
        assertEquals(activity.getString(R.string.admob_interstitial_ad_id), first.getAdUnitId());

        activity.findViewById(R.id.bt_generate).performClick();
        assertEquals(19, prefs().getInt("Numbers Counter", 0));
        assertSame(first, fragment.adLoader.interstitial);
        activity.findViewById(R.id.bt_generate).performClick();
        assertEquals(0, prefs().getInt("Numbers Counter", -1));
        assertNotSame(first, fragment.adLoader.interstitial);
        assertEquals(first.getAdUnitId(), fragment.adLoader.interstitial.getAdUnitId());
    }
}
