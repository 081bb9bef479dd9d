package com.example.login.activity

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.support.v7.widget.RecyclerView
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.Toast
import com.welvivo.pnchh.R
import com.welvivo.pinch.fragment.FragmentHistory
import com.welvivo.pinch.fragment.GroupFragment
import com.welvivo.pinch.fragment.PinchFrag
import com.welvivo.pinch.fragment.WalletFragment
import com.welvivo.pnchh.helper.AdsHelper

class DrawerTouchListener(private val activity: DrawerActivity, private val gestureDetector: GestureDetector) : RecyclerView.OnItemTouchListener {

    override fun onInterceptTouchEvent(rv: RecyclerView, motionEvent: MotionEvent): Boolean {


        // read the item which is clicked by my touch
        val child = DrawerActivity.recyclerView.a(motionEvent.x, motionEvent.y)

        if (child != null && gestureDetector.onTouchEvent(motionEvent)) {

            activity.drawerLayout!!.b()
            val selectpos = DrawerActivity.recyclerView.g(child)


            if (selectpos == 0) {
                val hasNav1 = activity.j()
                hasNav1!!.a("Home")
                activity.frag = PinchFrag()
                activity.loadFragment(activity.frag as PinchFrag)
            }
            if (selectpos == 1) {
                val hasNav1 = activity.j()
                hasNav1!!.a("Wallet")
                activity.frag = WalletFragment()
                activity.loadFragment(activity.frag as WalletFragment)
            }
            if (selectpos == 2) {
                val hasNav1 = activity.j()
                hasNav1!!.a("Wallet History")
                activity.frag = FragmentHistory()
                activity.loadFragment(activity.frag as FragmentHistory)
            }
            if (selectpos == 3) {
                val hasNav1 = activity.j()
                hasNav1!!.a("Team")
                activity.frag = GroupFragment()
                activity.loadFragment(activity.frag as GroupFragment)
            }
            if (selectpos == 4) {
                val hasNav1 = activity.j()
                hasNav1!!.a("SubScribe & Earn")
                if (AdsHelper.instance.isNetworkConnected(activity)) {
                    val uri = Uri.parse(AdsHelper.instance.apiSecret)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    activity.startActivity(intent)
                } else
                    Toast.makeText(activity, "No internet connection", Toast.LENGTH_SHORT).show()

            }
            if (selectpos == 5) {
                val hasNav1 = activity.j()
                hasNav1!!.a("Join Telegram & Earn")
                if (AdsHelper.instance.isNetworkConnected(activity)) {
                    val uri = Uri.parse(AdsHelper.instance.deviceId)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    activity.startActivity(intent)
                } else
                    Toast.makeText(activity, "No internet connection", Toast.LENGTH_SHORT).show()

            }
            if (selectpos == 6) {
                val uri = Uri.parse("https://play.google.com/store/apps/details?id=" + activity.packageName)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                activity.startActivity(intent)
            }
            if (selectpos == 7) {
                var shareBody = "Here is my referral code is:  " + activity.sm!!.getReferralCode() + " " +
                        ".You should try it here:"
                shareBody = "Let me introduce  " + activity.getString(R.string.app_name) + "  " + shareBody
                val sharingIntent = Intent(Intent.ACTION_SEND)
                sharingIntent.type = "text/plain"
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody + "https://play.google.com/store/apps/details?id=" + activity.packageName)
                activity.startActivity(Intent.createChooser(sharingIntent, "Share link!"))
            }

            if (selectpos == 8) {
                val hasNav1 = activity.j()
                hasNav1!!.a("Privacy Policy")

                if (AdsHelper.instance.isNetworkConnected(activity)) {
                    val uri = Uri.parse(AdsHelper.instance.userId)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    activity.startActivity(intent)

                } else
                    Toast.makeText(activity, "No internet connection", Toast.LENGTH_SHORT).show()
            }

            if (selectpos == 9) {
                val dialogBuilder = com.welvivo.pnchh.wa.f.a(activity)
                dialogBuilder.d("Logout")
                dialogBuilder.a(activity.resources.getColor(R.color.blue_btn_bg_color))
                dialogBuilder.a("Are you sure want to Logout ?")
                dialogBuilder.b("Cancel")
                dialogBuilder.c(activity.resources.getColor(R.color.blue_btn_bg_color))
                dialogBuilder.c("Ok")
                dialogBuilder.b(Color.parseColor("#FFA9A7A8"))
                dialogBuilder.a(com.welvivo.pnchh.wa.a.SIDE)
                dialogBuilder.a(true)
                dialogBuilder.a(R.drawable.logo, com.welvivo.pnchh.wa.h.Visible)
                dialogBuilder.b(LogoutConfirmListener(this))
                dialogBuilder.a(NoOpListener())
                dialogBuilder.a()
            }


            return true
        }

        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {

    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {

    }


}
