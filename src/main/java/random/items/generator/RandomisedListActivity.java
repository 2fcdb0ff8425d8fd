/*
 * Shows the items of a list one at a time in shuffled order. onCreate parses the list string from
 * the launching intent, shuffles it and displays the first item. nextItem then steps through the
 * rest. When the last item is shown, a snackbar offers to reshuffle and start over, which also
 * shows an interstitial ad. The item list, the position and the two views are shared between these
 * methods.
 */
package random.items.generator;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import random.items.generator.ads.InterstitialAdLoader;

public class RandomisedListActivity extends AppCompatActivity {
    public List<String> items;
    /**
     * Index of the next item to display, not of the one shown, so it is already 1 after the first
     * item appears.
     */
    public int position;
    public Button nextButton;
    public TextView itemView;
    public InterstitialAdLoader interstitialAd;

    public void nextItem(View view) {
        // With three items, calls show index 1 and then 2, leaving position at 3, which equals the
        // size and triggers the snackbar.
        itemView.setText(items.get(position++));
        if (items.size() == position) {
            final Snackbar snackbar = Snackbar.make(nextButton, "All items displayed!!\nRandomise list again?", Snackbar.LENGTH_INDEFINITE);
            View.OnClickListener reshuffleListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    snackbar.dismiss();
                    // Reshuffling in place works because Arrays.asList supports set, which shuffle
                    // uses.
                    Collections.shuffle(items);
                    position = 0;
                    itemView.setText(items.get(position++));
                    nextButton.setVisibility(View.VISIBLE);
                    interstitialAd.showAd(getString(R.string.admob_interstitial_ad_id));
                }
            };
            // Attach the "OK" action to the snackbar's action view
            snackbar.setAction(android.R.string.ok, reshuffleListener);
            snackbar.setActionTextColor(Color.GREEN);
            snackbar.show();
            // Hiding the button stops further presses until the reshuffle action makes it visible
            // again.
            nextButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_randomised_list);
        setTitle("Randomised List");
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }
        nextButton = findViewById(R.id.bt_next);
        itemView = findViewById(R.id.tv_random_item);
        position = 0;

        interstitialAd = new InterstitialAdLoader(this, "Lists Counter", 15);
        interstitialAd.loadAd(getString(R.string.admob_interstitial_ad_id));

        String itemList = getIntent().getStringExtra("Randomised Key");
        // For "[a, b ,c]" the brackets are stripped and the split trims spaces around commas,
        // giving a, b and c.
        String[] charSequenceList = itemList.substring(1, itemList.length() - 1).split("\\s*,\\s*");
        // A comma or % inside an item was saved as %2C or %25.
        EditListActivity.unescapeItems(charSequenceList);
        // A one-item list has nothing to step through, so only that item is shown and items stays
        // unset.
        if (charSequenceList.length < 2) {
            nextButton.setVisibility(View.GONE);
            itemView.setText(charSequenceList[0]);
        } else {
            items = Arrays.asList(charSequenceList);
            Collections.shuffle(items);
            itemView.setText(items.get(position++));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (android.R.id.home == item.getItemId()) {
            // The action bar Up arrow just closes this screen.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
