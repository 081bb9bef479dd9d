/*
 * Volley error handler for the splash request that still starts the update check task and shows a
 * toast when the network is unreachable.
 */
package com.example.login.activity;

import android.widget.Toast;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import kotlin.text.StringsKt;

final class SplashErrorListener implements Response.ErrorListener {
   final SplashActivity activity;

   SplashErrorListener(SplashActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onErrorResponse(VolleyError error) {
      // The task starts before the message check, so the splash flow continues on any error.
      this.activity.new UpdateCheckTask().execute(new Void[0]);
      if (StringsKt.contains(error.toString(), "java.net.SocketException: Network is unreachable", true)) {
         Toast.makeText(this.activity, "Network is Unrechable", Toast.LENGTH_LONG).show();
      }

   }
}
