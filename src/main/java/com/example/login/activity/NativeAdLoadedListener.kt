/*
 * Shows a native ad in MorActivity once it loads: the ad layout is inflated, filled by the
 * activity, then placed in the ad frame.
 */
package com.example.login.activity

import android.widget.FrameLayout
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.welvivo.pnchh.R

internal class NativeAdLoadedListener(private val activity: MorActivity) : UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    override fun onUnifiedNativeAdLoaded(unifiedNativeAd: UnifiedNativeAd) {

        val adView = activity.layoutInflater
            .inflate(R.layout.ad_unified, null) as UnifiedNativeAdView

        activity.populateNativeAdOf(unifiedNativeAd, adView)
        // Clearing the frame first keeps a single ad in it when ads load again.
        activity.findViewById<FrameLayout>(R.id.ad_frame).removeAllViews()
        activity.findViewById<FrameLayout>(R.id.ad_frame).addView(adView)
    }
}
