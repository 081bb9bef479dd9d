package com.example.login.activity;

import com.google.android.gms.ads.VideoController;

public final class DefaultAdListener extends VideoController.VideoLifecycleCallbacks {

    DefaultAdListener() { }

    public void onVideoEnd() {
        super.onVideoEnd();
    }
}
