/*
 * Volley success handler for registration that clears the activity's mixed value and salted key,
 * closes the HUD, and reads the JSON reply's Tip and Quote into the activity. The pair decides the
 * outcome: Tip "0" with a success quote moves to LoginActivity. Tip "1" with one of three quote
 * prefixes shows a matching toast.
 */
package com.example.login.activity;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Response;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.welvivo.pnchh.toast.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;
import kotlin.text.StringsKt;

final class RegisterSuccessListener<T> implements Response.Listener<String> {
   final RegisterActivity activity;
   final KProgressHUD progressDialog;

   RegisterSuccessListener(RegisterActivity activity, KProgressHUD progressDialog) {
      this.activity = activity;
      this.progressDialog = progressDialog;
   }

   @Override
   public final void onResponse(String responseText) {
      RegisterActivity.setMixed(this.activity, "");
      RegisterActivity.setSaltedKey(this.activity, "");
      this.progressDialog.dismiss();

      try {
          JSONObject response = new JSONObject(responseText);
          RegisterActivity registerActivity = this.activity;
          // getString throws JSONException if Tip or Quote is absent; that is only printed, so the
          // user sees nothing.
          registerActivity.setTip(response.getString("Tip"));
          registerActivity = this.activity;
          registerActivity.setQuote(response.getString("Quote"));

         // Tip is compared ignoring case, but the quote prefixes are case-sensitive. For example,
         // Tip "1" with a quote starting "Parent is not Av" shows the referral code toast. Any
         // pair matching none of the branches shows nothing.
         if (StringsKt.equals(this.activity.getTip(), "0", true) && StringsKt.startsWith(this.activity.getQuote(), "You are Successfully r", false)) {
             ToastUtil.styledToast(this.activity, "You are Successfully Registered", Toast.LENGTH_SHORT, true).show();
             Intent loginIntent = new Intent(this.activity, LoginActivity.class);
            this.activity.startActivity(loginIntent);
            this.activity.finish();
          } else if (StringsKt.equals(this.activity.getTip(), "1", true) && StringsKt.startsWith(this.activity.getQuote(), "Please use new D", false)) {
             Toast.makeText(this.activity.getApplicationContext(), "Sorry,this device alredy in use", Toast.LENGTH_LONG).show();
          } else if (StringsKt.equals(this.activity.getTip(), "1", true) && StringsKt.startsWith(this.activity.getQuote(), "Please enter new", false)) {
            Toast.makeText(this.activity.getApplicationContext(), "Sorry,this mobile number alredy in use", Toast.LENGTH_LONG).show();
         } else if (StringsKt.equals(this.activity.getTip(), "1", true) && StringsKt.startsWith(this.activity.getQuote(), "Parent is not Av", false)) {
            Toast.makeText(this.activity.getApplicationContext(), "Please enter valid refferal code", Toast.LENGTH_LONG).show();
         }
      } catch (JSONException e) {
         e.printStackTrace();
      }

   }
}
