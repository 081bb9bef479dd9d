package com.example.login.activity;

public final class AdListenerAdapter extends com.google.android.gms.ads.j.a {
   AdListenerAdapter() {
   }
}
