package com.example.login.activity;

import android.view.View;

final class NoOpClickListenerAlt implements View.OnClickListener {
    public static final NoOpClickListenerAlt INSTANCE = new NoOpClickListenerAlt();

    public final void onClick(View v) {
        // No operation
    }
}
