package random.items.generator.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;

import random.items.generator.R;

/**
 * Shows each list item as an editable row with a delete button, backed by the public items array
 * that EditListActivity also reads and replaces. getCount and getView use this field rather than
 * the array given to ArrayAdapter. Replacing items and calling notifyDataSetChanged is therefore
 * how the list changes.
 */
public class ItemListAdapter extends ArrayAdapter<String>
{

	public final Activity activity;
	public String[] items;
	
    public ItemListAdapter(Activity activity, String[] items)
	{
        super(activity, R.layout.edit_list_row, items);
        this.activity = activity;
        this.items = items;
    }
 
    @Override
    public int getCount()
	{
        return items.length;
    }
 
    @Override
    public View getView(final int position, View view, ViewGroup parent)
	{
        LayoutInflater inflater = activity.getLayoutInflater();
        // A fresh row is inflated on every call; the recycled view argument is not used.
        View rowView = inflater.inflate(R.layout.edit_list_row, null, true);
        final EditText itemField = (EditText) rowView.findViewById(R.id.et_item);
        itemField.setText(items[position]);
		itemField.setOnFocusChangeListener(new View.OnFocusChangeListener()
		{
			@Override
			public void onFocusChange(View p1, boolean hasFocus)
			{
				// Typed text is written back to items only when the field loses focus.
				if(hasFocus == false)
				{
					items[position] = itemField.getText().toString();
				}
			}
		});
		
		ImageButton deleteButton = (ImageButton) rowView.findViewById(R.id.ib_delete_item);
		deleteButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View p1)
			{
				// Moving focus to the list first makes any field being edited lose focus and store
				// its text before the array is rebuilt.
				activity.findViewById(R.id.lv_items).requestFocus();
				// Copies every entry except this row's, e.g. deleting position 1 of {a, b, c}
				// gives {a, c}.
				String[] updatedItems = new String[items.length - 1];
				int index = 0;
				for(int i = 0; i < items.length; i++)
				{
					if(i != position)
					{
						updatedItems[index++] = items[i];
					}
				}
				items = updatedItems;
				notifyDataSetChanged();
			}
		});
        return rowView;
    }
}
