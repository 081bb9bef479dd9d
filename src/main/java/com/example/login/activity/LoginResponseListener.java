package com.example.login.activity;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Response;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.welvivo.pnchh.helper.ConnectionHelper;

import org.json.JSONException;
import org.json.JSONObject;

final class LoginResponseListener implements Response.Listener<String> {
   final LoginActivity activity;
   final KProgressHUD progressDialog;
   final String user;

   LoginResponseListener(LoginActivity activity, KProgressHUD progressDialog, String user) {
      this.activity = activity;
      this.progressDialog = progressDialog;
      this.user = user;
   }

   @Override
   public final void onResponse(String responseText) {
      // The salt is reset and the HUD dismissed before parsing, so a malformed answer still leaves
      // the screen usable.
      LoginActivity.resetSalt(this.activity);
      this.progressDialog.dismiss();

      try {
         JSONObject response = new JSONObject(responseText);
         this.activity.setTip(response.getString("Tip"));
         this.activity.setQuote(response.getString("Quote"));
         // A Tip of "0" is success: the session is stored and NotificationAct replaces this
         // screen. Any other Tip shows Quote as a toast.
         if (this.activity.getTip().equals("0")) {
            String token = response.getString("token");
            new ConnectionHelper(this.activity).createSession(response.getString("user_id"), response.getString("name"), token, response.getString("referral_code"), this.user);
            // The token is kept both in the session prefs and in PrefManager's settings, and
            // NotificationAct reads the settings copy.
            LoginActivity.getPrefs(this.activity).setToken(token);
            this.activity.startActivity(new Intent(this.activity, NotificationAct.class));
            this.activity.finish();
         } else {
            Toast.makeText(this.activity, this.activity.getQuote(), Toast.LENGTH_LONG).show();
         }
      } catch (JSONException e) {
         // A missing key only prints the trace, and the user stays on login with no message.
         e.printStackTrace();
      }
   }
}
