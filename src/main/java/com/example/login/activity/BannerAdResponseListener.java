package com.example.login.activity;

import com.android.volley.Response;
import com.welvivo.pnchh.helper.AdsHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Copies the ad unit ids and the drawer's links from the config answer into AdsHelper.instance.
 */
final class BannerAdResponseListener implements Response.Listener<String> {
   final MorActivity activity;

   BannerAdResponseListener(MorActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onResponse(String responseText) {
      // getString throws at the first missing key. The setters after it are skipped, the earlier
      // values stay, and the exception is only printed.
      try {
         JSONObject config = new JSONObject(responseText);
         AdsHelper.instance.setBannerAdUnitId(config.getString("Banner"));
         AdsHelper.instance.setNativeAdUnitId(config.getString("Native"));
         AdsHelper.instance.setInterstitialAdUnitId(config.getString("Interstial"));
         AdsHelper.instance.setSubscribeLink(config.getString("subscribe"));
         AdsHelper.instance.setTelegramLink(config.getString("JoinTelegram"));
         AdsHelper.instance.setPrivacyLink(config.getString("Privacy"));
      } catch (JSONException e) {
         e.printStackTrace();
      }
   }
}
