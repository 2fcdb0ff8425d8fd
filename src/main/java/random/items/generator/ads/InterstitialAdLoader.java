package random.items.generator.ads;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Keeps the context and settings for one interstitial; each loadAd call builds a new instance and
 * replaces the stored one.
 */
public class InterstitialAdLoader
{
    public Context context;
    public InterstitialAd interstitial;
    public String adTitle;
    public int count;
    public InterstitialAdLoader(Context context, String adTitle, int yieldPercent)
    {
        this.context = context;
        this.adTitle = adTitle;
        // yieldPercent is stored in count unchanged.
        this.count = yieldPercent;
    }
    public void loadAd(String adId)
    {
        InterstitialAd interstitial = new InterstitialAd(context);
        interstitial.setAdUnitId(adId);
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        interstitial.loadAd(requestBuilder.build());

        this.interstitial = interstitial;
    }

    /**
     * Counts one use under adTitle in the "Random_Generator_SP" preferences. Once the count is
     * reached it starts again from 0, shows the interstitial if it has loaded and loads the next.
     */
    public void showAd(String adId)
    {
        SharedPreferences prefs = context.getSharedPreferences("Random_Generator_SP", Context.MODE_PRIVATE);
        int uses = prefs.getInt(adTitle, 0) + 1;
        if (uses >= count)
        {
            uses = 0;
            if (interstitial.isLoaded()) interstitial.show();
            loadAd(adId);
        }
        prefs.edit().putInt(adTitle, uses).apply();
    }

}
