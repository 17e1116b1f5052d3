// Stand-in for StartApp's SDK (com.startapp.sdk.adsbase), an ad service: it keeps what it is told.
package com.startapp.sdk.adsbase

import android.content.Context

object StartAppSDK {
    var appId: String? = null

    fun init(context: Context, appId: String) {
        this.appId = appId
    }
}

object StartAppAd {
    var splashDisabled = false

    fun disableSplash() {
        splashDisabled = true
    }
}
