// Stand-in for the screen Google Mobile Ads opens on a click (the ad service is not rebuilt): a plain dialog with a Close button.
package com.google.android.gms.ads;

import android.app.AlertDialog;
import android.content.Context;

public final class AdScreen {
    private AdScreen() {
    }

    // Tells the listener the ad was clicked, opened and left the app, then shows it; Close dismisses it and reports onAdClosed.
    public static void open(Context context, final AdListener listener, String title, String message) {
        if (listener != null) {
            listener.onAdClicked();
            listener.onAdOpened();
            listener.onAdLeftApplication();
        }
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("Close", (dialog, which) -> {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onAdClosed();
                    }
                })
                .show();
    }

    static boolean hasUnit(String adUnitId) {
        return adUnitId != null && !adUnitId.isEmpty();
    }
}
