package random.items.generator.ui;

import android.view.View;

import java.math.BigInteger;
import java.util.Random;

import random.items.generator.R;

/**
 * Used as an OnClickListener for the "generate random numbers"
 * button and initialises what happens on click of the button
 */
public class GenerateClickListener implements View.OnClickListener {
    private final NumbersFragment fragment;

    public GenerateClickListener(NumbersFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The limits come from the fragment's texts, which are saved only when max > min. That makes
     * range at least 2, and the count is 1 to 100.
     */
    @Override
    public void onClick(View v) {
        // Number of iterations required for random number generation
        int iterations = Integer.parseInt(fragment.numLimitText.getText().toString());
        BigInteger minNum =
                new BigInteger(fragment.minLimitText.getText().toString());
        BigInteger maxNum =
                new BigInteger(fragment.maxLimitText.getText().toString());
        // Generate the number with max value for it to be inclusive of the last number
        BigInteger range = maxNum.subtract(minNum).add(BigInteger.ONE);

        // Use a StringBuilder to create the string and not overload the heap with small strings
        StringBuilder generatedNums = new StringBuilder();
        // Iterate the number of times input by the user and generate corresponding random numbers
        for (int i = 0; i < iterations; i++) {
            BigInteger randomNumber;
            // Draws bitLength random bits and rejects any value >= range, which keeps every result
            // equally likely. For min 0 and max 100, range is 101 and needs 7 bits, so draws are 0
            // to 127 and about 79% are accepted. At least half of all draws are accepted for any
            // range.
            do {
                randomNumber = new BigInteger(range.bitLength(), new Random());
            } while (randomNumber.compareTo(range) >= 0);
            // Numbers must be inclusive - range start is 0
            randomNumber = randomNumber.add(minNum);
            // Add the generated number and add a new line for the next number
            generatedNums.append(randomNumber);
            // No separator follows the last number. CopyResultClickListener treats a comma as
            // meaning more than one number.
            if (i != iterations - 1) {
                generatedNums.append(",\n");
            }
        }

        // Show the copy button
        fragment.copyButton.setVisibility(View.VISIBLE);

        // Display generated results here
        fragment.generatedNumText.setVisibility(View.VISIBLE);

        // Colors the result text alternates between
        int navyBlue = 0xFF000080;
        int purple = 0xFF6A0DAD;

        // Get the color of the text
        int textColor = fragment.generatedNumText.getCurrentTextColor();

        // Change the color of text for every click
        int newTextColor;
        // Any colour other than navy blue, including the first one shown, switches to navy blue.
        if (textColor == navyBlue) {
            newTextColor = purple;
        } else {
            newTextColor = navyBlue;
        }
        // Set text color to new color for alternate effect
        fragment.generatedNumText.setTextColor(newTextColor);
        // Display every generated number separated by a new line
        fragment.generatedNumText.setText(generatedNums.toString());

        // Handle the interstitial ad
        fragment.adLoader.showAd(fragment.getString(R.string.admob_interstitial_ad_id));
    }
}
