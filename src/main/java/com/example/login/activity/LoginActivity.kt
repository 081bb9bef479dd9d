/*
 * Runs a login screen. onCreate binds the views, decodes a token from native code and draws a
 * random key and salt before it wires the click listeners. login shows a blocking spinner, makes
 * sure a combined key is stored in preferences, then queues a Volley POST whose listeners get the
 * spinner. The key and the salt are each built by interleaving a native or externally set string
 * with the random string drawn earlier, so GenerateKey and GenerateSalt must run before BuildKey
 * and BuildSalt, and setSaltSource must run before BuildSalt.
 */
package com.example.login.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.telephony.TelephonyManager
import android.util.Base64
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley
import com.kaopiz.kprogresshud.KProgressHUD
import com.welvivo.pnchh.R
import com.welvivo.pnchh.helper.AdsHelper
import com.welvivo.pnchh.helper.ConnectionHelper
import com.welvivo.pnchh.helper.PrefManager
import java.nio.charset.Charset
import java.security.SecureRandom

class LoginActivity : AppCompatActivity() {
    private var sharedPrefs: PrefManager? = null
    lateinit var Quote: String
    lateinit var Tip: String
    private var quoteArray: ArrayList<String>? = null
    private var tipArray: ArrayList<String>? = null
    lateinit var queue: RequestQueue
    private var connectionHelper: ConnectionHelper? = null
    private var edt_username: EditText? = null
    private var edt_password: EditText? = null
    private var btn_login: Button? = null
    private var ll_register: LinearLayout? = null
    private var txt_register1: TextView? = null
    private var txt_register2: TextView? = null
    private var txt_forgot_password: TextView? = null
    lateinit var data: CharArray
    lateinit var data1: CharArray
    private var salt: String? = null
    lateinit var saltdata: CharArray
    lateinit var saltdata1: CharArray
    private var randomKey: String? = null
    private var randomSalt: String? = null
    private lateinit var deCodeToken: String
    private var Combinedkey: String? = null
    private var Combinedsalt: String? = null
    private var title: TextView? = null
    private var my_user_name: String? = null
    private var my_password: String? = null
    /**
     * These static helpers take the activity as an argument so that code outside the class can
     * reach its private fields and its private login, BuildSalt and salt-reset steps.
     */
    companion object {
        @JvmStatic fun getUsernameField(a: LoginActivity): EditText? = a.edt_username
        @JvmStatic fun getPasswordField(a: LoginActivity): EditText? = a.edt_password
        @JvmStatic fun getCombinedSalt(a: LoginActivity): String? = a.Combinedsalt
        @JvmStatic fun getDecodedToken(a: LoginActivity): String = a.deCodeToken
        @JvmStatic fun getPrefs(a: LoginActivity): PrefManager? = a.sharedPrefs
        @JvmStatic fun buildSalt(a: LoginActivity) = a.BuildSalt()
        /**
         * Clearing both buffers means a later read of the combined salt returns an empty string
         * until BuildSalt runs again.
         */
        @JvmStatic fun resetSalt(a: LoginActivity) { a.buf1 = ""; a.Combinedsalt = "" }
        @JvmStatic fun login(a: LoginActivity, user: String, password: String) = a.login(user, password)
        // Load the 'native-lib' library that backs the external functions.
        init {
            // The companion is set up when the class loads, so the native library is in place
            // before any instance calls one of the external functions.
            System.loadLibrary("native-lib")
        }


        }


    private fun login(my_user_name: String, my_password: String) {
        // The spinner cannot be cancelled. On the network path it is handed to the request and
        // both listeners; on the offline path it is dismissed straight away.
        var hud = KProgressHUD.create(this)
            .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
            .setCancellable(false)
            .setBackgroundColor(resources.getColor(R.color.buttongradientcolor1))
            .setAnimationSpeed(2)
            .setDimAmount(0.50f)
            .show();
        if (AdsHelper.isNetworkConnected(this)) {
            // A key is built only when none is stored yet, so later logins reuse the same stored
            // key.
            if (sharedPrefs!!.storedKey.equals("", ignoreCase = true)){

                BuildKey()
            }

            val loginR = LoginRequest( this,my_user_name, my_password,hud, Request.Method.POST,AdsHelper.baseUrl+"fhfjuyebffbdygfhdbjfr",
                LoginResponseListener(this, hud, my_user_name),
                LoginErrorListener(this, hud)
            )
            queue.add(loginR)
        } else {
            hud.dismiss()
        }
    }





    /**
     * These functions are implemented in the native library loaded by the companion; their values
     * are used as given.
     */
    external fun K(): String

    external fun Alter(): String
    external fun Rev(): String
    external fun SigninId(): String
    external fun SigninPw(): String
    external fun key(): String
    external fun ValuToken(): String
    external fun keycombine(): String
    external fun UsrImei(): String?

    private fun GenerateSalt(): String {
        // Characters are drawn with replacement until the result is as long as the source. For
        // example, "abcd" may give "cbca". nextFloat is below 1, so the index stays in 0 to length
        // minus 1. An empty source gives an empty result.
        val combinedSalt: String= keycombine()
        val builder = StringBuilder()
        val random = SecureRandom()
        while (builder.length < combinedSalt.length) {
            val index= (random.nextFloat() * combinedSalt.length).toInt()
            builder.append(combinedSalt[index])
        }
        // This is kept in randomSalt, where BuildSalt reads it.
        randomSalt = builder.toString()
        return randomSalt as String
    }

    private fun GenerateKey(): String {
        val combinedKey: String = keycombine()
        val builder = StringBuilder()
        val random = SecureRandom()
        while (builder.length < combinedKey.length) {
            val index= (random.nextFloat() * combinedKey.length).toInt()
            builder.append(combinedKey[index])
        }
        // This is kept in randomKey, which BuildKey dereferences with !!, so it has to be set
        // before any login.
        randomKey = builder.toString()
        return randomKey as String
    }




    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)

        // The queue and the preferences are created first because login and BuildKey depend on
        // them.
        queue = Volley.newRequestQueue(this@LoginActivity)
        sharedPrefs = PrefManager(this)
        connectionHelper = ConnectionHelper(this)
        edt_username = findViewById<View>(R.id.edt_username) as EditText
        edt_password = findViewById<View>(R.id.edt_password) as EditText
        btn_login = findViewById<View>(R.id.btn_login) as Button
        ll_register = findViewById<View>(R.id.ll_register) as LinearLayout
        txt_register1 = findViewById<View>(R.id.txt_register1) as TextView
        txt_register2 = findViewById<View>(R.id.txt_register2) as TextView
        txt_forgot_password = findViewById<View>(R.id.txt_forgot_password) as TextView

        title= findViewById<View>(R.id.title) as TextView


        // The native token is Base64 text; it is decoded to bytes and then read as UTF-8.
        var keydecode= Base64.decode(ValuToken(), Base64.DEFAULT)

        deCodeToken= String(keydecode, Charset.forName("UTF-8"))
        // Both are generated here so that randomKey and randomSalt are non-null before the user
        // can press login.
        GenerateKey()
        GenerateSalt()


        AdsHelper.applyFont(edt_username!!, this)
        AdsHelper.applyFont(edt_password!!, this)
        AdsHelper.applyFont(btn_login!!, this)
        AdsHelper.applyFont(txt_register1!!, this)
        AdsHelper.applyFont(txt_register2!!, this)
        AdsHelper.applyFont(txt_forgot_password!!, this)
        AdsHelper.applyFont(title!!, this)

            // finish does not stop execution, so the rest of onCreate still runs after the next
            // screen is started.
            if (connectionHelper!!.isLoggedIn()) {
                // User is already logged in, skip the login screen
                val intent = Intent(this@LoginActivity, NotificationAct::class.java)
                startActivity(intent)
                finish()
            }



        // This request code must match the 0 checked in onRequestPermissionsResult.
        val REQUEST_READ_PHONE_STATE = 0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(arrayOf<String>(Manifest.permission.READ_PHONE_STATE), REQUEST_READ_PHONE_STATE)
            } else {
                loadDeviceId()
            }
        } else {
            // Below Marshmallow, permissions are granted at install time, so the ID is read
            // straight away.
            loadDeviceId()
        }

        ll_register!!.setOnClickListener(RegisterClickListener2( this))
        btn_login!!.setOnClickListener(LoginButtonListener( this))
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // The ID is read only if the first permission in the reply was granted; a denial or an
        // empty reply leaves it unset.
        if (requestCode == 0 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadDeviceId()
        }
    }
    @SuppressLint("NewApi")
    override fun onBackPressed() {
        // finishAffinity closes this activity and the ones beneath it in the task instead of going
        // back to a previous screen.
        finishAffinity()
    }

    @SuppressLint("MissingPermission")
    private fun loadDeviceId() {
        val telephonyManager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // A null ID and a SecurityException both store the literal text "null".
        AdsHelper.deviceImei = try { telephonyManager.getDeviceId() ?: "null" } catch (e: SecurityException) { "null" }
    }





    /**
     * This must be called before BuildSalt, which dereferences salt with !!.
     */
    fun setSaltSource(salt: String?){
        this.salt=salt
    }
    private var buf = ""
    private var buf1 = ""
    // Interleaves the native key with the random key and stores the result.
    private fun BuildKey(){
        // The two strings are interleaved character by character, starting with the native one.
        // For example, "abc" with "xy" gives "axbyc": positions 0 and 1 take one character from
        // each string, and position 2 takes only "c". Characters of the random key past the native
        // key's length are dropped.
        data = key().toCharArray()
        data1= randomKey!!.toCharArray()
        var i=0
        while (i<data.size){
            buf=StringBuilder().append(buf).append("").append(data[i]).toString()
            if (i<data1.size){
                buf=StringBuilder().append(buf).append("").append(data1[i]).toString()
            }
            i++
        }

        Combinedkey = buf
        // The result is saved to preferences, which is what login checks on its next call.
        sharedPrefs!!.storedKey = Combinedkey!!
        if (sharedPrefs!!.storedKey.equals("", ignoreCase = true)){

            BuildKey()
        }



    }
    // Interleaves the salt source with the random salt.
    private fun BuildSalt(){
        // buf1 is cleared first, so repeated calls build from scratch rather than appending to an
        // earlier salt.
        buf1 = ""
        saltdata = salt!!.toCharArray()
        saltdata1 = randomSalt!!.toCharArray()
        var i=0
        // This uses the same interleaving as BuildKey: "pq" with "xyz" gives "pxqy", because the
        // loop is bounded by the salt source.
        while (i<saltdata.size){
            buf1=StringBuilder().append(buf1).append("").append(saltdata[i]).toString()
            if (i<saltdata1.size){
                buf1=StringBuilder().append(buf1).append("").append(saltdata1[i]).toString()
            }
            i++
        }

        Combinedsalt = buf1
    }


}
