/*
 * Click handler for a dialog built by the splash screen's update check task; it closes the dialog
 * and quits the app.
 */
package com.example.login.activity;

import android.app.AlertDialog;
import android.view.View;

final class ExitDialogClickListener implements View.OnClickListener {
   final SplashActivity.UpdateCheckTask owner;
   final AlertDialog dialog;

   ExitDialogClickListener(SplashActivity.UpdateCheckTask owner, AlertDialog dialog) {
      this.owner = owner;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      // The dialog is dismissed before the splash activity finishes and the process exits with
      // status 0.
      this.dialog.dismiss();
      this.owner.splashActivity.finish();
      this.owner.splashActivity.finishAffinity();
      System.exit(0);
   }
}
