/*
 * Video lifecycle callbacks that override nothing and keep the base behaviour.
 */
package com.example.login.activity;

import com.google.android.gms.ads.VideoController;

public final class AdListenerAdapter extends VideoController.VideoLifecycleCallbacks {
   AdListenerAdapter() {
   }
}
