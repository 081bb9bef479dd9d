/*
 * Dialog click listener that finishes the notification activity and its task, then ends the
 * process.
 */
package com.example.login.activity;

import com.welvivo.pnchh.dialog.DialogClickListener;

public final class ExitAppListener implements DialogClickListener {
   final NotificationAct activity;

   ExitAppListener(NotificationAct activity) {
      this.activity = activity;
   }

   @Override
   public void onClick() {
      this.activity.finish();
      this.activity.finishAffinity();
      // System.exit(0) stops the whole process after both finish calls, so nothing runs past this
      // line.
      System.exit(0);
   }
}
