/*
 * Click handler that starts DrawerActivity from the notification activity without finishing it, so
 * the notification screen stays on the back stack.
 */
package com.example.login.activity;

import android.content.Intent;
import android.view.View;

final class OpenDrawerClickListener implements View.OnClickListener {
   final NotificationAct activity;

   OpenDrawerClickListener(NotificationAct activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      Intent drawerIntent = new Intent(this.activity, DrawerActivity.class);
      this.activity.startActivity(drawerIntent);
   }
}
