package com.example.login.activity;

import java.util.HashMap;
import java.util.Map;

public final class SplashRequest extends com.welvivo.pnchh.X.m {
   final SplashActivity activity;

   SplashRequest(SplashActivity activity, int method, String url, com.welvivo.pnchh.W.r.b listener, com.welvivo.pnchh.W.r.a errorListener) {
      super(method, url, listener, errorListener);
      this.activity = activity;
   }

   @Override
   protected Map<String, String> l() {
      return new HashMap<>();
   }

}
