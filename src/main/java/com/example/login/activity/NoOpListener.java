/*
 * Dialog click listener with an empty handler that takes no action.
 */
package com.example.login.activity;

import com.welvivo.pnchh.dialog.DialogClickListener;

public final class NoOpListener implements DialogClickListener {
   NoOpListener() {
   }

   @Override
   public void onClick() {
   }
}
