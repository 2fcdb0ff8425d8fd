package random.items.generator.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.Random;

import random.items.generator.MainActivity;
import random.items.generator.R;
import random.items.generator.adapters.NativeAdBinder;

/**
 * Lets the user randomise a color
 */
public class ColorFragment extends Fragment {

    private TextView colorText;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the view for the fragment
        final View rootView = inflater.inflate(R.layout.fragment_colors, container, false);

        AdLoader.Builder builder = new AdLoader.Builder(getContext(), getString(R.string.admob_native_ad_id));
        TemplateView templateView = rootView.findViewById(R.id.template_native);

        AdLoader adLoader = builder.forUnifiedNativeAd(new NativeAdBinder(templateView)).build();
        AdRequest request = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .build();

        adLoader.loadAd(request);
        // The native ad is requested every time the view is created, and the template is made
        // visible before any ad has arrived.
        templateView.setVisibility(View.VISIBLE);


        final RelativeLayout frameLayout = rootView.findViewById(R.id.rl_color_area);
        final FloatingActionButton fab = rootView.findViewById(R.id.fb_copy);
        // Hide the copy floating button initially
        fab.hide();

        // Set click listener for the "Copy" button
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copy the color text to clipboard
                Context context = getContext();
                // getContext() returns null once the fragment is detached, and copyToClipboard
                // checks for that.
                copyToClipboard(context);
            }
        });

        // This is where the color will be displayed
        colorText = rootView.findViewById(R.id.tv_black_text);

        /*
         *** Set color on click ***
         */
        frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Show the copy floating button
                fab.show();
                // Hide instructions once the button is clicked
                rootView.findViewById(R.id.tv_color_instructions).setVisibility(View.GONE);

                // Generate random number sequence for the RGB values of color
                Random rand = new Random();
                // Generate a random number between 0 and 255
                int red = rand.nextInt(256);
                // Each channel is 0 to 255, so it fits one byte. Alpha 255 makes the colour
                // opaque, and %02x always gives two lowercase hex digits. For example, red 255,
                // green 8 and blue 0 become #ff0800. Both text views get the same value, and only
                // colorText is read by the copy button.
                int green = rand.nextInt(256);
                int blue = rand.nextInt(256);

                // Create a color value for background
                int rgbValue = Color.argb(255, red, green, blue);

                // Create hexValue in readable format
                String hexValue = String.format("#%02x%02x%02x", red, green, blue);

                // Set the color displayed in the view to random color
                frameLayout.setBackgroundColor(rgbValue);
                // Set the hex value displayed in views
                colorText.setText(hexValue);
                ((TextView) rootView.findViewById(R.id.tv_white_text)).setText(hexValue);
            }
        });

        return rootView;
    }

    /**
     * Copies the hex value shown in colorText. It does nothing without a context, when the text is
     * empty, or when the clipboard service is unavailable. The toast appears only after the clip
     * is set.
     */
    private void copyToClipboard(Context context) {
        if (context != null) {
            CharSequence copiedText = colorText.getText();
            if (TextUtils.isEmpty(copiedText)) {
                return;
            }
            String copiedString = copiedText.toString();
            ClipboardManager clipboard = (ClipboardManager)
                    context.getSystemService(Context.CLIPBOARD_SERVICE);
            // "Copied text" is the clip's label, not its content.
            ClipData clip = ClipData.newPlainText("Copied text", copiedString);
            if (clipboard != null) {
                clipboard.setPrimaryClip(clip);
                // Show user how the color has been copied
                Toast.makeText(context, copiedString + " copied to clipboard\uD83D\uDCCB",
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set title bar
        MainActivity activity = (MainActivity) getActivity();
        if (activity != null) {
            activity.setActionBarTitle(getString(R.string.menu_colors));
        }
    }
}
