/*
 * Builds a new list from items typed one at a time and stores it in the "Random_Generator_SP"
 * preferences under "Name:" plus the list name. addItem appends a row to itemsContainer for each
 * item, followed by a one-pixel divider. A row's delete button only hides the row and its divider.
 * validateList walks itemsContainer, keeps the visible rows, escapes their text and saves the list
 * unless the name is empty, no row is visible, or a list with that name already exists. On success
 * it returns RESULT_OK with the name in the "New List" extra.
 */
package random.items.generator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

public class NewListActivity extends AppCompatActivity
{
	public EditText listNameField;
	public LinearLayout itemsContainer;
	public EditText newItemField;
	public RelativeLayout rootLayout;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_list);
        setTitle("New List");
		getWindow().getDecorView().setBackgroundColor(Color.WHITE);
		
        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null)
        {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

		rootLayout = (RelativeLayout) findViewById(R.id.rl_root_new_list);
        listNameField = (EditText) findViewById(R.id.et_list_name);
        itemsContainer = (LinearLayout) findViewById(R.id.ll_created_items);
        newItemField = (EditText) findViewById(R.id.et_new_item);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
		// Asks before leaving, since typed items are kept only in itemsContainer until
		// validateList stores them.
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

	public void validateList(View view)
	{
		if(TextUtils.isEmpty(listNameField.getText()))
		{
			showSnackbar(getString(R.string.error_empty_name));
			return;
		}
		List<String> items = new ArrayList<String>();
		int checkedCount = 0;
		for(int i = 0; i < itemsContainer.getChildCount(); i++)
		{
			View child = itemsContainer.getChildAt(i);
			// Deleted rows stay in the container as GONE, and dividers are plain Views, so both
			// are skipped here; only visible LinearLayout rows count.
			if(!child.isShown() || !(child instanceof LinearLayout)) continue;
			checkedCount++;
			// Child 0 of a row is the TextView that addItem puts first, ahead of the delete
			// button.
			String itemValue = ((TextView) ((LinearLayout) child).getChildAt(0)).getText().toString();
			items.add(EditListActivity.escapeItem(itemValue));
		}
		if(checkedCount < 1)
		{
			showSnackbar(getString(R.string.error_empty_list));
			return;
		}
		String listKey = "Name:" + listNameField.getText().toString();
		SharedPreferences sharedPrefs = getSharedPreferences("Random_Generator_SP", Context.MODE_PRIVATE);
		// An absent key yields "", while any stored list is at least "[x]", so "" means the name
		// is free; otherwise the duplicate error is shown and nothing is written.
		String value = sharedPrefs.getString(listKey, "");
		if("".equals(value))
		{
			//saving new list to SP
			SharedPreferences.Editor editor = sharedPrefs.edit();
			// Saved as "[a, b]", the form EditListActivity parses; an item containing a comma
			// is saved with the comma as %2C and each % as %25, so it reloads whole.
			editor.putString(listKey, items.toString());
			editor.apply();
			Intent result = new Intent();
			// The caller reads the new list's name from the "New List" extra.
			result.putExtra("New List", listNameField.getText().toString());
			setResult(Activity.RESULT_OK, result);
			finish();
		}
		else showSnackbar(getString(R.string.error_duplicate_list));
	}
	
	public void addItem(View view)
	{
		if(TextUtils.isEmpty(newItemField.getText())) return;
		
		final LinearLayout itemLayout = new LinearLayout(this);
		itemLayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		itemLayout.setLayoutParams(layoutParams);
		
		TextView itemTextView = new TextView(this);
		itemTextView.setTextSize(24);
		LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(
			ViewGroup.LayoutParams.WRAP_CONTENT,
			ViewGroup.LayoutParams.WRAP_CONTENT);
		// Both views wrap their content, so the weights 9 and 1 split the row's leftover width
		// between the text and the button.
		itemParams.weight = 9;
		itemTextView.setLayoutParams(itemParams);
		itemTextView.setText(newItemField.getText().toString());
		itemTextView.setTextColor(getResources().getColor(android.R.color.black));
		itemLayout.addView(itemTextView);

		final ImageButton deleteButton = new ImageButton(this, null, android.R.attr.buttonBarButtonStyle);
		LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
			ViewGroup.LayoutParams.WRAP_CONTENT,
			ViewGroup.LayoutParams.WRAP_CONTENT);
		buttonParams.weight = 1;
		deleteButton.setLayoutParams(buttonParams);
		deleteButton.setImageResource(R.drawable.ic_delete);
		itemLayout.addView(deleteButton);
		itemsContainer.addView(itemLayout);

		final View line = new View(this);
		// The divider can take focus so that line.requestFocus below can pull focus off
		// newItemField.
		line.setFocusable(true);
		line.setFocusableInTouchMode(true);
		line.setBackgroundColor(getResources().getColor(android.R.color.holo_blue_dark));
		line.setLayoutParams(new LinearLayout.LayoutParams(
			ViewGroup.LayoutParams.MATCH_PARENT, 1));
		itemsContainer.addView(line);

		deleteButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View p1)
			{
				// Hiding rather than removing keeps the container's child order intact, and
				// validateList then skips the hidden pair.
				itemLayout.setVisibility(LinearLayout.GONE);
				line.setVisibility(LinearLayout.GONE);
			}
		});
		// Cleared before focus moves, so the field is empty and ready for the next item.
		newItemField.setText("");
		line.requestFocus();

		InputMethodManager inm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (inm != null) inm.hideSoftInputFromWindow(newItemField.getWindowToken(), 0);
	}
	public final void showSnackbar(String message)
		{
			Snackbar.make(rootLayout, message, Snackbar.LENGTH_LONG).show();
		}
}
