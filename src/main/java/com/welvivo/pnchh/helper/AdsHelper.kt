package com.welvivo.pnchh.helper

import android.content.Context
import android.graphics.Typeface
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.util.Log
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import java.net.NetworkInterface
import java.util.Collections

/**
 * Process-wide singleton, so every caller shares these mutable fields.
 */
object AdsHelper {
    @JvmField val instance: AdsHelper = this
    var mode: String? = null
    /**
     * General helper methods for handling advertising units and network connectivity.
     */

    // Banner Ad Unit ID.
    var bannerAdUnitId: String? = null
    var baseUrl: String? = null

    var nativeAdUnitId: String? = null
    var interstitialAdUnitId: String? = null
    var subscribeLink: String? = null
    var telegramLink: String? = null
    /**
     * Defaults to the literal text "null", not a null reference.
     */
    var installedPackage: String = "null"
    var deviceImei: String = "null"
    var privacyLink: String? = null
    var minInstallSizeMb: String? = null
    lateinit var apnext: String

    // Banner AD and Interstitial Ad Objects.
    lateinit var adView: AdView
    lateinit var mInterstitialAd: InterstitialAd


    // Function to show banner ad
    fun showBannerAd(context: Context, relativeLayout: LinearLayout, adUnit: String?) {
        // A null unit id or no connection leaves the layout unchanged.
        if (adUnit != null) {
            // Initialize the AdView
            if (isNetworkConnected(context)) {
                // Each call replaces adView, so after two banners only the last one is still
                // referenced here.
                adView = AdView(context)

                // Set Ad Size
                adView.setAdSize(AdSize.BANNER)
                // Set Ad Unit ID
                adView.setAdUnitId(adUnit)

                // Build the Ad Request
                val builder = AdRequest.Builder()
                // Requests from the listed test device get test ads instead of live ones.
                builder.addTestDevice("FB6A6811F1BDA4E4F396A26B155677C0")
                val adRequest = builder.build()

                // Load only when a size or unit id is set
                if (adView.getAdSize() != null || adView.getAdUnitId() != null) {
                    adView.loadAd(adRequest)
                }

                // Add the AdView to the LinearLayout
                relativeLayout.addView(adView)
            }
        }
    }


    // Method to load the interstitial ad.
    fun loadInterstitialAd(context: Context, bannerid: String) {
        // Every call replaces any earlier interstitial. Until this runs, mInterstitialAd is
        // uninitialized and showInterstitial throws.
        mInterstitialAd = InterstitialAd(context)
        mInterstitialAd.apply {
            // Initialise the Interstitial Ad.
            adUnitId = bannerid

            // Initialize Ad Request
            val builder = AdRequest.Builder()
            builder.addTestDevice("FB6A6811F1BDA4E4F396A26B155677C0")
            val adRequest = builder.build()

            // Load the Ad Request
            loadAd(adRequest)

            // The listener shows the ad as soon as loading completes.
            adListener = InterstitialListener()
        }
    }

    // Function to set the font of a Button
    fun applyFont(textView: Button, context: Context) {
        // The font is loaded from assets again on every call. createFromAsset throws if the asset
        // is missing.
        val typeface = Typeface.createFromAsset(context.assets, "Arial_GEO.TTF")
        textView.typeface = typeface
    }

    // Function to set the font of an EditText
    fun applyFont(editText: EditText, context: Context) {
        val typeface = Typeface.createFromAsset(context.assets, "Arial_GEO.TTF")
        editText.typeface = typeface
    }

    // Function to set the font of a TextView
    fun applyFont(textView: TextView, context: Context) {
        val typeface = Typeface.createFromAsset(context.assets, "Arial_GEO.TTF")
        textView.typeface = typeface
    }

    /**
     * Checks if the device is connected to the internet.
     *
     * @param context the application's environment
     * @return {@code true} if connected
     */
    fun isNetworkConnected(context: Context): Boolean {
        // Returns true as soon as any network reports CONNECTED, even if it is not the active
        // network.
        var rtVal = false
        val conMgr =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (conMgr != null) {
            val netInfo = conMgr.allNetworkInfo
            if (netInfo != null) {
                for (i in netInfo.indices) {
                    Log.w("INTERNET:", i.toString())
                    if (netInfo[i].state == NetworkInfo.State.CONNECTED) {
                        Log.w("INTERNET:", "connected!")
                        rtVal = true
                        break
                    }
                }
            }
        }
        return rtVal
    }

    fun isTunnelActive(): Boolean {
        val networkList: MutableList<String> = arrayListOf()
        try {
            // getNetworkInterfaces can throw. The catch keeps the names gathered up to that point.
            for (networkInterface in Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (networkInterface.isUp) {
                    networkList.add(networkInterface.name)
                }
            }
        } catch (ex: Exception) {
            // Keep the names collected before the failure
        }
        // Only an up interface named exactly "tun0" counts, so any other tunnel name gives false.
        return networkList.contains("tun0")
    }


    fun showInterstitial() {
        // Calling this before the load completes does nothing.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show()
        }
    }

    /**
     * Listener that shows the interstitial ad when notified.
     */
    class InterstitialListener : AdListener() {
        /**
         * Shows the interstitial the moment it finishes loading.
         */
        override fun onAdLoaded() {
            showInterstitial()
        }
    }
}
