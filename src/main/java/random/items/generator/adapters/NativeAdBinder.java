/*
 * Receives a loaded native ad and shows it in the given TemplateView with a white main background,
 * building a new NativeTemplateStyle, setting it on the view and then binding the ad.
 */
package random.items.generator.adapters;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public final class NativeAdBinder implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
	
	public final TemplateView templateView;
	
	public NativeAdBinder(TemplateView templateView) {
		this.templateView = templateView;
	}

	@Override
	public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
		NativeTemplateStyle styles = new NativeTemplateStyle();
		styles.mainBackgroundColor = new ColorDrawable(Color.WHITE);
		templateView.setStyles(styles);
		templateView.setNativeAd(unifiedNativeAd);
	}
}
