package random.items.generator.ui;

import android.view.View;
import android.widget.TextView;

/**
 * Used as an OnClickListener for the decrement button of counter on the settings dialog
 * and hooks up to each click of the button and executes actions when a click takes place
 */

public class DecrementClickListener implements View.OnClickListener {
    private final TextView numberView;

    public DecrementClickListener(NumbersFragment fragment, TextView numberView) {
        this.numberView = numberView;
    }

    @Override
    public void onClick(View view) {
        // Get the existing value from the number numberView
        int currentValue = Integer.parseInt(numberView.getText().toString());
        int finalValue;

        // The count wraps from 1 to 100, so 1 becomes 100 and 50 becomes 49, keeping it within 1
        // to 100. The fragment argument is not kept.
        if (currentValue == 1) {
            // If value is at lower limit, loop over with highest value
            finalValue = 100;
        } else {
            // Decrement value by 1, can be any limit between 1 and 100
            finalValue = currentValue - 1;
        }
        // Set the new value to numberView
        numberView.setText(String.valueOf(finalValue));
    }
}
