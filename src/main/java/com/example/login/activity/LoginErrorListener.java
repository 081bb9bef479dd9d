package com.example.login.activity;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kaopiz.kprogresshud.KProgressHUD;
import kotlin.text.StringsKt;

final class LoginErrorListener implements Response.ErrorListener {
   final LoginActivity activity;
   final KProgressHUD progressDialog;

   LoginErrorListener(LoginActivity activity, KProgressHUD progressDialog) {
      this.activity = activity;
      this.progressDialog = progressDialog;
   }

   @Override
   public final void onErrorResponse(VolleyError error) {
      // Every failure resets the salt and dismisses the HUD, the same as the success path.
      LoginActivity.resetSalt(this.activity);
      this.progressDialog.dismiss();
      Log.d("Error.Response", error.toString());
      // The match ignores case. Only this network message gets a toast; other errors are only
      // logged.
      if (StringsKt.contains(error.toString(), "java.net.SocketException: Network is unreachable", true)) {
         Toast.makeText(this.activity, "Network is Unrechable", Toast.LENGTH_LONG).show();
      }
   }
}
