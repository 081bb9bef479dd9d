package com.example.login.activity;

import android.content.IntentFilter;
import android.os.SystemClock;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import kotlin.jvm.internal.Intrinsics;
import com.welvivo.pnchh.helper.AdsHelper;
import com.welvivo.pnchh.helper.ReciverClass;

import java.util.Arrays;
import java.util.Locale;

public final class NativeAdListener extends AdListener {
    final MorActivity activity;

    NativeAdListener(MorActivity parent) {
        this.activity = parent;
    }

    public void onAdClicked() {
        super.onAdClicked();
    }

    public void onAdClosed() {
        super.onAdClosed();
        if (Intrinsics.areEqual(MorActivity.getAdActionText(this.activity), "Click")) {
            MorActivity.getMainHandler(this.activity).removeCallbacks(MorActivity.getBackListener(this.activity));
            if (this.activity.getRetryCount() < 30) {
                if(this.activity.getErrorCount() < 1) {
                    MorActivity.setTaskResult(this.activity, "false");
                } else {
                    MorActivity.setTaskResult(this.activity, "true");
                }
            } else {
                if (this.activity.getRetryCount() < 30) {
                    return;
                }

                MorActivity.setTaskResult(this.activity, "true");
            }
        } else {
            if (!Intrinsics.areEqual(MorActivity.getAdActionText(this.activity), "Install")) {
                return;
            }

            double sizeBytes;

            if (MorActivity.companion.isReady()) {
                String packageName = AdsHelper.instance.getInstalledPackage();
                if (packageName != null) {
                    sizeBytes = this.activity.getPackageSize(this.activity, packageName);
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }

                double bytesPerMb = 1048576.0D;
                Double.isNaN(sizeBytes);
                Double.isNaN(bytesPerMb);
                Object[] args = new Object[]{sizeBytes / bytesPerMb};
                String sizeText = String.format(Locale.US, "%.2f", Arrays.copyOf(args, args.length));
                Intrinsics.checkExpressionValueIsNotNull(sizeText, "java.lang.String.format(this, *args)");
                double sizeMb = Double.parseDouble(sizeText);
                double minSizeMb = Double.parseDouble(AdsHelper.instance.getMinInstallSizeMb());
                Log.i("mbsize", "mbsize: " + sizeBytes);
                if (sizeMb >= minSizeMb) {
                    MorActivity.setTaskResult(this.activity, "true");
                } else {
                    MorActivity.setTaskResult(this.activity, "false");
                }

                MorActivity.invokeShowProgress(this.activity);
                this.activity.unregisterReceiver(this.activity.getReceiver());
                MorActivity.companion.setReady(false);
                return;
            }

            this.activity.unregisterReceiver(this.activity.getReceiver());
            MorActivity.setTaskResult(this.activity, "false");
        }

        MorActivity.invokeShowProgress(this.activity);
    }

    public void onAdFailedToLoad(int errorCode) {
        Toast.makeText(this.activity, "Failed to load native ad: " + errorCode, Toast.LENGTH_SHORT).show();
    }

    public void onAdLeftApplication() {
        super.onAdLeftApplication();
    }

    public void onAdOpened() {
        super.onAdOpened();
        if (Intrinsics.areEqual(MorActivity.getAdActionText(this.activity), "Install")) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.intent.action.PACKAGE_ADDED");
            filter.addAction("android.intent.action.PACKAGE_INSTALL");
            filter.addDataScheme("package");
            this.activity.registerReceiver(this.activity.getReceiver(), filter);
            ReciverClass.state.setActive(true);
        } else if (Intrinsics.areEqual(MorActivity.getAdActionText(this.activity), "Click")) {
            MorActivity.setLoadStartTime(this.activity, SystemClock.uptimeMillis());
            MorActivity.getMainHandler(this.activity).postDelayed(MorActivity.getBackListener(this.activity), 0L);
        }

    }

    public void onAdLoaded() {
        super.onAdLoaded();
    }

    public void onAdImpression() {
        super.onAdImpression();
    }
}
