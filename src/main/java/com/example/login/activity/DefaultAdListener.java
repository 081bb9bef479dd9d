package com.example.login.activity;

public final class DefaultAdListener extends com.google.android.gms.ads.j.a {

    DefaultAdListener() { }

    public void a() {
        super.a();
    }
}
