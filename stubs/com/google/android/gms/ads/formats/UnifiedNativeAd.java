// Stand-in for Google Mobile Ads' UnifiedNativeAd (the ad service is not rebuilt): texts made from the unit id, no icon, no video.
package com.google.android.gms.ads.formats;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdScreen;
import com.google.android.gms.ads.VideoController;

public class UnifiedNativeAd {
    private final String adUnitId;
    private final AdListener adListener;
    private final VideoController videoController = new VideoController();
    private boolean destroyed;

    public UnifiedNativeAd(String adUnitId, AdListener adListener) {
        this.adUnitId = adUnitId;
        this.adListener = adListener;
    }

    public void destroy() {
        destroyed = true;
    }

    public String getHeadline() {
        return "Ad " + adUnitId;
    }

    public String getBody() {
        return "Sponsored content from " + adUnitId;
    }

    public String getCallToAction() {
        return "Open";
    }

    public String getAdvertiser() {
        return "Advertiser of " + adUnitId;
    }

    public String getStore() {
        return "Store of " + adUnitId;
    }

    public String getPrice() {
        return "Free";
    }

    public Double getStarRating() {
        // Fixed here; the library returns the ad's rating, or null when it has none.
        return 4.0;
    }

    public NativeAd.Image getIcon() {
        return null;
    }

    public VideoController getVideoController() {
        return videoController;
    }

    // Opened by a click on the call-to-action view; a destroyed ad no longer opens.
    void open(Context context) {
        if (!destroyed) {
            AdScreen.open(context, adListener, "Native ad", getHeadline());
        }
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
