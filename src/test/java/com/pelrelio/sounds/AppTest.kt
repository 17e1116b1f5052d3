/*
 * Runs MainActivity under Robolectric against the stub ad SDKs and checks which ad view appears
 * for each mix of served ads. Each test chooses what the Audience Network and AdMob stubs return,
 * reloads through AdsHelper.loadNative, then launches the activity and reads view visibility and
 * contents. AdsHelper and the stubs keep their ads in static fields shared by every test, so the
 * @After step clears them. Serving must come before launch, because the activity reads the ad that
 * AdsHelper already holds.
 */
package com.pelrelio.sounds

import android.os.Looper
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.facebook.ads.AudienceNetworkAds
import com.facebook.ads.NativeBannerAd
import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.pelrelio.Utils.AdsHelper
import com.startapp.sdk.ads.banner.Banner
import com.startapp.sdk.adsbase.StartAppAd
import com.startapp.sdk.adsbase.StartAppSDK
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AppTest {
    /**
     * These static fields outlive a single test, so without clearing them a served ad would carry
     * into the next test.
     */
    @After
    fun reset() {
        AdsHelper.mNativeAds.clear()
        AdsHelper.nativeAd = null
        NativeBannerAd.served = null
        AdLoader.served = null
    }

    /**
     * The stubs read their served fields at load time, so these are set before loadNative runs; a
     * null for either SDK makes that stub report no fill.
     */
    private fun serve(fan: NativeBannerAd.Served?, admob: UnifiedNativeAd?) {
        NativeBannerAd.served = fan
        AdLoader.served = admob
        AdsHelper.loadNative(RuntimeEnvironment.getApplication())
    }

    private fun launch(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Advances the main looper by one second so work posted during activity setup runs before
        // the assertions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return activity
    }

    private fun MainActivity.visibility(id: Int) = findViewById<View>(id).visibility

    @Test
    fun startInitialisesAdSdksAndShowsStartAppBanner() {
        // Nothing has launched yet, so these values must have been set when Robolectric created
        // the application for this test.
        assertEquals("YOUR_STARTAPP_APP_ID", StartAppSDK.appId)
        assertTrue(StartAppAd.splashDisabled && AudienceNetworkAds.initialized)
        assertNotNull(AdsHelper.nativeAd)
        val activity = launch()
        // With neither stub serving an ad, the banner layout's first child is a StartApp Banner
        // and both native views stay gone.
        assertTrue(activity.findViewById<RelativeLayout>(R.id.banner_layout).getChildAt(0) is Banner)
        assertEquals(View.GONE, activity.visibility(R.id.template_view))
        assertEquals(View.GONE, activity.visibility(R.id.native_ad_layout))
    }

    @Test
    fun audienceNetworkAdShowsItsTexts() {
        serve(NativeBannerAd.Served("Pelrelio", "2 friends", "Install", "Sponsored"), null)
        var activity = launch()
        assertEquals(View.VISIBLE, activity.visibility(R.id.native_ad_layout))
        for ((id, text) in mapOf(R.id.native_ad_title to "Pelrelio", R.id.native_ad_social_context to "2 friends",
                R.id.native_ad_sponsored_label to "Sponsored", R.id.native_ad_call_to_action to "Install")) {
            assertEquals(text, activity.findViewById<TextView>(id).text.toString())
        }
        // A null call to action makes the stub's hasCallToAction false, and the test expects that
        // view to be INVISIBLE rather than GONE.
        serve(NativeBannerAd.Served("Pelrelio", "", null, ""), null)
        activity = launch()
        assertEquals(View.INVISIBLE, activity.visibility(R.id.native_ad_call_to_action))
    }

    @Test
    fun admobAdShowsWithoutStartAppBanner() {
        val ad = UnifiedNativeAd()
        // Only AdMob serves here, so the template view must hold this exact instance and the
        // banner layout must stay empty.
        serve(null, ad)
        val activity = launch()
        assertEquals(View.VISIBLE, activity.visibility(R.id.template_view))
        assertSame(ad, activity.findViewById<TemplateView>(R.id.template_view).nativeAd)
        assertEquals(0, activity.findViewById<RelativeLayout>(R.id.banner_layout).childCount)
    }

    @Test
    fun invalidatedAudienceNetworkAdFallsBackToAdmob() {
        val ad = UnifiedNativeAd()
        serve(NativeBannerAd.Served("Pelrelio", "", null, ""), ad)
        // Both stubs served an ad, and the Audience Network one is marked invalidated; the test
        // expects AdsHelper to show the AdMob ad and leave native_ad_layout gone.
        AdsHelper.nativeAd!!.isAdInvalidated = true
        val activity = launch()
        assertSame(ad, activity.findViewById<TemplateView>(R.id.template_view).nativeAd)
        assertEquals(View.GONE, activity.visibility(R.id.native_ad_layout))
    }
}
