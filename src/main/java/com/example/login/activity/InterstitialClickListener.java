package com.example.login.activity;

import android.view.View;

import com.google.android.gms.ads.InterstitialAd;
import kotlin.jvm.internal.Intrinsics;
import com.welvivo.pnchh.helper.AdsHelper;

final class InterstitialClickListener implements View.OnClickListener {
    final MorActivity activity;

    InterstitialClickListener(MorActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        if(AdsHelper.instance.getInterstitialAdUnitId() != null) {
            InterstitialAd interstitialAd = MorActivity.getInterstitialAd(activity);
            if(interstitialAd != null) {
                interstitialAd.setAdListener(new InterstitialAdListener(this));
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
            MorActivity.requestInterstitial(activity);
        }
    }
}
