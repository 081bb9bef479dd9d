package com.example.login.activity

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ListView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.kaopiz.kprogresshud.KProgressHUD
import com.welvivo.pnchh.R
import com.welvivo.pnchh.api.ApiInterface
import com.welvivo.pnchh.dialog.AlertDialogBuilder
import com.welvivo.pnchh.helper.AdsHelper
import com.welvivo.pnchh.helper.ConnectionHelper
import com.welvivo.pnchh.helper.PrefManager
import com.welvivo.pnchh.model.ItemRequest
import com.welvivo.pnchh.model.NotificationResponse
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

// The notices shown after login; its button opens the drawer.
class NotificationAct : AppCompatActivity() {
    private val items = ArrayList<NotificationResponse>()
    private var listView: ListView? = null
    private var helper: ConnectionHelper? = null
    private var secondAdContainer: LinearLayout? = null

    companion object {
        @JvmStatic fun getItems(activity: NotificationAct) = activity.items
        @JvmStatic fun getListView(activity: NotificationAct) = activity.listView
        @JvmStatic fun getHelper(activity: NotificationAct) = activity.helper
        @JvmStatic fun getSecondAdContainer(activity: NotificationAct) = activity.secondAdContainer
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification)
        helper = ConnectionHelper(this)
        listView = findViewById(R.id.notification_list)
        secondAdContainer = findViewById(R.id.ll_ads_second)

        // The size and unit id are set before loadAd, since the Mobile Ads SDK accepts each only
        // once and needs both before loading. The banner goes into ll_ads_second.
        val banner = AdView(this)
        banner.setAdSize(AdSize.BANNER)
        banner.setAdUnitId(AdsHelper.bannerAdUnitId)
        banner.adListener = BannerAdListener(this)
        secondAdContainer!!.addView(banner)
        banner.loadAd(AdRequest.Builder().build())

        findViewById<Button>(R.id.btn_next).setOnClickListener(OpenDrawerClickListener(this))
        // When offline, the list is never requested and the HUD never shows. No message is given.
        if (AdsHelper.isNetworkConnected(this)) {
            loadNotifications()
        }
    }

    private fun loadNotifications() {
        // The HUD cannot be cancelled, so it stays until the callback it is handed dismisses it.
        val hud = KProgressHUD.create(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setCancellable(false).show()
        val request = ItemRequest()
        request.setUserId(helper!!.getUserId())
        // The user id comes from the session prefs, but the token comes from the settings prefs
        // that LoginResponseListener also writes.
        request.setToken(PrefManager(this).getToken())
        // baseUrl!! throws if AdsHelper.baseUrl is unset. Retrofit also rejects a base URL that
        // does not end in "/".
        val api = Retrofit.Builder().baseUrl(AdsHelper.baseUrl!!)
            .addConverterFactory(GsonConverterFactory.create()).build().create(ApiInterface::class.java)
        api.getNotifications(request).enqueue(NotificationLoadCallback(this, hud))
    }

    /**
     * super.onBackPressed is not called, so Back alone never leaves the screen. Only Ok, through
     * ExitAppListener, does.
     */
    override fun onBackPressed() {
        AlertDialogBuilder(this).setTitle("Exit").setMessage("Are you sure want to exit ?")
            .setNegativeBtnText("Cancel").setPositiveBtnText("Ok")
            .onPositiveClicked(ExitAppListener(this)).onNegativeClicked(DismissListener()).build()
    }
}
