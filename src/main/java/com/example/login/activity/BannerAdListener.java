/*
 * Banner ad listener that makes the second ad container of NotificationAct visible when the banner
 * fails to load.
 */
package com.example.login.activity;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import kotlin.jvm.internal.Intrinsics;

public final class BannerAdListener extends AdListener {
   final NotificationAct activity;

   BannerAdListener(NotificationAct activity) {
      this.activity = activity;
   }

   @Override
   public void onAdFailedToLoad(int errorCode) {
      // The container comes from a static accessor on the activity; if it is null, a
      // NullPointerException is thrown and nothing is shown.
      LinearLayout container = NotificationAct.getSecondAdContainer(this.activity);
      if (container == null) {
         Intrinsics.throwNpe();
         throw null;
      } else {
         container.setVisibility(View.VISIBLE);
      }
   }
}
