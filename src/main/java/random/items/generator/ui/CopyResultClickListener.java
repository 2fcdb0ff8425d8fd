/*
 * Copies the number result shown by a NumbersFragment to the system clipboard when clicked,
 * reading the fragment's context and generatedNumText at click time, not at construction. Nothing
 * happens when the context is null or the shown text is empty, and a toast confirms the copy only
 * when a clipboard service was returned.
 */
package random.items.generator.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

public class CopyResultClickListener implements View.OnClickListener {
    private final NumbersFragment fragment;

    public CopyResultClickListener(NumbersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Context context = fragment.context;
        if (context != null) {
            CharSequence text = fragment.generatedNumText.getText();
            if (TextUtils.isEmpty(text)) {
                return;
            }
            String copiedString = text.toString();
            ClipboardManager clipboard = (ClipboardManager)
                    context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Copied text", copiedString);
            if (clipboard != null) {
                clipboard.setPrimaryClip(clip);
                // Show user how the result has been copied
                if (copiedString.contains(",")) {
                    // A comma appears only when several numbers were generated, so the toast names
                    // them generically instead of repeating the whole multi-line result.
                    copiedString = "Generated numbers";
                }
                Toast.makeText(context, copiedString + " copied to clipboard\uD83D\uDCCB",
                        Toast.LENGTH_SHORT).show();
            }
        }
    }
}
