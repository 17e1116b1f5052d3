// Stand-in for Google's native ad templates (com.google.android.ads.nativetemplates): a view keeping its ad.
package com.google.android.ads.nativetemplates

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.android.gms.ads.formats.UnifiedNativeAd

class NativeTemplateStyle {
    class Builder {
        fun build() = NativeTemplateStyle()
    }
}

class TemplateView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    var nativeAd: UnifiedNativeAd? = null
        private set

    /**
     * Ignores the styles, which the real TemplateView applies to its views.
     */
    fun setStyles(styles: NativeTemplateStyle) {}

    fun setNativeAd(unifiedNativeAd: UnifiedNativeAd) {
        nativeAd = unifiedNativeAd
    }
}
