// Stand-in for Google Mobile Ads (com.google.android.gms.ads): no network; a test may serve an ad.
package com.google.android.gms.ads

import android.content.Context
import com.google.android.gms.ads.formats.NativeAdOptions
import com.google.android.gms.ads.formats.UnifiedNativeAd

class LoadAdError(val message: String)

abstract class AdListener {
    open fun onAdFailedToLoad(adError: LoadAdError) {}
}

class AdRequest {
    class Builder {
        fun build() = AdRequest()
    }
}

class AdLoader(private val builder: Builder) {
    /**
     * Answers at once with the served ad or a no-fill error, while the real AdLoader calls back
     * asynchronously after a network request.
     */
    fun loadAd(request: AdRequest) {
        val ad = served
        if (ad != null) builder.onLoaded(ad) else builder.listener?.onAdFailedToLoad(LoadAdError("No fill"))
    }

    class Builder(context: Context, adUnitId: String) {
        var onLoaded: (UnifiedNativeAd) -> Unit = {}
        var listener: AdListener? = null

        fun forUnifiedNativeAd(onLoaded: (UnifiedNativeAd) -> Unit) = apply { this.onLoaded = onLoaded }

        fun withAdListener(listener: AdListener) = apply { this.listener = listener }

        fun withNativeAdOptions(options: NativeAdOptions) = this

        fun build() = AdLoader(this)
    }

    companion object {
        var served: UnifiedNativeAd? = null
    }
}
