package com.example.login.activity;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Response;
import com.kaopiz.kprogresshud.KProgressHUD;

import org.json.JSONException;
import org.json.JSONObject;

final class MorResponseListener implements Response.Listener<String> {
   final MorActivity activity;
   final KProgressHUD progressDialog;

   MorResponseListener(MorActivity activity, KProgressHUD progressDialog) {
      this.activity = activity;
      this.progressDialog = progressDialog;
   }

   @Override
   public final void onResponse(String responseText) {
      // The HUD is dismissed before parsing, so a bad answer cannot leave it spinning.
      this.progressDialog.dismiss();
      try {
         Toast.makeText(this.activity, new JSONObject(responseText).getString("message"), Toast.LENGTH_LONG).show();
      } catch (JSONException e) {
         e.printStackTrace();
      }
      // Goes back to the drawer and finishes whether or not the answer parsed. A bad answer only
      // skips the toast.
      this.activity.startActivity(new Intent(this.activity, DrawerActivity.class));
      this.activity.finish();
   }
}
