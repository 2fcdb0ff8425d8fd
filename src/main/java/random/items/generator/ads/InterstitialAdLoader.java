package random.items.generator.ads;

import android.content.Context;

import c.b.b.b.a.e;
import c.b.b.b.a.l;

/**
 * Keeps the context and settings for one interstitial; each loadAd call builds a new instance and
 * replaces the stored one.
 */
public class InterstitialAdLoader
{
    public Context context;
    public l interstitial;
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
        l interstitial = new l(context);
        interstitial.b(adId);
        e.a_2 requestBuilder = new e.a_2();
        interstitial.a(new e(requestBuilder));

        this.interstitial = interstitial;
    }

}
