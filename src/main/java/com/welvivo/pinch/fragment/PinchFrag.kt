/*
 * Builds the home page, which sends an encrypted session request when it opens and shows two
 * banner ads. onCreateView binds the views, draws a random key and decodes a token. If the device
 * is online, not flagged and no tunnel is reported, it encrypts the session data, interleaves it
 * with the key and posts it through Volley. The request and its listeners are separate classes
 * that share the progress dialog through a Ref holder. The companion exposes private fields
 * through static accessors.
 */
package com.welvivo.pinch.fragment

import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import com.kaopiz.kprogresshud.KProgressHUD
import com.welvivo.pnchh.R
import com.android.volley.Request
import com.android.volley.toolbox.Volley
import com.welvivo.pnchh.crypto.CryptoUtils
import com.welvivo.pnchh.helper.AdsHelper
import com.welvivo.pnchh.helper.ConnectionHelper
import com.welvivo.pnchh.helper.PrefManager
import java.nio.charset.Charset
import java.security.SecureRandom
import kotlin.jvm.internal.Ref

class PinchFrag : BaseApiFragment() {

    private var topAdView: AdView? = null
    private var bottomAdView: AdView? = null
    private var adView: InterstitialAd? = null
    private var prefs: PrefManager? = null
    /**
     * Set from ValuToken() in onCreateView and read only through getDecodedToken.
     */
    private var decodedToken: String? = null
    private var session: ConnectionHelper? = null
    private var topAdContainer: LinearLayout? = null
    private var bottomAdContainer: LinearLayout? = null
    private var pinchList: ArrayList<String>? = null
    private var otherList: ArrayList<String>? = null
    lateinit var saltdata1: CharArray
    private var submitButton: Button? = null
    lateinit var saltdata: CharArray
    private var titleText: TextView? = null
    private var subtitleText: TextView? = null
    private var countText: TextView? = null
    private var valueText: TextView? = null
    private var statusText: TextView? = null
    private var descriptionText: TextView? = null

    private var encryptedValue: String? = null
    private var mixedString: String? = null

    /**
     * These are implemented in native-lib, which the companion loads. Calling any of them before
     * that load fails with UnsatisfiedLinkError.
     */
    external fun K(): String
    external fun Para1(): String
    external fun Para2(): String
    external fun keycombine(): String
    external fun token(): String
    external fun ValuToken(): String
    private var randomKey: String? = null
    private var letter: String = ""


    /**
     * Produces a string as long as keycombine() by drawing each character uniformly, with repeats,
     * from that key. For example, key "abc" could give "cac". nextFloat() is below 1, so the index
     * stays between 0 and length-1. An empty key gives an empty string. The result is also kept in
     * randomKey for mixSalts.
     */
    private fun buildRandomKey(): String {
        val sb = StringBuilder()
        val key = keycombine()

        val rand = SecureRandom()
        while (sb.length < key.length) {
            val index = (rand.nextFloat() * key.length).toInt()
            sb.append(key[index])
        }
        randomKey = sb.toString()
        return randomKey as String
    }


    private fun sendRequest() {

        // The dialog sits in a Ref holder shared by the request and both listeners, so whichever
        // callback runs reaches the same dialog.
        val progressHolder = Ref.ObjectRef<KProgressHUD>()

        val dialog = KProgressHUD.create(requireContext())
        dialog.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
        dialog.setBackgroundColor(resources.getColor(R.color.spinnerColor))
        dialog.setCancellable(false)
        dialog.setAnimationSpeed(2)
        dialog.setDimAmount(0.5f)
        dialog.show()
        progressHolder.element = dialog


        val createOrderRequest = PinchRequest(
            this, progressHolder, Request.Method.POST,
            AdsHelper.instance.baseUrl + "bmnfbvuydfghfdbngfdfd",
            PinchResponseListener<String>(this, progressHolder),
            PinchErrorListener(progressHolder)
        )


        val queue = Volley.newRequestQueue(requireContext())
        // The arguments are the initial timeout in milliseconds (0), the retry count (1) and the
        // backoff multiplier (1.0).
        createOrderRequest.setRetryPolicy(com.android.volley.DefaultRetryPolicy(0, 1, 1.0f))
        // Each call makes its own queue. Stopping it once its only request finishes lets its
        // worker threads end instead of idling.
        queue.addRequestFinishedListener<String> { queue.stop() }
        queue.add(createOrderRequest)

    }

    // Interleaves the encrypted value with the random key, one character of each at a time
    private fun mixSalts() {
        // Requires buildRandomKey and the encryption step to have run. Extra encrypted characters
        // are appended alone and extra key characters are dropped, so encrypted "ABCD" with key
        // "xy" gives "AxByCD".
        this.saltdata = this.encryptedValue!!.toCharArray()
        this.saltdata1 = this.randomKey!!.toCharArray()
        letter = ""
        for (i in saltdata.indices) {
            letter = letter + ""
            letter += saltdata[i]
            if (i < this.saltdata1.size) {
                letter += "" + this.saltdata1[i]
            }
        }
        this.mixedString = letter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val view = inflater.inflate(R.layout.fragment_pinch, container, false)
        prefs = PrefManager(activity!!)
        session = ConnectionHelper(activity!!)
        adView = InterstitialAd(activity!!)

        titleText = view.findViewById(R.id.titleText)
        subtitleText = view.findViewById(R.id.subtitleText)
        countText = view.findViewById(R.id.countText)
        valueText = view.findViewById(R.id.valueText)
        statusText = view.findViewById(R.id.statusText)
        descriptionText = view.findViewById(R.id.descriptionText)
        submitButton = view.findViewById(R.id.submitButton)
        topAdContainer = view.findViewById(R.id.topAdContainer)
        bottomAdContainer = view.findViewById(R.id.bottomAdContainer)

        AdsHelper.instance.applyFont(valueText!!, requireContext())
        AdsHelper.instance.applyFont(subtitleText!!, requireContext())
        AdsHelper.instance.applyFont(countText!!, requireContext())
        AdsHelper.instance.applyFont(titleText!!, requireContext())
        AdsHelper.instance.applyFont(descriptionText!!, requireContext())
        AdsHelper.instance.applyFont(statusText!!, requireContext())
        AdsHelper.instance.applyFont(submitButton!!, requireContext())

        // Must run before mixSalts, which reads randomKey.
        buildRandomKey()



        val keydecode: ByteArray = Base64.decode(ValuToken(), Base64.DEFAULT)
        decodedToken = String(keydecode, Charset.forName("UTF-8"))
        if (AdsHelper.instance.isNetworkConnected(activity!!)) {

            // Once set, the blocked flag stops this request on every later visit for as long as
            // the stored preference holds. A reported tunnel sets the flag without sending
            // anything.
            if (!prefs!!.isBlocked()) {

                if (AdsHelper.instance.isTunnelActive()) {
                    prefs!!.setBlocked(true)
                } else {
                    // Each step stores its result in a field, so mixSalts and then sendRequest
                    // must follow in this order.
                    encryptedValue = CryptoUtils.encrypt(session!!.getSessionData(), K())
                    mixSalts()
                    sendRequest()
                }
            }
        } else {
            Toast.makeText(activity!!, "no internet conncetion", Toast.LENGTH_SHORT).show()
        }

        topAdView = AdView(activity!!)
        bottomAdView = AdView(activity!!)
        AdsHelper.instance.showBannerAd(requireContext(), topAdContainer!!, AdsHelper.instance.bannerAdUnitId)
        AdsHelper.instance.showBannerAd(requireContext(), bottomAdContainer!!, AdsHelper.instance.bannerAdUnitId)

        submitButton!!.setOnClickListener(TaskClickListener(this))

        return view
    }

    /**
     * These static accessors let code outside this class read private fields. The list setters are
     * the only writers of pinchList and otherList shown here.
     */
    companion object {
        @JvmStatic fun getSession(f: PinchFrag) = f.session
        @JvmStatic fun getPrefs(f: PinchFrag) = f.prefs
        @JvmStatic fun getDecodedToken(f: PinchFrag) = f.decodedToken
        @JvmStatic fun getMixedString(f: PinchFrag) = f.mixedString
        @JvmStatic fun getPinchList(f: PinchFrag) = f.pinchList
        @JvmStatic fun setPinchList(f: PinchFrag, v: ArrayList<String>?) { f.pinchList = v }
        @JvmStatic fun getOtherList(f: PinchFrag) = f.otherList
        @JvmStatic fun setOtherList(f: PinchFrag, v: ArrayList<String>?) { f.otherList = v }
        @JvmStatic fun getTitleText(f: PinchFrag) = f.titleText
        @JvmStatic fun getSubtitleText(f: PinchFrag) = f.subtitleText
        @JvmStatic fun getCountText(f: PinchFrag) = f.countText
        @JvmStatic fun getValueText(f: PinchFrag) = f.valueText
        @JvmStatic fun getStatusText(f: PinchFrag) = f.statusText
        @JvmStatic fun getDescriptionText(f: PinchFrag) = f.descriptionText
        /**
         * Runs when PinchFrag's class is initialized, so the native functions are linked before
         * any instance exists.
         */
        init {
            System.loadLibrary("native-lib")
        }
    }
}
