// Stand-in for Meta Audience Network (com.facebook.ads): no network; a test may serve an ad.
package com.facebook.ads

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

object AudienceNetworkAds {
    var initialized = false

    fun initialize(context: Context) {
        initialized = true
    }
}

interface Ad

class AdError(val errorMessage: String)

interface NativeAdListener {
    fun onAdClicked(ad: Ad?)
    fun onMediaDownloaded(ad: Ad?)
    fun onError(ad: Ad?, adError: AdError?)
    fun onAdLoaded(ad: Ad?)
    fun onLoggingImpression(ad: Ad?)
}

class AdIconView(context: Context, attrs: AttributeSet?) : View(context, attrs)

class NativeAdLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)

class AdOptionsView(context: Context, ad: NativeBannerAd, layout: NativeAdLayout) : View(context)

class NativeBannerAd(context: Context, placementId: String) : Ad {
    class Served(val advertiserName: String, val socialContext: String, val callToAction: String?, val sponsoredLabel: String)

    private var listener: NativeAdListener? = null
    private var ad: Served? = null
    var isAdInvalidated = false
    val isAdLoaded get() = ad != null
    val advertiserName get() = ad?.advertiserName
    val adSocialContext get() = ad?.socialContext
    val adCallToAction get() = ad?.callToAction
    val sponsoredTranslation get() = ad?.sponsoredLabel

    fun hasCallToAction() = adCallToAction != null

    fun setAdListener(listener: NativeAdListener) {
        this.listener = listener
    }

    /**
     * Reads the companion's served ad and calls the listener before returning, whereas the real
     * SDK fetches over the network and calls back later.
     */
    fun loadAd() {
        ad = served
        if (ad != null) listener?.onAdLoaded(this) else listener?.onError(this, AdError("No fill"))
    }

    fun registerViewForInteraction(view: View, iconView: AdIconView, clickableViews: List<View>) {}

    fun unregisterView() {}

    companion object {
        var served: Served? = null
    }
}
