package random.items.generator.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import random.items.generator.EditListActivity;
import random.items.generator.MainActivity;
import random.items.generator.NewListActivity;
import random.items.generator.R;
import random.items.generator.RandomisedListActivity;
import random.items.generator.ads.InterstitialAdLoader;

/**
 * Shows the user saved lists and helps randomise their order
 */
public class ListsFragment extends Fragment {

    // The dropdown box to list every saved list in name form
    private Spinner listSpinner;
    // The values are always saved as string with comma delimiters
    private String selectedItems;
    // Pencil icon for editing the list
    private TextView editButton;
    // To get the device context out of fragment
    private Context context;
    // The layout stored for later retrieval
    private View rootView;
    // Interstitial ad loader
    private InterstitialAdLoader interstitialAd;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        context = getContext();
        rootView = inflater.inflate(R.layout.fragment_lists, container, false);
        listSpinner = rootView.findViewById(R.id.sp_list_names);
        // Default selection is nothing since the user hasn't selected anything yet
        selectedItems = "";
        // Configure and load ad
        interstitialAd = new InterstitialAdLoader(context, "Lists Counter", 15);
        interstitialAd.loadAd(getString(R.string.admob_interstitial_ad_id));

        // Retrieve the app's shared preferences
        SharedPreferences sharedPrefs =
                context.getSharedPreferences("Random_Generator_SP", Context.MODE_PRIVATE);

        // Set the default rainbow list
        String vibgyor = sharedPrefs.getString("Name:VIBGYOR", "");
        // The built-in list is seeded only when its key is missing or empty. It is stored as
        // List.toString(), e.g. "[Violet, Indigo, Blue, ...]", which is the bracketed comma format
        // the spinner listener parses. apply() updates the in-memory preferences at once, so
        // loadLists below already includes it.
        if (vibgyor.isEmpty()) {
            List<String> vibgyorList = new ArrayList<>();
            vibgyorList.add("Violet");
            vibgyorList.add("Indigo");
            vibgyorList.add("Blue");
            vibgyorList.add("Green");
            vibgyorList.add("Yellow");
            vibgyorList.add("Orange");
            vibgyorList.add("Red");
            SharedPreferences.Editor editor = sharedPrefs.edit();
            editor.putString("Name:VIBGYOR", vibgyorList.toString());
            editor.apply();
        }

        HashMap<String, String> lists = loadLists();

        setupSpinner(lists);

        // Display edit text field to show existing lists on click of edit
        editButton = rootView.findViewById(R.id.tv_edit_list);
        // Configure content of the edit button
        Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/fa-solid-900.ttf");
        // The edit string is a glyph code from the icon font loaded above. The typeface must be
        // set for it to render as an icon.
        String editUnicode = getString(R.string.awesome_edit_unicode);

        editButton.setTypeface(font);
        editButton.setText(editUnicode);
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Open the editor for the selected list
                Intent intent = new Intent(context, EditListActivity.class);
                // Pass the current list's name for updating later
                String selectedList = listSpinner.getSelectedItem().toString();
                // The name passed is the spinner label, which is the preference key without its
                // "Name:" prefix. Request code 2 is handled in onActivityResult.
                intent.putExtra("Edit Key", selectedList);
                startActivityForResult(intent, 2);
            }
        });

        Button newListButton = rootView.findViewById(R.id.bt_new_list);
        newListButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, NewListActivity.class);
                // Request code 1 marks the new-list result in onActivityResult.
                startActivityForResult(intent, 1);
            }
        });

        Button randomiseButton = rootView.findViewById(R.id.bt_randomise);
        randomiseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                interstitialAd.showAd(getString(R.string.admob_interstitial_ad_id));

                Intent intent = new Intent(context, RandomisedListActivity.class);
                // This passes the raw stored string with its brackets. It is still "" if no
                // selection has been reported yet.
                intent.putExtra("Randomised Key", selectedItems);
                startActivity(intent);
            }
        });

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set title bar
        MainActivity activity = (MainActivity) getActivity();
        if (activity != null) {
            activity.setActionBarTitle(getString(R.string.menu_lists));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Both activities return a list name, and that name is matched against the reloaded
        // spinner labels. The extras are read only on RESULT_OK. If no label matches, the
        // adapter's default selection remains.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                String newList = intent.getStringExtra("New List");
                selectSpinnerItem(newList);
            }
        } else if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                String updatedList = intent.getStringExtra("Update List");
                selectSpinnerItem(updatedList);
            }
        }
    }

    /**
     * Every preference whose key starts with "Name:" is a saved list. The map key is the name with
     * the prefix stripped, and the value is the stored string. Other keys are ignored, and the map
     * is empty when there is no context.
     */
    private HashMap<String, String> loadLists() {
        HashMap<String, String> lists = new HashMap<>();
        if (context != null) {
            // Get the shared preferences
            SharedPreferences prefs =
                    context.getSharedPreferences("Random_Generator_SP", Context.MODE_PRIVATE);
            Map<String, ?> allEntries = prefs.getAll();
            // List the names of all the lists stored in shared preferences
            for (Map.Entry<String, ?> entry : allEntries.entrySet()) {
                if (entry.getKey().startsWith("Name:")) {
                    lists.put(entry.getKey().substring("Name:".length()),
                            entry.getValue().toString());
                }
            }
        }

        return lists;
    }

    private void selectSpinnerItem(String newList) {
        // Reload the spinner and select newly created item
        HashMap<String, String> lists = loadLists();

        setupSpinner(lists);

        // This is a linear search by label. The first exact match wins.
        for (int i = 0; i < listSpinner.getCount(); i++) {
            if (listSpinner.getItemAtPosition(i).toString().equals(newList)) {
                listSpinner.setSelection(i);
                break; // terminate loop
            }
        }
    }

    /**
     * Names are sorted in String's natural order, which is case-sensitive, so upper-case names
     * come before lower-case ones. The listener reads from the map passed here, so the spinner
     * must be set up again whenever the lists are reloaded.
     */
    private void setupSpinner(final HashMap<String, String> lists) {
        // Convert set of names of lists to a sorted string array for keeping track of the index
        String[] listNames = new String[lists.size()];
        lists.keySet().toArray(listNames);
        Arrays.sort(listNames);

        // Generating adapter from string array to view list
        ArrayAdapter<String> adapter =
                new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, listNames);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        listSpinner.setAdapter(adapter);

        // Setup the item selection listener
        listSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // The stored value is parsed by dropping its first and last characters and splitting
            // on commas with surrounding spaces, so "[Violet, Indigo]" gives Violet and Indigo. An
            // item's comma and % were saved as %2C and %25, and "[]" yields a single empty row.
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The built-in list cannot be edited. INVISIBLE keeps the button's space in the
                // layout.
                if ("VIBGYOR".equals(listSpinner.getSelectedItem().toString())) {
                    // Hide the edit button for default list
                    editButton.setVisibility(View.INVISIBLE);
                } else {
                    editButton.setVisibility(View.VISIBLE);
                }
                // Get selected list using the index
                selectedItems = lists.get(parent.getItemAtPosition(position).toString());

                // Display list elements on selecting a list name
                // Get the string values in comma separated format
                String listValues = selectedItems;
                // Remove first and last character - [ and ]
                listValues = listValues.substring(1, listValues.length() - 1);
                // Split on comma followed by optional spaces
                String[] listElements = listValues.split("\\s*,\\s*");
                EditListActivity.unescapeItems(listElements);

                // Get the view which will display the list elements
                ListView itemsView = rootView.findViewById(R.id.lv_items);
                // Create adapter to convert to list view items
                ArrayAdapter<String> itemsAdapter = new ArrayAdapter<>(context,
                        android.R.layout.simple_list_item_1, listElements);
                // Setup the adapter
                itemsView.setAdapter(itemsAdapter);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // Required implementation methods for the interface
            }
        });
    }
}
