package random.items.generator.ui;

import android.view.View;
import android.widget.TextView;

/**
 * Used as an OnClickListener for the increment button of counter on the settings dialog
 * and hooks up to each click of the button and executes actions when a click takes place
 */

public class IncrementClickListener implements View.OnClickListener {
    private final TextView numberView;

    public IncrementClickListener(NumbersFragment fragment, TextView numberView) {
        this.numberView = numberView;
    }

    @Override
    public void onClick(View v) {
        // Get the existing value from the number numberView
        int currentValue = Integer.parseInt(numberView.getText().toString());
        int finalValue;

        // The count wraps from 100 to 1, so 100 becomes 1 and 50 becomes 51, keeping it within 1
        // to 100. The fragment argument is not kept.
        if (currentValue == 100) {
            // If value is at upper limit, loop over with lowest value
            finalValue = 1;
        } else {
            // Increment value by 1, can be any limit between 1 and 100
            finalValue = currentValue + 1;
        }
        // Set the new value to numberView
        numberView.setText(String.valueOf(finalValue));
    }
}
