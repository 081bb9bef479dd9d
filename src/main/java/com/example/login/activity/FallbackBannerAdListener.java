package com.example.login.activity;

import android.content.IntentFilter;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import kotlin.jvm.internal.Intrinsics;
import com.welvivo.pnchh.helper.AdsHelper;
import com.welvivo.pnchh.helper.ReciverClass;

import java.util.Arrays;
import java.util.Locale;

public final class FallbackBannerAdListener extends AdListener {

    final MorActivity activity;

    FallbackBannerAdListener(MorActivity context) {
        this.activity = context;
    }

    public void onAdClosed() {
        if (Intrinsics.areEqual(MorActivity.getAdActionText(activity), "Click")) {
            MorActivity.getMainHandler(activity).removeCallbacks(MorActivity.getBackListener(activity));
            if (activity.getRetryCount() < 30) {
                if(activity.getErrorCount() < 1) {
                    MorActivity.setTaskResult(activity, "false");
                } else {
                    MorActivity.setTaskResult(activity, "true");
                }
            } else {
                if (activity.getRetryCount() < 30) {
                    return;
                }

                MorActivity.setTaskResult(activity, "true");
            }
        } else {
            if (!Intrinsics.areEqual(MorActivity.getAdActionText(activity), "Install")) {
                return;
            }

            double sizeBytes;

            if (MorActivity.companion.isReady()) {
                String packageName = AdsHelper.instance.getInstalledPackage();
                if (packageName != null) {
                    sizeBytes = activity.getPackageSize(activity, packageName);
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
                    MorActivity.setTaskResult(activity, "true");
                } else {
                    MorActivity.setTaskResult(activity, "false");
                }

                MorActivity.invokeShowProgress(activity);
                activity.unregisterReceiver(activity.getReceiver());
                MorActivity.companion.setReady(false);
                return;
            }

            activity.unregisterReceiver(activity.getReceiver());
            MorActivity.setTaskResult(activity, "false");
        }

        MorActivity.invokeShowProgress(activity);
    }

    public void onAdFailedToLoad(int errorCode) {
        Toast.makeText(this.activity, "Fail to Load Ad", Toast.LENGTH_LONG).show();
    }

    public void onAdOpened() {
        ImageView closeIcon = MorActivity.getRightCloseIcon(activity);
        if(closeIcon != null) {
            closeIcon.setVisibility(View.VISIBLE);
        } else {
            Intrinsics.throwNpe();
            throw null;
        }

        closeIcon = MorActivity.getLeftCloseIcon(activity);
        if(closeIcon != null) {
            closeIcon.setVisibility(View.VISIBLE);
        } else {
            Intrinsics.throwNpe();
            throw null;
        }

        if(Intrinsics.areEqual(MorActivity.getAdActionText(activity), "Install")) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.intent.action.PACKAGE_ADDED");
            filter.addAction("android.intent.action.PACKAGE_INSTALL");
            filter.addDataScheme("package");
            activity.registerReceiver(activity.getReceiver(), filter);
            ReciverClass.state.setActive(true);
        } else if(Intrinsics.areEqual(MorActivity.getAdActionText(activity), "Click")) {
            MorActivity.setLoadStartTime(activity, SystemClock.uptimeMillis());
            MorActivity.getMainHandler(activity).postDelayed(MorActivity.getBackListener(activity), 0L);
        }

    }

    public void onAdLoaded() {
        super.onAdLoaded();
    }

    public void onAdImpression() {
        super.onAdImpression();
    }
}
