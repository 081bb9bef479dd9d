package com.example.login.activity;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.HashMap;
import java.util.Map;

// Sends the task's result ("true"/"false") with the session token and the device key.
public final class MorRequest extends StringRequest {
   final MorActivity activity;
   final KProgressHUD progressDialog;

   MorRequest(MorActivity activity, KProgressHUD progressDialog, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
      super(method, url, listener, errorListener);
      this.activity = activity;
      this.progressDialog = progressDialog;
   }

   @Override
   public Map<String, String> getHeaders() {
      HashMap<String, String> headers = new HashMap<>();
      headers.put("Precise", MorActivity.getSaltResult(this.activity));
      return headers;
   }

   @Override
   protected Map<String, String> getParams() {
      HashMap<String, String> params = new HashMap<>();
      // getToken returns null once the session is cleared.
      params.put(this.activity.Param1(), MorActivity.getConnectionHelper(this.activity).getToken());
      params.put(this.activity.Param2(), MorActivity.getTaskResult(this.activity));
      params.put(this.activity.Param3(), MorActivity.getAdActionText(this.activity));
      // getPrefValue is the stored key, or an empty string when none was saved.
      params.put(this.activity.Param4(), MorActivity.getSessionHelper(this.activity).getPrefValue());
      params.put(this.activity.Rev(), MorActivity.getDecodedKey(this.activity));
      return params;
   }
}
