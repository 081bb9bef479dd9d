/*
 * Builds the login screen and drives its two network calls. onCreateView creates the preference
 * and connection helpers, fills two banner-ad containers and, when online and not yet signed up,
 * either sets the signed-up flag (if a tun0 interface is up) or sends a sign-up request. login and
 * signUp each show a spinner HUD, build a request from the stored user id and token, and enqueue
 * it with a callback that receives this fragment and the HUD holder. onCreateView must run before
 * either call, since both dereference helpers it creates.
 */
package com.welvivo.pinch.fragment

import android.app.AlertDialog
import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.gms.ads.AdView
import com.kaopiz.kprogresshud.KProgressHUD
import com.welvivo.pnchh.R
import com.welvivo.pnchh.helper.AdsHelper
import com.welvivo.pnchh.helper.ConnectionHelper
import com.welvivo.pnchh.helper.PrefManager
import com.welvivo.pnchh.model.LoginRequest
import com.welvivo.pnchh.model.SignUpRequest
import kotlin.jvm.internal.Ref

class LoginFragment : BaseApiFragment() {
    /**
     * Static accessors let the callback and listener classes read and write this fragment's
     * private fields and call its private methods.
     */
    companion object {
        @JvmStatic fun getUsernameField(f: LoginFragment) = f.usernameField
        @JvmStatic fun getInputValue(f: LoginFragment) = f.inputValue
        @JvmStatic fun setInputValue(f: LoginFragment, v: String?) { f.inputValue = v }
        @JvmStatic fun getSettings(f: LoginFragment) = f.settings
        @JvmStatic fun getUserProfile(f: LoginFragment) = f.userProfile
        @JvmStatic fun getTitleText(f: LoginFragment) = f.titleText
        @JvmStatic fun getStatusText(f: LoginFragment) = f.statusText
        @JvmStatic fun setDialogMessage(f: LoginFragment, v: String?) { f.dialogMessage = v }
        @JvmStatic fun runLogin(f: LoginFragment) = f.login()
        @JvmStatic fun runSignUp(f: LoginFragment) = f.signUp()
        @JvmStatic fun runShowMessageDialog(f: LoginFragment) = f.showMessageDialog()
    }

    /**
     * Sent as the request's input value by login; in the shown code it is written only through
     * setInputValue.
     */
    private var inputValue: String? = null // Value entered by the user
    /**
     * Shown by showMessageDialog; if it is still null there, the message view shows no text.
     */
    private var dialogMessage: String? = null // To store the dialog message

    // Declare variables for UI components
    private var usernameField: EditText? = null
    private var statusText: TextView? = null
    private var submitButton: Button? = null
    private lateinit var progressDialog: ProgressDialog
    private var settings: PrefManager? = null
    private var userProfile: ConnectionHelper? = null

    // Linear layouts
    private var topAdLayout: LinearLayout? = null
    private var bottomAdLayout: LinearLayout? = null
    private var titleText: TextView? = null

    // Banner Ads
    private lateinit var topAdView: AdView
    private lateinit var bottomAdView: AdView

    /**
     * Logs in the user.
     */
    private fun login() {
        // The HUD is put in a holder so the callback can reach the same instance after the request
        // returns.
        val holder = Ref.ObjectRef<KProgressHUD>()
        KProgressHUD.create(requireContext()).apply {
            setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
            // Not cancellable, so the user cannot dismiss the spinner while the request is
            // pending.
            setCancellable(false)
            setBackgroundColor(resources.getColor(R.color.black))
            setAnimationSpeed(2)
            setDimAmount(0.5f)
            show()
            holder.element = this
        }

        val apiService = createApiService()
        val request = LoginRequest()
        // Both helpers are created in onCreateView; calling login before that throws a
        // NullPointerException here.
        request.setUserId(userProfile!!.getUserId())
        request.setToken(settings!!.getToken())
        request.setUserName(userProfile!!.getUserName())
        request.setInputValue(inputValue)
        // enqueue returns at once; the response is handled by TaskCallback on its own schedule.
        apiService.login(request).enqueue(TaskCallback(this, holder))
    }


    /**
     * Signs up the user.
     */
    private fun signUp() {
        val holder = Ref.ObjectRef<KProgressHUD>()
        KProgressHUD.create(requireContext()).apply {
            setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
            setBackgroundColor(resources.getColor(R.color.black))
            setCancellable(false)
            setAnimationSpeed(2)
            setDimAmount(0.5f)
            show()
            holder.element = this
        }

        val apiService = createApiService()
        val request = SignUpRequest()
        request.setUserId(userProfile!!.getUserId())
        request.setToken(settings!!.getToken())
        // Unlike login, the sign-up request carries only the user id and token, and its result
        // goes to BalanceCallback.
        apiService.signUp(request).enqueue(BalanceCallback(this, holder))
    }

    /**
     * Shows a message dialog.
     */
    private fun showMessageDialog() {
        // Clear the EditText field
        usernameField!!.setText("")

        // Inflated with no parent because the AlertDialog supplies the container once setView is
        // called.
        val dialogView = layoutInflater.inflate(R.layout.custom_popup_dialog, null)
        val title: Button = dialogView.findViewById(R.id.close_button)

        val successMessage: TextView = dialogView.findViewById(R.id.message)

        val builder = AlertDialog.Builder(activity)
        builder.setView(dialogView)
        // Back and outside taps do not close the dialog, so only the close button's listener can
        // dismiss it.
        builder.setCancelable(false)

        val dialog = builder.create()
        dialog.show()

        // Set the dialog content
        successMessage.text = dialogMessage

        // Close Button click listener
        title.setOnClickListener(DialogDismissListener(this, dialog))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.fragment_login, container, false)

        // Initialize the variables.
        userProfile = ConnectionHelper(requireContext())
        settings = PrefManager(requireContext())
        progressDialog = ProgressDialog(activity)

        // UI References.
        usernameField = rootView.findViewById(R.id.vpn_field)
        statusText = rootView.findViewById(R.id.users)
        submitButton = rootView.findViewById(R.id.submit_button)

        // Apply font to the title text view
        titleText = rootView.findViewById(R.id.tvLayoutTitle)
        // Uses the TextView overload, which loads the font asset on each call.
        AdsHelper.applyFont(titleText!!, requireContext())

        // Initialize Ads
        topAdView = AdView(activity!!) // Ensure non-null
        bottomAdView = AdView(activity!!) // Ensure non-null

        // Set Linear Layouts
        topAdLayout = rootView.findViewById(R.id.top_ad_container)
        bottomAdLayout = rootView.findViewById(R.id.bottom_ad_container)

        // Show Banner Ads
        AdsHelper.showBannerAd(requireContext(), topAdLayout!!, AdsHelper.bannerAdUnitId) // Show ad in top layout
        AdsHelper.showBannerAd(requireContext(), bottomAdLayout!!, AdsHelper.bannerAdUnitId) // Show ad in bottom layout

        // Sign up once while online; with a VPN tunnel up, only mark as signed up
        if (AdsHelper.isNetworkConnected(requireContext())){
            if (!settings!!.isSignedUp()){
                if (AdsHelper.isTunnelActive()) {
                    settings!!.setSignedUp(true)
                } else {
                    signUp()
                }
            }
        }

        // Submit button click listener
        submitButton!!.setOnClickListener(AmountClickListener(this))

        return rootView
    }
}
