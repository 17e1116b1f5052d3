/*
 * Initializes the Audience Network and StartApp ad SDKs when the app process starts, then preloads
 * a native ad through AdsHelper.
 */
package com.pelrelio.sounds

import android.app.Application

import com.facebook.ads.AudienceNetworkAds
import com.pelrelio.Utils.AdsHelper
import com.startapp.sdk.adsbase.StartAppAd
import com.startapp.sdk.adsbase.StartAppSDK

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        AudienceNetworkAds.initialize(this)
        StartAppSDK.init(this,"YOUR_STARTAPP_APP_ID")

        // Turns off StartApp's splash ad once its SDK is initialized.
        StartAppAd.disableSplash()
        AdsHelper.loadNative(this)
    }
}
