package com.example.login.activity;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends an empty form body with Volley's default headers and no Precise header.
 */
public final class NoParamsRequest extends StringRequest {
   final MorActivity activity;

   NoParamsRequest(MorActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
      super(method, url, listener, errorListener);
      this.activity = activity;
   }

   @Override
   protected Map<String, String> getParams() {
      return new HashMap<>();
   }
}
