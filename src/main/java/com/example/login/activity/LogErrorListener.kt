package com.example.login.activity

import android.util.Log
import com.android.volley.Response
import com.android.volley.VolleyError

/**
 * This listener only logs at debug level. The screen gets no toast and no retry.
 */
object LogErrorListener : Response.ErrorListener {
    override fun onErrorResponse(error: VolleyError) {
        Log.d("Error.Response", error.toString())
    }
}
