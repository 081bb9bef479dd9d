package com.example.login.activity;

import android.content.Intent;
import android.view.View;

final class RegisterClickListener2 implements View.OnClickListener {
   final LoginActivity activity;

   RegisterClickListener2(LoginActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      // Finishing here means Back from RegisterActivity does not return to this login screen.
      this.activity.startActivity(new Intent(this.activity, RegisterActivity.class));
      this.activity.finish();
   }
}
