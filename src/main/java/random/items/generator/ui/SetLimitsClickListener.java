package random.items.generator.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.TooltipCompat;

import random.items.generator.R;
import random.items.generator.adapters.RepeatingClickListener;

/**
 * Used as an OnClickListener that opens a dialog box for setting the limits
 * of the number generator
 */

public class SetLimitsClickListener implements View.OnClickListener {
    private final NumbersFragment fragment;

    public SetLimitsClickListener(NumbersFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A new dialog is built on every click and filled from the fragment's current texts. Nothing
     * on the fragment changes until OK passes validation.
     */
    @Override
    public void onClick(View v) {
        // Create the confirm dialog view
        final Dialog dialog = new Dialog(fragment.context);
        dialog.setContentView(R.layout.limits_dialog);
        dialog.setTitle("Set Limits");

        final EditText minText = dialog.findViewById(R.id.et_min);
        final EditText maxText = dialog.findViewById(R.id.et_max);
        final TextView numberText = dialog.findViewById(R.id.tv_number);

        // Repeat on holding down for the increment/decrement numerical counter
        int initialInterval = 400;
        int normalInterval = 100;

        // Set action of button for decrementing numerical counter
        ImageButton decrementButton = dialog.findViewById(R.id.ibt_minus);
        // The ibt_minus button decrements and the ibt_plus button increments, and both wrap within
        // 1 to 100. Holding a button repeats the click using the two intervals given above.
        decrementButton.setOnTouchListener(new RepeatingClickListener(initialInterval,
                normalInterval, new DecrementClickListener(fragment, numberText)));

        // Set action of button for incrementing numerical counter
        ImageButton incrementButton = dialog.findViewById(R.id.ibt_plus);
        incrementButton.setOnTouchListener(new RepeatingClickListener(initialInterval,
                normalInterval, new IncrementClickListener(fragment, numberText)));

        // Set the values in the views of dialog box from the values already set
        numberText.setText(fragment.numLimitText.getText());
        // These texts are copied as they are. The count must parse as an int for the counter
        // buttons, and min and max must parse as BigInteger when OK is pressed.
        minText.setText(fragment.minLimitText.getText());
        maxText.setText(fragment.maxLimitText.getText());

        // Set action on reset click
        Button resetButton = dialog.findViewById(R.id.bt_reset);
        // Set tool tip for the reset button
        TooltipCompat.setTooltipText(resetButton, fragment.getString(R.string.reset_tooltip));
        resetButton.setOnClickListener(new ResetLimitsClickListener(fragment,
                numberText, minText, maxText));

        // Disregard changes on cancel click
        Button cancelButton = dialog.findViewById(R.id.bt_cancel);
        TooltipCompat.setTooltipText(cancelButton, fragment.getString(R.string.cancel_tooltip));
        cancelButton.setOnClickListener(new CancelClickListener(fragment, dialog));

        // Set action on ok click
        Button okButton = dialog.findViewById(R.id.bt_ok);
        TooltipCompat.setTooltipText(okButton, fragment.getString(R.string.okay_tooltip));
        // OK validates and saves, and on error the dialog stays open.
        okButton.setOnClickListener(new ConfirmLimitsClickListener(fragment,
                dialog, numberText, minText, maxText));

        // Show the created dialog box
        dialog.show();
    }
}
