package random.items.generator.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.util.Random;

import random.items.generator.MainActivity;
import random.items.generator.R;

/**
 * Lets the user randomise a letter
 */
public class LetterFragment extends Fragment {

    private TextView letterText;

    @Override
    public void onResume() {
        super.onResume();
        // Set title bar
        MainActivity activity = (MainActivity) getActivity();
        if (activity != null) {
            activity.setActionBarTitle(getString(R.string.menu_letters));
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the view for the fragment
        final View rootView = inflater.inflate(R.layout.fragment_letter, container, false);

        RelativeLayout mainLayout = rootView.findViewById(R.id.rl_letter);
        letterText = mainLayout.findViewById(R.id.tv_letter);

        /*
         ***Display a random English alphabet letter in upper case***
         */
        String randomLetter =
                String.valueOf((char) ('A' + (System.currentTimeMillis() % 26)));
        // The starting letter comes from the clock. millis % 26 gives 0 to 25, which is added to
        // 'A', so a remainder of 3 gives 'D'.
        letterText.setText(randomLetter);

        /*
         *** Set letter on click ***
         */
        mainLayout.setOnClickListener(new View.OnClickListener() {
            // nextInt(26) + 65 covers 65 to 90, the codes of 'A' through 'Z'.
            @Override
            public void onClick(View v) {
                // Hide instructions once the button is clicked
                rootView.findViewById(R.id.tv_letter_instructions).setVisibility(View.GONE);

                // Generate random number between 0 to 25 for letter generation
                Random rand = new Random();
                // Offset by 65 to get uppercase ascii values
                int asciiValue = rand.nextInt(26) + 65;
                // Convert ascii value to string
                String letter = String.valueOf((char) asciiValue);

                // Text color alternating with black
                int darkBlue = 0xFF0E4D92;

                // Get the color of the text
                int textColor = letterText.getCurrentTextColor();

                // Change the color of text for every click
                int newTextColor;
                // The colour alternates between dark blue and black. Any colour other than dark
                // blue switches to dark blue. The comparison uses the full ARGB value, including
                // the 0xFF alpha.
                if (textColor == darkBlue) {
                    newTextColor = Color.BLACK;
                } else {
                    newTextColor = darkBlue;
                }
                // Get the Text view from main layout and change its color
                letterText.setTextColor(newTextColor);
                // Change displayed letter to new letter
                letterText.setText(letter);
            }
        });

        return rootView;
    }
}
