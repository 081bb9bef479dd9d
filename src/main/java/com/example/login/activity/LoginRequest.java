package com.example.login.activity;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.welvivo.pnchh.helper.AdsHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * The login POST. The Precise header carries the combined salt, and the body field names come from
 * the activity's methods.
 */
public final class LoginRequest extends StringRequest {
   final LoginActivity activity;
   final String mobileNumber;
   final String password;
   final KProgressHUD progressDialog;

   LoginRequest(LoginActivity activity, String mobileNumber, String password, KProgressHUD progressDialog, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
      super(method, url, listener, errorListener);
      this.activity = activity;
      this.mobileNumber = mobileNumber;
      this.password = password;
      this.progressDialog = progressDialog;
   }

   @Override
   public Map<String, String> getHeaders() {
      HashMap<String, String> headers = new HashMap<>();
      headers.put("Precise", LoginActivity.getCombinedSalt(this.activity));
      return headers;
   }

   @Override
   protected Map<String, String> getParams() {
      HashMap<String, String> params = new HashMap<>();
      params.put(this.activity.SigninId(), this.mobileNumber);
      params.put(this.activity.SigninPw(), this.password);
      params.put(this.activity.UsrImei(), AdsHelper.instance.getDeviceImei());
      // getStoredKey falls back to an empty string when no key was ever saved.
      params.put(this.activity.Alter(), LoginActivity.getPrefs(this.activity).getStoredKey());
      params.put(this.activity.Rev(), LoginActivity.getDecodedToken(this.activity));
      return params;
   }
}
