/*
 * Turns taps on the navigation drawer's list into actions for DrawerActivity. RecyclerView passes
 * each touch to onInterceptTouchEvent. When the supplied gesture detector accepts a touch over a
 * row, the drawer closes and the row's adapter position picks one action: swap the activity's
 * fragment, open an external link, share a referral message or show a logout dialog. A handled
 * touch is intercepted, so the rest of that gesture goes to onTouchEvent, which ignores it.
 */
package com.example.login.activity

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.support.v7.widget.RecyclerView
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.Toast
import com.welvivo.pnchh.R
import com.welvivo.pnchh.dialog.AlertDialogBuilder
import com.welvivo.pinch.fragment.ItemListFragment
import com.welvivo.pinch.fragment.ChildListFragment
import com.welvivo.pinch.fragment.PinchFrag
import com.welvivo.pinch.fragment.LoginFragment
import com.welvivo.pnchh.helper.AdsHelper

class DrawerTouchListener(@JvmField val activity: DrawerActivity, private val gestureDetector: GestureDetector) : RecyclerView.OnItemTouchListener {

    /**
     * The row is looked up in the activity's static recyclerView rather than rv, so this listener
     * only fits that list. The method returns true only when a row is under the touch and the
     * detector reports the event as handled. Any other touch returns false and reaches the list
     * unchanged.
     */
    override fun onInterceptTouchEvent(rv: RecyclerView, motionEvent: MotionEvent): Boolean {


        // read the item which is clicked by my touch
        val child = DrawerActivity.recyclerView.findChildViewUnder(motionEvent.x, motionEvent.y)

        if (child != null && gestureDetector.onTouchEvent(motionEvent)) {

            activity.drawerLayout!!.closeDrawers()
            // Positions outside 0 to 9 match no branch below, but the event is still consumed.
            // This includes RecyclerView.NO_POSITION (-1) for a row being removed.
            val selectpos = DrawerActivity.recyclerView.getChildAdapterPosition(child)


            // Positions 0 to 3 store the new fragment in activity.frag before loading it, so the
            // activity keeps a reference to the page on screen.
            if (selectpos == 0) {
                activity.supportActionBar!!.setTitle("Home")
                activity.frag = PinchFrag()
                activity.loadFragment(activity.frag as PinchFrag)
            }
            if (selectpos == 1) {
                activity.supportActionBar!!.setTitle("Wallet")
                activity.frag = LoginFragment()
                activity.loadFragment(activity.frag as LoginFragment)
            }
            if (selectpos == 2) {
                activity.supportActionBar!!.setTitle("Wallet History")
                activity.frag = ItemListFragment()
                activity.loadFragment(activity.frag as ItemListFragment)
            }
            if (selectpos == 3) {
                activity.supportActionBar!!.setTitle("Team")
                activity.frag = ChildListFragment()
                activity.loadFragment(activity.frag as ChildListFragment)
            }
            // The title changes before the connectivity check. When offline, the toolbar shows
            // this title while the previous fragment stays visible. Positions 5 and 8 follow the
            // same pattern.
            if (selectpos == 4) {
                activity.supportActionBar!!.setTitle("SubScribe & Earn")
                if (AdsHelper.instance.isNetworkConnected(activity)) {
                    val uri = Uri.parse(AdsHelper.instance.subscribeLink)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    activity.startActivity(intent)
                } else
                    Toast.makeText(activity, "No internet connection", Toast.LENGTH_SHORT).show()

            }
            if (selectpos == 5) {
                activity.supportActionBar!!.setTitle("Join Telegram & Earn")
                if (AdsHelper.instance.isNetworkConnected(activity)) {
                    val uri = Uri.parse(AdsHelper.instance.telegramLink)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    activity.startActivity(intent)
                } else
                    Toast.makeText(activity, "No internet connection", Toast.LENGTH_SHORT).show()

            }
            // Opens the store page for this app's own package. Unlike 4, 5 and 8, it neither
            // checks connectivity nor changes the title.
            if (selectpos == 6) {
                val uri = Uri.parse("https://play.google.com/store/apps/details?id=" + activity.packageName)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                activity.startActivity(intent)
            }
            if (selectpos == 7) {
                // The text is built in two steps so the app name comes first. With name N and code
                // C it reads "Let me introduce  N  Here is my referral code is:  C .You should try
                // it here:", and the store URL is appended directly after it.
                var shareBody = "Here is my referral code is:  " + activity.sm!!.getReferralCode() + " " +
                        ".You should try it here:"
                shareBody = "Let me introduce  " + activity.getString(R.string.app_name) + "  " + shareBody
                val sharingIntent = Intent(Intent.ACTION_SEND)
                sharingIntent.type = "text/plain"
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody + "https://play.google.com/store/apps/details?id=" + activity.packageName)
                activity.startActivity(Intent.createChooser(sharingIntent, "Share link!"))
            }

            if (selectpos == 8) {
                activity.supportActionBar!!.setTitle("Privacy Policy")

                if (AdsHelper.instance.isNetworkConnected(activity)) {
                    val uri = Uri.parse(AdsHelper.instance.privacyLink)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    activity.startActivity(intent)

                } else
                    Toast.makeText(activity, "No internet connection", Toast.LENGTH_SHORT).show()
            }

            // This branch only builds and shows the confirmation dialog. The logout step is left
            // to LogoutConfirmListener, which receives this listener, and Cancel is wired to
            // NoOpListener.
            if (selectpos == 9) {
                val dialogBuilder = AlertDialogBuilder(activity)
                dialogBuilder.setTitle("Logout")
                dialogBuilder.setBackgroundColor(activity.resources.getColor(R.color.blue_btn_bg_color))
                dialogBuilder.setMessage("Are you sure want to Logout ?")
                dialogBuilder.setNegativeBtnText("Cancel")
                dialogBuilder.setPositiveBtnBackground(activity.resources.getColor(R.color.blue_btn_bg_color))
                dialogBuilder.setPositiveBtnText("Ok")
                dialogBuilder.setNegativeBtnBackground(Color.parseColor("#FFA9A7A8"))
                dialogBuilder.setAnimation(AlertDialogBuilder.Animation.SIDE)
                dialogBuilder.isCancellable(true)
                dialogBuilder.setIcon(R.drawable.logo, AlertDialogBuilder.Icon.Visible)
                dialogBuilder.onPositiveClicked(LogoutConfirmListener(this))
                dialogBuilder.onNegativeClicked(NoOpListener())
                dialogBuilder.build()
            }


            return true
        }

        return false
    }

    /**
     * Receives the rest of a gesture whose first event was intercepted above. It is left empty, so
     * those events are dropped.
     */
    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {

    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {

    }


}
