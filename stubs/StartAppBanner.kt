// Stand-in for StartApp's banner (com.startapp.sdk.ads.banner), an ad service: a plain view.
package com.startapp.sdk.ads.banner

import android.content.Context
import android.view.View

interface BannerListener {
    fun onReceiveAd(view: View?)
    fun onFailedToReceiveAd(view: View?)
    fun onImpression(view: View?)
    fun onClick(view: View?)
}

/**
 * This stub never calls the listener, unlike StartApp's banner.
 */
class Banner(context: Context, listener: BannerListener) : View(context)
