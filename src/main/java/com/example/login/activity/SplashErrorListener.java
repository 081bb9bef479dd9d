package com.example.login.activity;

import android.widget.Toast;

final class SplashErrorListener implements com.welvivo.pnchh.W.r.a {
   final SplashActivity activity;

   SplashErrorListener(SplashActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void a(com.welvivo.pnchh.W.w error) {
      this.activity.new UpdateCheckTask().execute(new Void[0]);
      if (com.welvivo.pnchh.Ha.f.a((CharSequence)error.toString(), (CharSequence)"java.net.SocketException: Network is unreachable", true)) {
         Toast.makeText(this.activity, "Network is Unrechable", 1).show();
      }

   }
}
