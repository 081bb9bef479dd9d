package com.example.login.activity;

import android.content.IntentFilter;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import kotlin.jvm.internal.Intrinsics;
import com.welvivo.pnchh.helper.AdsHelper;
import com.welvivo.pnchh.helper.ReciverClass;

import java.util.Arrays;
import java.util.Locale;

public final class InterstitialAdListener extends AdListener {
    final InterstitialClickListener parent;

    InterstitialAdListener(InterstitialClickListener activity) {
        this.parent = activity;
    }

    public void onAdClosed() {
        Button btn;
        if(Intrinsics.areEqual(MorActivity.getAdActionText(this.parent.activity), "Click")
                && MorActivity.getTaskResult(this.parent.activity) != null) {
            btn = MorActivity.getActionButton(this.parent.activity);
            if(btn != null) {
                btn.setVisibility(View.GONE);
            } else {
                Intrinsics.throwNpe();
                throw null;
            }

            MorActivity.getMainHandler(this.parent.activity).removeCallbacks(MorActivity.getBackListener(this.parent.activity));
            if(this.parent.activity.getRetryCount() < 30) {
                if(this.parent.activity.getErrorCount() < 1) {
                    MorActivity.setTaskResult(this.parent.activity, "false");
                } else {
                    MorActivity.setTaskResult(this.parent.activity, "true");
                }

                MorActivity.invokeShowProgress(this.parent.activity);
            } else if(this.parent.activity.getRetryCount() >= 30) {
                MorActivity.setTaskResult(this.parent.activity, "true");
                MorActivity.invokeShowProgress(this.parent.activity);
            }
        }

        if(Intrinsics.areEqual(MorActivity.getAdActionText(this.parent.activity), "Install")
                && MorActivity.getTaskResult(this.parent.activity) != null) {
            if(MorActivity.companion.isReady()) {
                double sizeBytes = this.parent.activity.getPackageSize(this.parent.activity, AdsHelper.instance.getInstalledPackage());
                double bytesPerMb = 1048576;
                Double.isNaN(sizeBytes);
                Double.isNaN(bytesPerMb);
                Object[] args = new Object[]{sizeBytes / bytesPerMb};
                String MbApp = String.format(Locale.US, "%.2f", Arrays.copyOf(args, args.length));
                Intrinsics.checkExpressionValueIsNotNull(MbApp, "java.lang.String.format(this, *args)");
                double sizeMb = Double.parseDouble(MbApp);
                double minSizeMb = Double.parseDouble(AdsHelper.instance.getMinInstallSizeMb());
                Log.i("mbsize", "mbsize: " + sizeBytes);
                if(sizeMb >= minSizeMb) {
                    MorActivity.setTaskResult(this.parent.activity, "true");
                } else {
                    MorActivity.setTaskResult(this.parent.activity, "false");
                }

                MorActivity.invokeShowProgress(this.parent.activity);
                this.parent.activity.unregisterReceiver(this.parent.activity.getReceiver());
                MorActivity.companion.setReady(false);
            } else {
                this.parent.activity.unregisterReceiver(this.parent.activity.getReceiver());
                MorActivity.setTaskResult(this.parent.activity, "false");
                MorActivity.invokeShowProgress(this.parent.activity);
            }
        }

    }

    public void onAdOpened() {
        if(Intrinsics.areEqual(MorActivity.getAdActionText(this.parent.activity), "Click")) {
            MorActivity.setAdOpened(this.parent.activity, "yes");
            MorActivity.setLoadStartTime(this.parent.activity, SystemClock.uptimeMillis());
            MorActivity.getMainHandler(this.parent.activity).postDelayed(MorActivity.getBackListener(this.parent.activity), 0L);
        }

        if(Intrinsics.areEqual(MorActivity.getAdActionText(this.parent.activity), "Install")) {
            MorActivity.setAdOpened(this.parent.activity, "yes");
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.intent.action.PACKAGE_ADDED");
            filter.addAction("android.intent.action.PACKAGE_INSTALL");
            filter.addDataScheme("package");
            this.parent.activity.registerReceiver(this.parent.activity.getReceiver(), filter);
            ReciverClass.state.setActive(true);
        }

    }

    public void onAdLoaded() {
        InterstitialAd interstitialAd = MorActivity.getInterstitialAd(parent.activity);
        if(interstitialAd != null) {
            if (interstitialAd.isLoaded()) {
                interstitialAd = MorActivity.getInterstitialAd(parent.activity);
                if(interstitialAd != null) {
                    interstitialAd.show();
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            }
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }
}
