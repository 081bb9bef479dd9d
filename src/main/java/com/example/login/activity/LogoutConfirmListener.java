/*
 * Dialog confirm handler that logs the user out through the drawer activity's connection helper
 * and returns to the login screen.
 */
package com.example.login.activity;

import android.content.Intent;

import com.welvivo.pnchh.dialog.DialogClickListener;
import com.welvivo.pnchh.helper.ConnectionHelper;
import kotlin.jvm.internal.Intrinsics;

public final class LogoutConfirmListener implements DialogClickListener {
   final DrawerTouchListener owner;

   LogoutConfirmListener(DrawerTouchListener owner) {
      this.owner = owner;
   }

   @Override
   public void onClick() {
      // The helper is read from the activity held by the owning touch listener; a null helper
      // throws NullPointerException before any logout happens.
      ConnectionHelper helper = DrawerActivity.getHelper(this.owner.activity);
      if (helper == null) {
         Intrinsics.throwNpe();
         throw null;
      } else {
         helper.logout();
         Intent intent = new Intent(this.owner.activity, LoginActivity.class);
         // CLEAR_TOP with NEW_TASK starts LoginActivity as a fresh task, and finish() then closes
         // the drawer screen.
         intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
         intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
         this.owner.activity.startActivity(intent);
         this.owner.activity.finish();
      }
   }
}
