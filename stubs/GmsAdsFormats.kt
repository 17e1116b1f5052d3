// Stand-in for Google Mobile Ads' native formats (com.google.android.gms.ads.formats), an ad service.
package com.google.android.gms.ads.formats

class UnifiedNativeAd

class NativeAdOptions {
    class Builder {
        fun build() = NativeAdOptions()
    }
}
