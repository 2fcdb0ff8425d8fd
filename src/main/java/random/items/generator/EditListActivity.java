/*
 * Loads one saved list for editing, lets the user add, change and remove items through
 * ItemListAdapter, then saves it back or deletes it. The list name arrives in the "Edit Key" extra
 * and picks the preferences key "Name:" plus that name. That key holds the bracketed,
 * comma-separated text NewListActivity writes. The adapter owns the live items array: addItem
 * replaces it and updateList reads it, so edits go through adapter.items only. Saving and deleting
 * both end through finishWithResult, which always returns RESULT_OK; only a save adds the list
 * name.
 */
package random.items.generator;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;

import random.items.generator.adapters.ItemListAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EditListActivity extends AppCompatActivity
{

	public EditText addItemField;
	public TextView listNameView;
	public ListView itemsList;

	public SharedPreferences prefs;
	public String listKey;
	public ItemListAdapter adapter;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_list);
        setTitle("Edit List");
		getWindow().getDecorView().setBackgroundColor(Color.WHITE);
		
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
        }
		
		addItemField = (EditText) findViewById(R.id.et_add_item);
		listNameView = (TextView) findViewById(R.id.tv_list_name);
		Intent intent = getIntent();
		String listName = intent.getStringExtra("Edit Key");
		listNameView.setText(listName);
		
        prefs = getSharedPreferences("Random_Generator_SP", Context.MODE_PRIVATE);
		// Same key form NewListActivity uses when it first stores a list, so both screens address
		// the same entry.
		listKey = "Name:" + listName;
        String items = prefs.getString(listKey, "");
        // Drops the surrounding brackets of the "[a, b]" form that List.toString wrote.
        items = items.substring(1, items.length() - 1);
        // Splits on commas and the spaces around them, so "a, b ,c" gives {a, b, c}; an item that
        // itself contains a comma was saved with the comma as %2C and each % as %25, so it stays whole.
        String[] itemsArray = items.split("\\s*,\\s*");
        // Must run after the split: unescaping first would turn a saved %2C back into a comma and
        // cut that item in two.
        unescapeItems(itemsArray);
		
		// The adapter keeps this array in its items field; from here on, addItem, row edits and
		// row deletes all replace or change adapter.items.
		adapter = new ItemListAdapter(this, itemsArray);
		
        itemsList = (ListView) findViewById(R.id.lv_items);
        itemsList.setAdapter(adapter);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true without inflating anything leaves the menu empty; the up button is still
        // delivered to onOptionsItemSelected.
        return true;
    }
    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The up arrow asks before leaving, since edits live only in adapter.items until
		// updateList stores them; confirming finishes without setting a result.
		if(android.R.id.home == id)
        {
            AlertDialog.Builder exitDialog = new AlertDialog.Builder(this);
            exitDialog.setTitle("Confirm");
            exitDialog.setMessage("The unsaved changes will be lost. Are you sure you want to exit without saving?");
            exitDialog.setPositiveButton(android.R.string.yes, new android.content.DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(android.content.DialogInterface dialog, int which)
                {
                    finish();
                }
            });
            exitDialog.setNegativeButton(android.R.string.no, null);
            exitDialog.show();
        }
		return super.onOptionsItemSelected(item);
	}
	
	public void addItem(View view)
	{
		// An empty field adds nothing; text of only spaces is still added, and updateList then
		// refuses to save while it is present.
		if(TextUtils.isEmpty(addItemField.getText())) return;
		
		// Grows the array by one and puts the new text last, e.g. 3 items become 4 with the new
		// one at index 3.
		String[] newArray = Arrays.copyOf(adapter.items, adapter.items.length + 1);
		newArray[newArray.length - 1] = addItemField.getText().toString();
		adapter.items = newArray;
		adapter.notifyDataSetChanged();
		addItemField.clearFocus();
		
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null)
		{
			imm.hideSoftInputFromWindow(addItemField.getWindowToken(), 0);
		}
		// Scrolls to the new last row; getCount reads items.length, so with 4 items it selects
		// position 3.
		itemsList.setSelection(itemsList.getAdapter().getCount() - 1);
		addItemField.setText("");
	}
	public void updateList(View view)
	{
		String[] items = adapter.items;
		// Rejects saving a list with no items, which can happen after every row has been deleted.
		if(items == null || items.length < 1)
		{
			Snackbar.make(listNameView, getString(R.string.error_empty_list), Snackbar.LENGTH_LONG).show();
			return;
		}
		boolean emptyItem = false;
		for(String item : items)
		{
			if(item == null || item.trim().isEmpty())
			{
				emptyItem = true;
				break;
			}
		}
		if(emptyItem == true) Snackbar.make(listNameView, getString(R.string.error_empty_item), Snackbar.LENGTH_LONG).show();
		else
		{
			SharedPreferences.Editor editor = prefs.edit();
			List<String> elements = new ArrayList<String>();
			// Each item is escaped before joining so commas inside items cannot be mistaken for
			// the separators List.toString writes.
			for(String item : items) elements.add(escapeItem(item));
			editor.putString(listKey, elements.toString());
			editor.apply();
			// true puts the list name in the "Update List" extra for the caller.
			finishWithResult(true);
		}
	}
	public void deleteList(View view)
	{
		AlertDialog.Builder deleteDialog = new AlertDialog.Builder(this);
		deleteDialog.setTitle("Delete list");
		StringBuilder sb = new StringBuilder();
		sb.append("Are you sure you want to delete the list \"");
		sb.append(listNameView.getText().toString());
		sb.append("\"?");
		deleteDialog.setMessage(sb.toString());
		deleteDialog.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					SharedPreferences.Editor editor = prefs.edit();
					editor.remove(listKey);
					editor.apply();
					// false sends RESULT_OK with no extra, so the caller gets a finished edit that
					// carries no list name.
					finishWithResult(false);
					Toast.makeText(EditListActivity.this, "List deleted successfully \ud83d\ude42", Toast.LENGTH_LONG).show();
				}
			});
		deleteDialog.setNegativeButton(android.R.string.no, null);
		deleteDialog.show();
	}
	/** Saves a comma inside an item as %2C and each % as %25, so the stored form keeps it whole. */
	public static String escapeItem(String item)
	{
		return item.replace("%", "%25").replace(",", "%2C");
	}
	/** Turns escapeItem's %2C and %25 back, in place, in the items split from a stored list. */
	public static void unescapeItems(String[] items)
	{
		for(int i = 0; i < items.length; i++)
		{
			items[i] = items[i].replace("%2C", ",").replace("%25", "%");
		}
	}
	public final void finishWithResult(boolean update)
	{
        Intent result = new Intent();
        // Only the save path sets "Update List"; a delete returns an empty result intent.
        if(update == true)
        {
            result.putExtra("Update List", listNameView.getText().toString());
        }
        setResult(Activity.RESULT_OK, result);
        finish();
	}
}
