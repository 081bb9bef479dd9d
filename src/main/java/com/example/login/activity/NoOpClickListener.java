package com.example.login.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();
    // With a dialog: the update dialog's second button, which goes on to the login screen.
    final SplashActivity.UpdateCheckTask owner;
    final AlertDialog dialog;

    NoOpClickListener() {
        this(null, null);
    }

    NoOpClickListener(SplashActivity.UpdateCheckTask owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    public final void onClick(View it) {
        if (dialog != null) {
            dialog.dismiss();
            owner.splashActivity.startActivity(new Intent(owner.splashActivity, LoginActivity.class));
            owner.splashActivity.finish();
        }
    }
}
