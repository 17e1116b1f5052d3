/*
 * Shows the main layout, then passes its template view, banner layout and native ad layout to
 * AdsHelper.showBanner, which picks the ad to show.
 */
package com.pelrelio.sounds

import android.app.Activity
import android.os.Bundle
import com.pelrelio.Utils.AdsHelper

class MainActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        AdsHelper(this).showBanner(findViewById(R.id.template_view), findViewById(R.id.banner_layout), findViewById(R.id.native_ad_layout))
    }
}
