/*
 * Exercises the Lists screen end to end: the spinner of saved list names, the randomiser screen,
 * and the new-list and edit-list screens. Tests seed and read preference keys of the form
 * "Name:<list>". Their values are bracketed, comma-separated items, and a comma inside an item is
 * stored as %2C and a percent sign as %25. A child screen is reached by following the intent
 * MainActivity recorded. Its result is handed back with returnTo so MainActivity's result handling
 * runs, and then the spinner's selection and the shown items are checked.
 */
package random.items.generator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import random.items.generator.adapters.ItemListAdapter;

public class ListsTest extends AppTestBase {

    /**
     * Reads items from the adapter rather than from row views, so rows that are not laid out are
     * included too.
     */
    private static List<String> shownItems(Activity activity) {
        ListAdapter adapter = ((ListView) activity.findViewById(R.id.lv_items)).getAdapter();
        List<String> items = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) items.add(adapter.getItem(i).toString());
        return items;
    }

    /**
     * The spinner reports a new selection through posted work, so idle() lets its listener update
     * the item list before the caller reads it.
     */
    private static void select(MainActivity activity, int position) {
        ((Spinner) activity.findViewById(R.id.sp_list_names)).setSelection(position);
        idle();
    }

    private static String selected(MainActivity activity) {
        return ((Spinner) activity.findViewById(R.id.sp_list_names)).getSelectedItem().toString();
    }

    /**
     * peek leaves the intent queued, so returnTo can later consume it with getNextStartedActivity.
     * The screen is built with that same intent, so its extras arrive as sent.
     */
    private static <T extends Activity> T follow(MainActivity from, Class<T> screen) {
        Intent intent = shadowOf(from).peekNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Hands a finished screen's result back to the Lists screen. */
    private static void returnTo(MainActivity main, Activity finished) {
        // Fails unless the screen called finish. receiveResult matches the started intent to its
        // request, so onActivityResult gets the request code MainActivity used, with the finished
        // screen's code and data.
        assertTrue(finished.isFinishing());
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(),
                shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        idle();
    }

    /**
     * which is a DialogInterface.BUTTON_* constant; idle() runs the work the click posts.
     */
    private static void clickDialog(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        idle();
    }

    /**
     * getChildAt takes a visible-row index, not an adapter position. The lists here are short
     * enough that the two match once idle() has laid the rows out.
     */
    private static View row(Activity activity, int position) {
        idle();
        return ((ListView) activity.findViewById(R.id.lv_items)).getChildAt(position);
    }

    @Test
    public void browsesSavedListsSortedAndHidesEditForVibgyor() {
        prefs().edit().putString("Name:zebra", "[Cat, Dog]").putString("Name:Birds", "[Owl]").commit();
        MainActivity activity = launchOn("Lists");
        // VIBGYOR is written at launch although only two lists were seeded, so three names appear.
        assertEquals("[Violet, Indigo, Blue, Green, Yellow, Orange, Red]",
                prefs().getString("Name:VIBGYOR", null));
        Spinner spinner = activity.findViewById(R.id.sp_list_names);
        assertEquals(3, spinner.getCount());
        assertEquals(Arrays.asList("Birds", "VIBGYOR", "zebra"), Arrays.asList(
                spinner.getItemAtPosition(0), spinner.getItemAtPosition(1), spinner.getItemAtPosition(2)));
        // The first name, Birds, is selected at launch, so its single item shows.
        assertEquals(Arrays.asList("Owl"), shownItems(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_edit_list).getVisibility());

        select(activity, 1);
        assertEquals(Arrays.asList("Violet", "Indigo", "Blue", "Green", "Yellow", "Orange", "Red"),
                shownItems(activity));
        // The built-in VIBGYOR list hides its edit link. INVISIBLE keeps the link's space in the
        // layout.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.tv_edit_list).getVisibility());
        select(activity, 2);
        assertEquals(Arrays.asList("Cat", "Dog"), shownItems(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_edit_list).getVisibility());
    }

    @Test
    public void randomisesEachItemOnceThenReshufflesOnSnackbarOk() {
        MainActivity main = launchOn("Lists");
        main.findViewById(R.id.bt_randomise).performClick();
        // Pressing Randomise counts one use before the next screen opens.
        assertEquals(1, prefs().getInt("Lists Counter", 0));
        RandomisedListActivity activity = follow(main, RandomisedListActivity.class);
        View next = activity.findViewById(R.id.bt_next);

        HashSet<String> shown = new HashSet<>();
        // The first item is shown on open, so six Next taps give seven draws. A set equal to all
        // seven colours proves that none repeated, because a repeat would leave one colour
        // missing.
        shown.add(text(next.getRootView(), R.id.tv_random_item));
        for (int i = 0; i < 6; i++) {
            assertEquals(View.VISIBLE, next.getVisibility());
            next.performClick();
            shown.add(text(next.getRootView(), R.id.tv_random_item));
        }
        assertEquals(new HashSet<>(Arrays.asList("Violet", "Indigo", "Blue", "Green", "Yellow", "Orange", "Red")), shown);
        assertEquals(View.GONE, next.getVisibility());
        idle();
        // idle() lets the snackbar be added before its action view is looked up.
        View ok = activity.findViewById(com.google.android.material.R.id.snackbar_action);
        assertEquals("All items displayed!!\nRandomise list again?",
                text(activity.findViewById(android.R.id.content), com.google.android.material.R.id.snackbar_text));

        ok.performClick();
        assertEquals(View.VISIBLE, next.getVisibility());
        // After OK, position restarts at 1 and the reshuffle counts as another use in Lists
        // Counter.
        assertEquals(1, activity.position);
        assertEquals(2, prefs().getInt("Lists Counter", 0));

        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());

        // A single item whose comma is stored as %2C decodes to "Solo, Duo", and Next is hidden
        // from the start.
        Intent single = new Intent().putExtra("Randomised Key", "[Solo%2C Duo]");
        activity = Robolectric.buildActivity(RandomisedListActivity.class, single).setup().get();
        assertEquals("Solo, Duo", text(activity.findViewById(android.R.id.content), R.id.tv_random_item));
        assertEquals(View.GONE, activity.findViewById(R.id.bt_next).getVisibility());
    }

    @Test
    public void newListRefusesThenSavesAndIsSelectedOnReturn() {
        MainActivity main = launchOn("Lists");
        main.findViewById(R.id.bt_new_list).performClick();
        NewListActivity activity = follow(main, NewListActivity.class);
        EditText name = activity.findViewById(R.id.et_list_name);
        EditText item = activity.findViewById(R.id.et_new_item);

        // Called directly with a null View in place of the button. The empty name is reported
        // before the empty list.
        activity.validateList(null);
        assertEquals(activity.getString(R.string.error_empty_name), snackbar(activity));
        name.setText("Animals");
        activity.validateList(null);
        assertEquals(activity.getString(R.string.error_empty_list), snackbar(activity));

        // The empty string is among the adds. The stored list at the end holds only Cat and the
        // escaped Fish item, so neither the empty value nor the removed Dog is saved.
        for (String value : new String[] {"", "Cat", "Dog", "Fish, 100%"}) {
            item.setText(value);
            activity.addItem(null);
        }
        assertEquals(6, activity.itemsContainer.getChildCount());
        ((android.view.ViewGroup) activity.itemsContainer.getChildAt(2)).getChildAt(1).performClick();
        // A name that is already stored is refused as a duplicate.
        name.setText("VIBGYOR");
        activity.validateList(null);
        assertEquals(activity.getString(R.string.error_duplicate_list), snackbar(activity));

        name.setText("Animals");
        activity.validateList(null);
        // The item's comma becomes %2C and its percent sign %25, so the brackets and separators of
        // the stored list stay unambiguous.
        assertEquals("[Cat, Fish%2C 100%25]", prefs().getString("Name:Animals", null));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        returnTo(main, activity);
        // On a RESULT_OK return the Lists screen selects the new list and shows its items decoded.
        assertEquals("Animals", selected(main));
        assertEquals(Arrays.asList("Cat", "Fish, 100%"), shownItems(main));
    }

    @Test
    public void editListLoadsEditsAndSavesWithItsRefusals() {
        prefs().edit().putString("Name:Animals", "[Cat, Dog, Fish]").commit();
        MainActivity main = launchOn("Lists");
        main.findViewById(R.id.tv_edit_list).performClick();
        EditListActivity activity = follow(main, EditListActivity.class);
        assertEquals("Animals", text(activity.findViewById(android.R.id.content), R.id.tv_list_name));
        assertEquals(Arrays.asList("Cat", "Dog", "Fish"), shownItems(activity));

        // Row 2 holds Fish. It is focused before typing, as a person would do, and set to a single
        // space.
        EditText field = row(activity, 2).findViewById(R.id.et_item);
        field.requestFocus();
        field.setText(" ");
        // Deleting Cat shifts the rows up, so the blank field is now at index 1.
        row(activity, 0).findViewById(R.id.ib_delete_item).performClick();
        activity.updateList(null);
        // A field holding only a space counts as empty and blocks the save.
        assertEquals(activity.getString(R.string.error_empty_item), snackbar(activity));

        // Same blank row after the delete; it now gets Lion.
        field = row(activity, 1).findViewById(R.id.et_item);
        field.requestFocus();
        field.setText("Lion");
        activity.addItemField.requestFocus();
        activity.addItemField.setText("Bird, Owl");
        // The add field's text is appended after the existing rows, and its comma is escaped on
        // save.
        activity.addItem(null);
        activity.updateList(null);
        assertEquals("[Dog, Lion, Bird%2C Owl]", prefs().getString("Name:Animals", null));
        returnTo(main, activity);
        assertEquals("Animals", selected(main));
        assertEquals(Arrays.asList("Dog", "Lion", "Bird, Owl"), shownItems(main));

        main.findViewById(R.id.tv_edit_list).performClick();
        activity = follow(main, EditListActivity.class);
        assertEquals(Arrays.asList("Dog", "Lion", "Bird, Owl"), shownItems(activity));
        // Three deletes of row 0 empty the list. Saving is then refused and the stored value is
        // left untouched.
        for (int i = 0; i < 3; i++) row(activity, 0).findViewById(R.id.ib_delete_item).performClick();
        activity.updateList(null);
        assertEquals(activity.getString(R.string.error_empty_list), snackbar(activity));
        assertEquals("[Dog, Lion, Bird%2C Owl]", prefs().getString("Name:Animals", null));
    }

    @Test
    public void editListDeletesAfterAskingAndUpAsksBeforeLeaving() {
        prefs().edit().putString("Name:Animals", "[Cat]").commit();
        MainActivity main = launchOn("Lists");
        main.findViewById(R.id.tv_edit_list).performClick();
        EditListActivity activity = follow(main, EditListActivity.class);

        // Up asks first instead of finishing, and the negative button keeps the user on the
        // screen.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertFalse(activity.isFinishing());
        clickDialog(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());

        // Delete only shows a confirmation; nothing is removed until the positive button is
        // pressed.
        activity.deleteList(null);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertEquals("[Cat]", prefs().getString("Name:Animals", null));
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertNull(prefs().getString("Name:Animals", null));
        assertEquals("List deleted successfully \ud83d\ude42", ShadowToast.getTextOfLatestToast());
        returnTo(main, activity);
        // With Animals gone, the spinner falls back to VIBGYOR, the only list left.
        assertEquals("VIBGYOR", selected(main));

        main.findViewById(R.id.bt_new_list).performClick();
        NewListActivity newList = follow(main, NewListActivity.class);
        // Up on the new-list screen also asks first, and the positive button leaves the screen.
        shadowOf(newList).clickMenuItem(android.R.id.home);
        assertFalse(newList.isFinishing());
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(newList.isFinishing());
    }
}
