/*
 * Click handler that closes the given alert dialog and then runs the fragment's sign-up step, in
 * that order, so the dialog is gone before sign-up starts.
 */
package com.welvivo.pinch.fragment;

import android.app.AlertDialog;
import android.view.View;

final class DialogDismissListener implements View.OnClickListener {
    final AlertDialog dialog;
    final LoginFragment fragment;

    DialogDismissListener(LoginFragment receiver, AlertDialog alertDialog) {
        fragment = receiver;
        dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        LoginFragment.runSignUp(fragment);
    }
}
