package com.welvivo.pnchh.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.example.login.activity.MorActivity;

/**
 * Package-install receiver that MorActivity registers while an install ad is open.
 */
public class ReciverClass extends BroadcastReceiver {
    /**
     * This static state is shared by every receiver instance. It stays inactive until something
     * sets it.
     */
    public static final State state = new State();

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only package-added broadcasts received while active count. The scheme-specific part of
        // the "package:" data is the package name.
        if (state.isActive() && Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction()) && intent.getData() != null) {
            AdsHelper.instance.setInstalledPackage(intent.getData().getSchemeSpecificPart());
            MorActivity.companion.setReady(true);
        }
    }

    public static class State {
        private boolean active;

        public boolean isActive() {
            return active;
        }

        public void setActive(boolean active) {
            this.active = active;
        }
    }
}
