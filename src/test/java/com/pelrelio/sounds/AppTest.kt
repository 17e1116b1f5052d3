package com.pelrelio.sounds

import android.os.Looper
import android.view.View
import android.widget.RelativeLayout
import com.facebook.ads.NativeAdLayout
import com.google.android.ads.nativetemplates.TemplateView
import com.pelrelio.Utils.AdsHelper
import com.startapp.sdk.ads.banner.Banner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AppTest {
    @After
    fun reset() {
        AdsHelper.mNativeAds.clear()
        AdsHelper.nativeAd = null
    }

    private fun launch(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return activity
    }

    @Test
    fun startShowsStartAppBannerWhenNoAdIsServed() {
        val activity = launch()
        val banner = activity.findViewById<RelativeLayout>(R.id.banner_layout)
        assertEquals(1, banner.childCount)
        assertTrue(banner.getChildAt(0) is Banner)
        assertEquals(View.GONE, activity.findViewById<TemplateView>(R.id.template_view).visibility)
        assertEquals(View.GONE, activity.findViewById<NativeAdLayout>(R.id.native_ad_layout).visibility)
    }
}
