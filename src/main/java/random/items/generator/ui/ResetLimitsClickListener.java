package random.items.generator.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import random.items.generator.R;

/**
 * Used as an OnClickListener for the reset button and initialises what happens
 * on click of the button - hooks up to each click of the button and executes
 * actions when a click takes place
 */
public class ResetLimitsClickListener implements View.OnClickListener {
    private final TextView numberView;
    private final EditText minText;
    private final EditText maxText;

    public ResetLimitsClickListener(NumbersFragment fragment,
                                    TextView numberView, EditText minText, EditText maxText) {
        this.numberView = numberView;
        this.minText = minText;
        this.maxText = maxText;
    }

    /**
     * Only the dialog fields are reset, to a count of 1 and the default min and max. Nothing is
     * saved until OK passes validation.
     */
    @Override
    public void onClick(View v) {
        numberView.setText("1");
        minText.setText(R.string.default_min);
        maxText.setText(R.string.default_max);
    }
}
