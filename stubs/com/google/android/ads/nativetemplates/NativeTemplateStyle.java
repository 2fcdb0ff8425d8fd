// Stand-in for the native ad templates' NativeTemplateStyle, which no registry serves: it holds
// only the style that this app sets, the main background colour.
package com.google.android.ads.nativetemplates;

import android.graphics.drawable.ColorDrawable;

public class NativeTemplateStyle {
    /**
     * A plain public field here, where the library's class sets this colour through its Builder.
     */
    public ColorDrawable mainBackgroundColor;
}
