/*
 * Dialog click listener with an empty handler, for buttons needing no action.
 */
package com.example.login.activity;

import com.welvivo.pnchh.dialog.DialogClickListener;

public final class DismissListener implements DialogClickListener {
   DismissListener() {
   }

   @Override
   public void onClick() {
   }
}
