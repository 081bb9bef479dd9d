/*
 * Collects a new user's name, email, password, confirmation and phone and posts them as a Volley
 * registration request, using values supplied by a native library. onCreate binds the views,
 * decodes the token into tkkey and builds a random key once, then hands the submit button to a
 * RegisterClickListener that receives this activity. The salt arrives later through updateSalt,
 * and mixSalts needs it, since it interleaves salt and key into mixkey. sendRegistration acts only
 * when a network is available and shows a modal spinner that its request and both listeners
 * receive.
 */
package com.example.login.activity

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.util.Base64
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley
import com.kaopiz.kprogresshud.KProgressHUD
import com.welvivo.pnchh.R
import com.welvivo.pnchh.helper.AdsHelper
import com.welvivo.pnchh.helper.PrefManager
import java.nio.charset.Charset
import java.security.SecureRandom
import java.util.regex.Pattern

class RegisterActivity : AppCompatActivity() {

    private lateinit var prefManager: PrefManager
    private lateinit var titleView: TextView

    /**
     * Created once in onCreate and reused by every sendRegistration call.
     */
    lateinit var requestQueue: RequestQueue

    /**
     * Static accessors expose private fields and methods to code outside this class, which cannot
     * reach private members directly.
     */
    companion object {
        @JvmStatic fun getNameField(a: RegisterActivity): EditText? = a.fullNameInput
        @JvmStatic fun getEmailField(a: RegisterActivity): EditText? = a.emailInput
        @JvmStatic fun getConfirmField(a: RegisterActivity): EditText? = a.confirmInput
        @JvmStatic fun getMobileField(a: RegisterActivity): EditText? = a.phoneInput
        @JvmStatic fun getPasswordField(a: RegisterActivity): EditText? = a.passwordInput
        @JvmStatic fun getFullName(a: RegisterActivity) = a.fullName
        @JvmStatic fun setFullName(a: RegisterActivity, v: String) { a.fullName = v }
        @JvmStatic fun getEmailValue(a: RegisterActivity) = a.email
        @JvmStatic fun setEmailValue(a: RegisterActivity, v: String) { a.email = v }
        @JvmStatic fun getPasswordValue(a: RegisterActivity) = a.password
        @JvmStatic fun setPasswordValue(a: RegisterActivity, v: String) { a.password = v }
        @JvmStatic fun getPhoneValue(a: RegisterActivity) = a.phone
        @JvmStatic fun setPhoneValue(a: RegisterActivity, v: String) { a.phone = v }
        @JvmStatic fun getReferenceValue(a: RegisterActivity) = a.referral
        @JvmStatic fun setReferenceValue(a: RegisterActivity, v: String) { a.referral = v }
        @JvmStatic fun isValidPhone(a: RegisterActivity, s: String?) = a.isValidPhone(s)
        @JvmStatic fun valuesEqual(a: RegisterActivity, p: String?, c: String?) = a.valuesEqual(p, c)
        @JvmStatic fun mixSalts(a: RegisterActivity) = a.mixSalts()
        @JvmStatic fun sendRegistration(a: RegisterActivity, n: String, e: String, p: String, ph: String) = a.sendRegistration(n, e, p, ph)
        @JvmStatic fun getNameList(a: RegisterActivity) = a.nameList
        @JvmStatic fun setNameList(a: RegisterActivity, v: ArrayList<String>?) { a.nameList = v }
        @JvmStatic fun getIdList(a: RegisterActivity) = a.idList
        @JvmStatic fun setIdList(a: RegisterActivity, v: ArrayList<String>?) { a.idList = v }
        @JvmStatic fun getMixed(a: RegisterActivity) = a.mixkey
        @JvmStatic fun setMixed(a: RegisterActivity, v: String) { a.mixkey = v }
        @JvmStatic fun setSaltedKey(a: RegisterActivity, v: String) { a.saltedKey = v }
        @JvmStatic fun getToken(a: RegisterActivity) = a.tkkey

        /**
         * Runs when the class is initialized, so the native library is loaded before any external
         * function below can be called.
         */
        init {
            System.loadLibrary("native-lib")
        }
    }

    /**
     * The bodies of these external functions live in the native library, and each returns a
     * String; of them, this file itself calls only ValuToken and keycombine.
     */
    external fun Pwd(): String

    external fun Fnm(): String

    external fun Ref(): String
    external fun Rev(): String
    external fun K(): String

    external fun ValuToken(): String

    external fun UIMEI(): String
    external fun Uid(): String
    external fun keycombine(): String


    /**
     * Reset to empty at the start of each mixSalts call and then copied into mixkey.
     */
    private var saltedKey: String = ""

    // characters of the salt and of the random key, interleaved by mixSalts()
    lateinit var saltChars: CharArray
    lateinit var keychart: CharArray

    /**
     * Both lists stay null until set through the companion setters; nothing in this class reads
     * them.
     */
    private var idList: ArrayList<String>? = null
    private var nameList: ArrayList<String>? = null
    /**
     * Null until updateSalt runs; mixSalts dereferences it with !!, so calling mixSalts first
     * throws NullPointerException.
     */
    private var salt: String? = null
    /**
     * tkkey and key are set in onCreate, mixkey only by mixSalts or setMixed; reading one earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var tkkey: String
    private lateinit var key: String
    private lateinit var mixkey: String

    private lateinit var submitButton: Button

    private lateinit var fullNameInput: EditText
    private lateinit var emailInput: EditText
    private lateinit var passwordInput: EditText
    private lateinit var confirmInput: EditText
    private lateinit var phoneInput: EditText

    /**
     * These start as the four-letter text "null", not a null reference, so they are non-empty
     * before any setter runs.
     */
    private var fullName: String = "null"
    private var email: String = "null"
    private var phone: String = "null"
    private var password: String = "null"
    private var referral: String = "null"


    lateinit var quote: String
    lateinit var tip: String


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setContentView, because Android throws if a window feature is requested
        // after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        setContentView(R.layout.activity_register)

        prefManager = PrefManager(this)
        requestQueue = Volley.newRequestQueue(this)

        titleView = findViewById(R.id.login_title)

        AdsHelper.instance.applyFont(titleView, this)
        fullNameInput = findViewById(R.id.register_full_name)
        emailInput = findViewById(R.id.register_email)
        passwordInput = findViewById(R.id.register_password)
        confirmInput = findViewById(R.id.register_confirm_password)
        phoneInput = findViewById(R.id.register_phone)
        submitButton = findViewById(R.id.button_submit)
        // The native value is Base64-decoded and the bytes read as UTF-8 text.
        tkkey = String(Base64.decode(ValuToken(), Base64.DEFAULT), Charset.forName("UTF-8"))

        // Built once per activity instance, so every mixSalts on this screen interleaves the salt
        // with the same key.
        key = generateRandomKey()

        AdsHelper.instance.applyFont(fullNameInput, this)
        AdsHelper.instance.applyFont(emailInput, this)
        AdsHelper.instance.applyFont(passwordInput, this)
        AdsHelper.instance.applyFont(confirmInput, this)
        AdsHelper.instance.applyFont(phoneInput, this)
        AdsHelper.instance.applyFont(submitButton, this)
        AdsHelper.instance.applyFont(findViewById<TextView>(R.id.logintitel), this)



        submitButton.setOnClickListener(RegisterClickListener(this))



    }

    /**
     * Back always opens LoginActivity and finishes this one, so the register screen does not stay
     * on the back stack.
     */
    override fun onBackPressed() {

        startActivity(Intent(this, LoginActivity::class.java))
        finish()

    }

    /**
     * Accepts null, but mixSalts then fails, so a non-null salt must be stored before mixing.
     */
    fun updateSalt(value: String?) {
        salt = value
    }


    private fun sendRegistration(
        name: String,
        email: String,
        password: String,
        phone: String
    ) {
        // Without a connection nothing happens here: no request is sent and no message is shown.
        if (AdsHelper.instance.isNetworkConnected(this)) {
            // The spinner cannot be cancelled and this method never dismisses it; it is passed to
            // the request and both listeners, which must close it.
            val progressDialog = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setBackgroundColor(resources.getColor(R.color.colorPrimary))
                .setCancellable(false)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .show()

            val registerRequest = RegisterRequest(
                this,
                name,
                email,
                password,
                phone,
                progressDialog,
                Request.Method.POST,
                AdsHelper.instance.baseUrl + "dfhjfdfgjghjgdshghbdsvhgssd",
                RegisterSuccessListener<String>(this, progressDialog),
                RegisterErrorListener(this, progressDialog)
            )

            requestQueue.add(registerRequest)
            // Initial timeout of 0 ms, with Volley's default retry count and backoff multiplier.
            registerRequest.setRetryPolicy(
                DefaultRetryPolicy(
                    0,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
                )
            )
        }
    }



    private fun valuesEqual(pass: String?, confirmPass: String?): Boolean {
        // Kotlin == is null-safe equality: two nulls are equal, while null and "" are not.
        return pass == confirmPass
    }

    /**
     * Requires exactly ten ASCII digits: "9876543210" matches, but "+919876543210" and "98765
     * 43210" do not; a null argument throws through !!.
     */
    private fun isValidPhone(s: String?) =
        Pattern.compile("^[0-9]{10}$").matcher(s!!).matches()




    // builds a key as long as keycombine() from randomly picked characters of it
    private fun generateRandomKey(): String {

        // Characters are drawn with replacement, so the key has the same length as keycombine()
        // but may repeat some characters and omit others; an empty source gives an empty key.
        val s = keycombine()

        val builder = StringBuilder()
        val random = SecureRandom()
        while (builder.length < s.length) {
            // nextFloat is in [0, 1), so truncating the product gives an index from 0 to length
            // minus 1; with length 8, a draw of 0.99 gives 7.
            val index = (random.nextFloat() * s.length).toInt()
            builder.append(s[index])
        }
        // Stores the field as well as returning it, so the assignment in onCreate writes the same
        // value again.
        key = builder.toString()
        return key
    }
    // interleaves the salt with the random key, one character of each at a time
    private fun mixSalts() {
        saltedKey = ""
        saltChars = salt!!.toCharArray()
        keychart = key.toCharArray()
        // The loop runs over the salt's length, so key characters past that length are dropped and
        // salt characters past the key's length are appended alone: salt "abc" with key "XY" gives
        // "aXbYc", and salt "ab" with key "XYZ" gives "aXbY".
        for (i in saltChars.indices) {
            saltedKey += saltChars[i] + ""
            if (i < keychart.size) {
                saltedKey += keychart[i] + ""
            }
        }
        mixkey = saltedKey
    }
}
