package random.items.generator.adapters;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import c.b.b.b.a.u.k;

import com.google.android.ads.nativetemplates.TemplateView;

/**
 * Gives the TemplateView a style set holding a white ColorDrawable and then passes it the received
 * native ad.
 */
public final class NativeAdBinder implements k.a_2 {
	
	public final TemplateView templateView;
	
	public NativeAdBinder(TemplateView templateView) {
		this.templateView = templateView;
	}

	@Override
	public void m(k unifiedNativeAd) {
		c.b.b.a.a.a_2 styles = new c.b.b.a.a.a_2();
		styles.a = new ColorDrawable(Color.WHITE);
		templateView.setStyles(styles);
		templateView.setNativeAd(unifiedNativeAd);
	}
}
