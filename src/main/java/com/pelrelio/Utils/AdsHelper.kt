/*
 * Loads native ads from two networks and places one of them into views the caller supplies,
 * falling back step by step. The companion's loadNative starts an AdMob request, whose fills are
 * appended to mNativeAds, and a Facebook NativeBannerAd request, stored in nativeAd; both fields
 * are shared by every AdsHelper. showBanner shows the Facebook ad if it is loaded and still valid,
 * otherwise the first AdMob ad in the TemplateView, and otherwise a StartApp banner added to the
 * RelativeLayout. loadNative must run before showBanner, because the one-second delayed checks
 * only look at what those requests have stored by then.
 */
package com.pelrelio.Utils

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdIconView
import com.facebook.ads.AdOptionsView
import com.facebook.ads.NativeAdLayout
import com.facebook.ads.NativeAdListener
import com.facebook.ads.NativeBannerAd
import com.google.android.ads.nativetemplates.NativeTemplateStyle
import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.formats.NativeAdOptions
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.pelrelio.sounds.R
import com.startapp.sdk.ads.banner.Banner
import com.startapp.sdk.ads.banner.BannerListener

@Suppress("DEPRECATION")
class AdsHelper(val context: Activity) {

    /**
     * If the AdMob list is still empty after one more second, a StartApp banner goes into layout
     * instead. When reached from showBanner's own delayed branch, the total wait before that
     * fallback is two seconds.
     */
    private fun showNativeAdmobBanner(templateView: TemplateView, layout: RelativeLayout) {
        if (mNativeAds.isNotEmpty()) {
            showAds(templateView)
        } else {
            // Handler() binds to the calling thread's Looper, so this path must be entered from a
            // thread that has one, such as the main thread.
            Handler().postDelayed({
                if (mNativeAds.isNotEmpty()) {
                    showAds(templateView)
                } else {
                    createBannerStartApp(layout)
                }
            }, 1000)
        }
    }

    /**
     * Always shows the element at index 0, so every call shows the earliest-filled AdMob ad;
     * nothing here removes ads from the list.
     */
    private fun showAds(templateView: TemplateView) {
        templateView.visibility = View.VISIBLE
        val styles = NativeTemplateStyle.Builder().build()
        templateView.setStyles(styles)
        templateView.setNativeAd(mNativeAds[0])
    }

    fun createBannerStartApp(layout: RelativeLayout){
        val banner = Banner(context, object : BannerListener {
            override fun onReceiveAd(view: View?) {
                Log.d(TAG, "startapp banner received")
            }

            override fun onFailedToReceiveAd(view: View?) {
                Log.e(TAG, "startapp banner failed to received")
            }

            override fun onImpression(view: View?) {
                Log.d(TAG, "startapp banner impression")
            }

            override fun onClick(view: View?) {
                Log.d(TAG, "startapp banner clicked")
            }
        })
        // addView appends, so each call puts one more banner into the same layout.
        layout.addView(banner)
    }

    /**
     * For example, if nativeAd exists but isAdLoaded is false, the AdMob path runs at once. If
     * mNativeAds is also empty, StartApp is used one second later.
     */
    fun showBanner(templateView: TemplateView, layout: RelativeLayout, nativeAdLayout: NativeAdLayout){
        if(nativeAd != null) {
            if (!nativeAd!!.isAdLoaded) {
               showNativeAdmobBanner(templateView, layout)
            } else if (nativeAd!!.isAdInvalidated) {
                showNativeAdmobBanner(templateView, layout)
            } else {
                inflateAd(nativeAd!!, nativeAdLayout)
            }
        }else{
            // Give the FAN request a second before falling back to AdMob
            Handler().postDelayed({
                if (nativeAd != null) {
                    inflateAd(nativeAd!!, nativeAdLayout)
                } else {
                    showNativeAdmobBanner(templateView, layout)
                }
            }, 1000)
        }
    }

    private fun inflateAd(nativeBannerAd: NativeBannerAd, nativeAdLayout: NativeAdLayout) {
        // Drops any earlier view registration on this ad before it is registered again with the
        // freshly inflated adView below.
        nativeBannerAd.unregisterView()

        nativeAdLayout.visibility = View.VISIBLE

        // Inflate Native Banner Ad into Container
        val inflater = LayoutInflater.from(context)
        // The view is inflated with attachToRoot false and added on the next line, so adView is
        // the inflated root itself. The lookups and the click registration use that root.
        val adView = inflater.inflate(R.layout.native_banner_fan, nativeAdLayout, false)
        nativeAdLayout.addView(adView)

        // Add the AdOptionsView
        val adChoicesContainer: RelativeLayout = adView.findViewById<RelativeLayout>(R.id.ad_choices_container)
        val adOptionsView = AdOptionsView(context, nativeBannerAd, nativeAdLayout)
        // Clears whatever the layout already placed in the container, so the options view is its
        // only child.
        adChoicesContainer.removeAllViews()
        adChoicesContainer.addView(adOptionsView, 0)

        // Create native UI using the ad metadata.
        val nativeAdTitle: TextView = adView.findViewById<TextView>(R.id.native_ad_title)
        val nativeAdSocialContext: TextView = adView.findViewById<TextView>(R.id.native_ad_social_context)
        val sponsoredLabel: TextView = adView.findViewById<TextView>(R.id.native_ad_sponsored_label)
        val nativeAdIconView: AdIconView = adView.findViewById(R.id.native_icon_view)
        val nativeAdCallToAction: Button = adView.findViewById<Button>(R.id.native_ad_call_to_action)

        // Set the Text.
        nativeAdCallToAction.text = nativeBannerAd.adCallToAction
        nativeAdTitle.text = nativeBannerAd.advertiserName
        nativeAdSocialContext.text = nativeBannerAd.adSocialContext
        // INVISIBLE, unlike GONE, keeps the button's space, so the row layout does not shift when
        // there is no call to action.
        nativeAdCallToAction.visibility = if (nativeBannerAd.hasCallToAction()) View.VISIBLE else View.INVISIBLE
        sponsoredLabel.text = nativeBannerAd.sponsoredTranslation

        // Register the Title and CTA button to listen for clicks.
        val clickableViews: MutableList<View> = ArrayList()
        clickableViews.add(nativeAdTitle)
        clickableViews.add(nativeAdCallToAction)
        // Only the title and the call-to-action button are clickable; the icon view is passed
        // separately as the ad's icon.
        nativeBannerAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews)
    }



    companion object {
        /**
         * Grows by one entry for each AdMob fill and is never cleared in this class.
         */
        val mNativeAds: MutableList<UnifiedNativeAd> = ArrayList()
        /**
         * Replaced on every loadNative call. A showBanner that runs right after a reload therefore
         * sees a new ad that is not loaded yet and takes the AdMob path.
         */
        var nativeAd: NativeBannerAd? = null
        val TAG = "AdsHelper"

        /**
         * Starts both requests at once and returns without waiting; results arrive only through
         * the listeners.
         */
        fun loadNative(context: Context) {
            loadNativeAdmob(context)
            loadNativeFan(context)
        }

        private fun loadNativeAdmob(context: Context) {
            val builder = AdLoader.Builder(context, "ca-app-pub-0000000000000000/0000000000")
            builder.forUnifiedNativeAd { unifiedNativeAd ->
                Log.d(TAG , "native admob filled")
                mNativeAds.add(unifiedNativeAd)
            }
            val adLoader = builder.withAdListener(object : AdListener() {
                // Only logs, so mNativeAds stays as it was and showBanner may end up using
                // StartApp.
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Log.e(TAG , "fail load native ads : " + adError.message)
                }
            }).withNativeAdOptions(NativeAdOptions.Builder().build()).build()
            adLoader.loadAd(AdRequest.Builder().build())
        }

        private fun loadNativeFan(context: Context){
            nativeAd = NativeBannerAd(context, "YOUR_PLACEMENT_ID")
            nativeAd?.apply {
                setAdListener(object : NativeAdListener {
                    override fun onAdClicked(ad: Ad?) {
                        Log.d(TAG,"fan native ad clicked")
                    }

                    override fun onMediaDownloaded(ad: Ad?) {
                        Log.d(TAG,"fan native media downloaded")
                    }

                    // Only logs; nativeAd stays non-null but unloaded, so showBanner routes to
                    // AdMob.
                    override fun onError(ad: Ad?, adError: AdError?) {
                        Log.e(TAG,"fan native ad error "+adError?.errorMessage)
                    }

                    override fun onAdLoaded(ad: Ad?) {
                        // Ignores callbacks from a NativeBannerAd that a later loadNative call has
                        // already replaced.
                        if (nativeAd != ad) {
                            return
                        }
                        Log.d(TAG,"fan native ad loaded")
                    }

                    override fun onLoggingImpression(ad: Ad?) {
                        Log.d(TAG,"fan native logging impression")
                    }
                })
                loadAd()
            }

        }

    }
}
