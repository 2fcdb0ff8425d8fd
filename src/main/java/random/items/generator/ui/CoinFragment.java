package random.items.generator.ui;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.util.Random;

import random.items.generator.MainActivity;
import random.items.generator.R;

/**
 * Lets the user flip a coin - heads or tails
 */
public class CoinFragment extends Fragment {

    // The possible outcomes of flipping a coin
    private final int[] flipImages = {R.drawable.coin_heads, R.drawable.coin_tails};
    /**
     * Frames for the flip animation, indexed by flipStage % 3, so the order here is the order the
     * frames play in.
     */
    private final int[] smallFlipImages = {R.drawable.coin_heads_small, R.drawable.coin_empty_small,
            R.drawable.coin_tails_small};
    private ImageView coinView;

    @Override
    public void onResume() {
        super.onResume();
        // Set title bar
        MainActivity activity = (MainActivity) getActivity();
        if (activity != null) {
            activity.setActionBarTitle(getString(R.string.menu_coin));
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_coin, container, false);

        // Show the initial Heads/Tails coin as image
        coinView = rootView.findViewById(R.id.iv_coin);
        // The first face comes from the clock: an even millisecond count shows heads and an odd
        // one shows tails.
        int coinImage = flipImages[(int) (System.currentTimeMillis() % flipImages.length)];
        coinView.setImageDrawable(getResources().getDrawable(coinImage));

        RelativeLayout frameLayout = rootView.findViewById(R.id.rl_flip_coin);
        // Each tap starts a new task. execute() runs tasks on a shared serial executor, so quick
        // taps queue whole flips one after another instead of overlapping.
        frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hide instructions
                rootView.findViewById(R.id.tv_coin_instructions).setVisibility(View.GONE);
                // Run the coin flip animation
                new CoinFlipTask().execute();
            }
        });

        return rootView;
    }

    // Animate the coin flip for some time before displaying the result
    private class CoinFlipTask extends AsyncTask<String, Integer, String> {

        private String errorMessage = "";

        @Override
        protected String doInBackground(String... strings) {
            // Which part of the animation are we in
            int flipStage = 1;
            // Flip the images for fake animation
            while (flipStage <= 20) {
                // There are twenty frames 10 ms apart, so a flip lasts at least about 200 ms.
                // Stages 1 to 20 map to frames 1, 2, 0, 1, 2, 0 and so on.
                try {
                    Thread.sleep(10);
                    publishProgress(flipStage % smallFlipImages.length);
                    flipStage++;
                } catch (Exception e) {
                    e.printStackTrace();
                    // An interrupted sleep ends the animation early, but onPostExecute still runs
                    // and shows a result.
                    errorMessage = e.getMessage();
                    break;
                }
            }
            return errorMessage;
        }

        @Override
        protected void onPostExecute(String result) {
            // Show actual result
            Random randomGenerator = new Random();
            // nextInt(3 - 1) yields 0 or 1, which matches the two entries of flipImages rather
            // than the three animation frames.
            int randNum = randomGenerator.nextInt(smallFlipImages.length - 1);
            coinView.setImageDrawable(coinView.getResources().getDrawable(flipImages[randNum]));
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            // Update image for every stage while flipping the "coin"
            coinView.setImageDrawable(coinView.getResources().getDrawable(smallFlipImages[values[0]]));
        }
    }
}
