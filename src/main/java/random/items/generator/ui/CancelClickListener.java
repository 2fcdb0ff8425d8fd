package random.items.generator.ui;

import android.app.Dialog;
import android.view.View;

/**
 * Used as an OnClickListener for the cancel button and initialises what happens
 * on click of the button - hooks up to each click of the button and executes
 * actions when a click takes place
 */
public class CancelClickListener implements View.OnClickListener {
    private final Dialog dialog;

    public CancelClickListener(NumbersFragment fragment, Dialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Edits are discarded, because only ConfirmLimitsClickListener writes the dialog's values to
     * the fragment.
     */
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
