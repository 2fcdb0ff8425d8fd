package random.items.generator.ui;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.math.BigInteger;

import random.items.generator.R;

/**
 * Used as an OnClickListener for the "Confirm selection" button and initialises what happens
 * on click of the button - hooks up to each click of the button and executes
 * actions when a click takes place
 */
public class ConfirmLimitsClickListener implements View.OnClickListener {
    private final NumbersFragment fragment;
    private final Dialog dialog;
    private final TextView numberView;
    private final EditText minText;
    private final EditText maxText;

    public ConfirmLimitsClickListener(NumbersFragment fragment,
                                      Dialog dialog, TextView numberView,
                                      EditText minText, EditText maxText) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.numberView = numberView;
        this.minText = minText;
        this.maxText = maxText;
    }

    @Override
    public void onClick(View v) {
        TextView errorTextView = dialog.findViewById(R.id.tv_error);

        // Get selected value from number view
        int count = Integer.parseInt(numberView.getText().toString());
        // Get the string values and convert to integers for min and max limits
        String errorText;
        // These defaults remain only on error paths, where nothing is saved.
        String minString = "0";
        String maxString = "100";
        // Emptiness is checked first so BigInteger never parses an empty string.
        if (TextUtils.isEmpty(minText.getText()) && TextUtils.isEmpty(maxText.getText())) {
            errorText = "Min and Max can NOT be empty \uD83D\uDE1F";
        } else if (TextUtils.isEmpty(minText.getText())) {
            errorText = "Min can NOT be empty \uD83D\uDE15";
        } else if (TextUtils.isEmpty(maxText.getText())) {
            errorText = "Max can NOT be empty \uD83D\uDE15";
        } else if (!minText.getText().toString().matches("[-+]?\\p{Nd}+")
                || !maxText.getText().toString().matches("[-+]?\\p{Nd}+")) {
            // Only what BigInteger parses gets past here, so a lone minus sign is refused.
            errorText = "Min and Max should be whole numbers \uD83E\uDD14";
        } else {
            // If the user has entered values proceed with further checks
            minString = minText.getText().toString();
            maxString = maxText.getText().toString();

            BigInteger minNum = new BigInteger(minString);
            BigInteger maxNum = new BigInteger(maxString);
            // Equal limits are rejected, so a valid range always holds at least two values.
            if (maxNum.compareTo(minNum) <= 0) {
                errorText = "Max should be greater than Min \uD83E\uDD14";
            } else {
                // Strip leading zeros, keeping a single 0
                minString = minString.replaceFirst("^0+(?!$)", "");
                // ^0+(?!$) strips leading zeros but keeps the last digit, so "007" becomes "7" and
                // "000" becomes "0". A leading minus prevents the match, so "-05" stays unchanged.
                maxString = maxString.replaceFirst("^0+(?!$)", "");
                // An empty errorText is the success marker tested below.
                errorText = "";
            }
        }

        // Set the limits if there's no error
        if ("".equals(errorText)) {
            // Save the number settings
            fragment.saveNumberSettings(count, minString, maxString);

            // Hide error text view in case it's visible
            errorTextView.setVisibility(View.GONE);
            // Display confirmation
            String confirmMessage = "Limits are updated \uD83D\uDE42";
            Toast.makeText(fragment.context, confirmMessage, Toast.LENGTH_SHORT).show();
            // Hide the dialog box on click of done
            dialog.dismiss();
        } else {
            // Show error text view
            errorTextView.setText(errorText);
            // The dialog stays open so the entries can be corrected.
            errorTextView.setVisibility(View.VISIBLE);
        }
    }
}
