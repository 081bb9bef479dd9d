package com.example.login.activity;

import android.view.View;

import com.welvivo.pnchh.crypto.CryptoUtils;

final class LoginButtonListener implements View.OnClickListener {
   final LoginActivity activity;

   LoginButtonListener(LoginActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      String user = LoginActivity.getUsernameField(this.activity).getText().toString();
      String password = LoginActivity.getPasswordField(this.activity).getText().toString();
      // The salt source is the typed username encrypted with K(). It is set before buildSalt and
      // login run, so both see this attempt's value.
      this.activity.setSaltSource(CryptoUtils.encrypt(user, this.activity.K()));
      LoginActivity.buildSalt(this.activity);
      LoginActivity.login(this.activity, user, password);
   }
}
