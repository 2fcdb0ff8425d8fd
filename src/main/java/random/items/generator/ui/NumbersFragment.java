/*
 * Shows the number generator screen: the saved count, minimum and maximum, a generate button and a
 * copy button. On creation it reads the three settings from "Random_Generator_SP" with defaults 1,
 * "0" and "100". It passes them to saveNumberSettings, which displays them and stores them again.
 * The click listeners receive this fragment and share its fields. adLoader counts uses under
 * "Numbers Counter", so with 20 every twentieth showAd call resets the count and shows an
 * interstitial if one has loaded.
 */
package random.items.generator.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import random.items.generator.ads.InterstitialAdLoader;
import random.items.generator.MainActivity;
import random.items.generator.R;

public class NumbersFragment extends Fragment {
	
	public Context context;
	public SharedPreferences prefs;
	
	public TextView generatedNumText;
	public ImageView copyButton;
	public TextView numLimitText;
    public TextView minLimitText;
    public TextView maxLimitText;

    public InterstitialAdLoader adLoader;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_numbers, container, false);
		
		LinearLayout limitLayout = rootView.findViewById(R.id.ll_limits);
		limitLayout.setOnClickListener(new SetLimitsClickListener(this));
        
        numLimitText = rootView.findViewById(R.id.tv_num_limit);
        minLimitText = rootView.findViewById(R.id.tv_min_limit);
        maxLimitText = rootView.findViewById(R.id.tv_max_limit);
        copyButton = rootView.findViewById(R.id.ib_copy);
        generatedNumText = rootView.findViewById(R.id.tv_generated_num);
        
        // prefs is set only when a context exists; saveNumberSettings writes through prefs, so it
        // runs only in that case.
        context = getContext();
        if(context != null) {
        	prefs = context.getSharedPreferences("Random_Generator_SP", Context.MODE_PRIVATE);
	        int quantity = prefs.getInt("Number", 1);
	        String minVal = prefs.getString("Minimum", "0");
	        String maxVal = prefs.getString("Maximum", "100");
	        // The three views are looked up above so that saveNumberSettings can fill them here.
	        saveNumberSettings(quantity, minVal, maxVal);
        }
        
        Button generateButton = rootView.findViewById(R.id.bt_generate);
        generateButton.setOnClickListener(new GenerateClickListener(this));
        copyButton.setOnClickListener(new CopyResultClickListener(this));

        Typeface iconFont = Typeface.createFromAsset(context.getAssets(), "fonts/fa-solid-900.ttf");
        TextView editIcon = rootView.findViewById(R.id.tv_edit);
        editIcon.setTypeface(iconFont);
        editIcon.setText(getString(R.string.awesome_edit_unicode));

        adLoader = new InterstitialAdLoader(context, "Numbers Counter", 20);
        // Loads the first interstitial now so one can be ready by the time the use count is
        // reached.
        adLoader.loadAd(getString(R.string.admob_interstitial_ad_id));
        
        return rootView;
	}
	
	@Override
    public void onResume() {
        super.onResume();
        
        // The cast relies on this fragment being hosted by MainActivity, which provides
        // setActionBarTitle.
        MainActivity activity = (MainActivity) getActivity();
        if(activity != null) {
            activity.setActionBarTitle(getString(R.string.menu_numbers));
        }
    }
	
	/**
	 * Keeps the shown values and the stored ones in step; minimum and maximum are stored as
	 * strings, the count as an int.
	 */
	public final void saveNumberSettings(int quantity, String minValue, String maxValue) {
		numLimitText.setText(String.valueOf(quantity));
		minLimitText.setText(minValue);
		maxLimitText.setText(maxValue);
		
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("Number", quantity);
		editor.putString("Minimum", minValue);
		editor.putString("Maximum", maxValue);
		editor.apply();
	}
}
