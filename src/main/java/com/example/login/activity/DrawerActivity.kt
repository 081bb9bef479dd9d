package com.example.login.activity

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.widget.DrawerLayout
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.welvivo.pinch.fragment.PinchFrag
import com.welvivo.pnchh.R
import com.welvivo.pnchh.helper.ConnectionHelper

// The main screen: a toolbar, the drawer menu that DrawerTouchListener reads by position, and the fragment shown.
class DrawerActivity : AppCompatActivity() {
    var drawerLayout: DrawerLayout? = null
    var frag: Fragment? = null
    var sm: ConnectionHelper? = null

    /**
     * Static and lateinit, so one list is shared by every DrawerActivity. Reading it before the
     * first onCreate throws UninitializedPropertyAccessException.
     */
    companion object {
        lateinit var recyclerView: RecyclerView
        @JvmStatic fun getHelper(activity: DrawerActivity) = activity.sm
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_drawer)
        sm = ConnectionHelper(this)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        drawerLayout = findViewById(R.id.drawer_layout)
        toolbar.setNavigationIcon(android.R.drawable.ic_menu_sort_by_size)
        toolbar.setNavigationOnClickListener { drawerLayout!!.openDrawer(Gravity.START) }

        recyclerView = findViewById(R.id.nav_list)
        recyclerView.setLayoutManager(LinearLayoutManager(this))
        // The order of these titles is the menu. DrawerTouchListener acts by position, so moving
        // or inserting a title shifts the action of every later row. The tests tap rows 4 to 8 for
        // links and row 9 for Logout.
        recyclerView.setAdapter(DrawerAdapter(arrayOf("Home", "Wallet", "Wallet History", "Team", "SubScribe & Earn",
                "Join Telegram & Earn", "Rate Us", "Share", "Privacy Policy", "Logout")))
        recyclerView.addOnItemTouchListener(DrawerTouchListener(this, GestureDetector(this, TapGestureListener())))

        // The title "Home" and PinchFrag match row 0, so the first screen looks the same as
        // tapping Home.
        supportActionBar!!.title = "Home"
        frag = PinchFrag()
        loadFragment(frag as PinchFrag)
    }

    fun loadFragment(fragment: Fragment) {
        // replace removes whatever fragment is in frame_container. commit is asynchronous, so the
        // new view shows only after the main looper runs.
        supportFragmentManager.beginTransaction().replace(R.id.frame_container, fragment).commit()
    }
}

// The drawer's menu: a drawer_row for each title, so that a row's adapter position is its place in the menu.
class DrawerAdapter(private val titles: Array<String>) : RecyclerView.Adapter<DrawerAdapter.Row>() {
    class Row(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Row(LayoutInflater.from(parent.context).inflate(R.layout.drawer_row, parent, false))

    /**
     * The root of drawer_row must be a TextView, or this cast throws ClassCastException.
     */
    override fun onBindViewHolder(holder: Row, position: Int) {
        (holder.itemView as TextView).text = titles[position]
    }

    override fun getItemCount() = titles.size
}
