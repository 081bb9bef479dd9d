/*
 * Shows a fullscreen splash, sets the shared base URL from a native string and, when the device is
 * online and no tunnel has been recorded, posts a version-check request handled by
 * SplashSuccessListener and SplashErrorListener. If a tunnel is active, a flag is saved to
 * preferences instead of sending the request, and the request is skipped while that flag reads
 * true. UpdateCheckTask reads the Play Store listing in the background, compares its version with
 * the installed one, and then shows a non-cancellable update dialog or moves on to LoginActivity.
 * It dismisses the spinner created by requestVersionCheck, so it must run after that method.
 */
package com.example.login.activity

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.AsyncTask
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.util.Log
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.toolbox.Volley
import com.kaopiz.kprogresshud.KProgressHUD
import com.welvivo.pnchh.R
import com.welvivo.pnchh.helper.AdsHelper
import com.welvivo.pnchh.helper.PrefManager
import java.io.IOException

class SplashActivity : AppCompatActivity() {

    companion object {

        /**
         * Runs at class initialization, so the library is loaded before MainString is called in
         * onCreate.
         */
        init {
            System.loadLibrary("native-lib")
        }
    }
    external fun MainString(): String

    private lateinit var prefManager: PrefManager
    private var versionName: String? = null
    private var progressDialog: KProgressHUD? = null
    private lateinit var updateButton: Button
    private lateinit var laterButton: Button
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)

        setContentView(R.layout.activity_splash)

        prefManager = PrefManager(this@SplashActivity)
        // RegisterActivity appends its own path to this same baseUrl value.
        AdsHelper.instance.baseUrl = MainString()

            // If the lookup fails, versionName stays null.
            try {
                versionName = packageManager.getPackageInfo(packageName, 0).versionName
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }

            // With no network, or with the tunnel flag already set, no request is made and nothing
            // in this method leaves the screen.
            if (AdsHelper.instance.isNetworkConnected(this@SplashActivity) && !prefManager.isTunnelDetected()) {
                if (AdsHelper.instance.isTunnelActive()) {
                    prefManager.setTunnelDetected(true)
                } else {
                    requestVersionCheck()
                }
            }

    }

    private fun requestVersionCheck() {
        // Kept in a field so that UpdateCheckTask can dismiss it later.
        progressDialog = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(false)
                .setBackgroundColor(resources.getColor(R.color.colorPrimary))
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .show()

        val versionRequest = SplashRequest(
                this@SplashActivity,
                Request.Method.POST,
                AdsHelper.instance.baseUrl + "cvmnfbufhsgfjhsgjdshkjdf",
                SplashSuccessListener<String>(this@SplashActivity),
                SplashErrorListener(this@SplashActivity)
        )

        // A new queue is built for each call, and the finished listener stops it once the single
        // request completes, whether it succeeds or fails.
        val requestQueue = Volley.newRequestQueue(this@SplashActivity)
        // Initial timeout of 0 ms, with Volley's default retry count and backoff multiplier.
        versionRequest.setRetryPolicy(DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT))
        requestQueue.addRequestFinishedListener<String> { requestQueue.stop() }
        requestQueue.add(versionRequest)
    }

    @SuppressLint("StaticFieldLeak")
    inner class UpdateCheckTask : AsyncTask<Void, String, String>() {
        @JvmField val splashActivity = this@SplashActivity
        override fun doInBackground(vararg voids: Void?): String? {
            var newVersion: String? = null
            val packageName = this@SplashActivity.packageName
            val urlStr = "https://play.google.com/store/apps/details?id=" + packageName + "&hl=en"
            try {
                // Uses a 30-second timeout; on IOException the stack trace is printed and null is
                // returned.
                val document = org.jsoup.Jsoup.connect(urlStr).timeout(30000).userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6").referrer("http://www.google.com").get()
                if (document != null) {
                    // Every sibling's text overwrites newVersion, so the last sibling of the last
                    // element whose own text contains "Current Version" wins; if nothing matches,
                    // the result is null.
                    val elements = document.getElementsContainingOwnText("Current Version")
                    for (element in elements) {
                        if (element.siblingElements() != null) {
                            for (child in element.siblingElements()) {
                                newVersion = child.text()
                            }
                        }
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
            return newVersion
        }

        override fun onPostExecute(s: String?) {
            super.onPostExecute(s)
            // The !! requires that requestVersionCheck has already created the spinner.
            progressDialog!!.dismiss()
            // A null or empty result skips the comparison and goes straight to login.
            if (s != null && s.length != 0) {
                // Both versions are parsed as floats: installed "1.2" against store "1.3" gives
                // 1.2 < 1.3 and shows the dialog, while an equal or higher installed version goes
                // to login; text that is not a number throws NumberFormatException.
                if (java.lang.Float.valueOf(versionName) < s.toFloat()) {
                    val dialogView = this@SplashActivity.layoutInflater.inflate(R.layout.exit_dialog, null)
                    updateButton = dialogView.findViewById(R.id.btn_get_info)
                    laterButton = dialogView.findViewById(R.id.btn_ok)

                    val builder = AlertDialog.Builder(this@SplashActivity)
                    builder.setView(dialogView)
                    // Back presses and outside taps cannot close the dialog, so only the two
                    // button listeners can act on it.
                    builder.setCancelable(false)

                    val alertDialog = builder.create()
                    alertDialog.show()


                    // Both listeners receive this task and the dialog instance.
                    updateButton.setOnClickListener(ExitDialogClickListener(this, alertDialog))

                    laterButton.setOnClickListener(NoOpClickListener(this, alertDialog))
                } else {
                    val loginIntent = Intent(this@SplashActivity, LoginActivity::class.java)
                    startActivity(loginIntent)
                    finish()
                }
            } else {

                val loginIntent = Intent(this@SplashActivity, LoginActivity::class.java)
                startActivity(loginIntent)
                finish()
            }

            // Runs on every path and logs null as the store version when none was found.
            Log.d("update", "Current version $versionName" + "playstore version " + s)
        }
    }

}
