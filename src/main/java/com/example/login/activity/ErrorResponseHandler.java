package com.example.login.activity;

import android.util.Log;
import android.widget.Toast;

import kotlin.text.StringsKt;
import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.kaopiz.kprogresshud.KProgressHUD;

final class ErrorResponseHandler implements Response.ErrorListener {
    final MorActivity activity;
    final KProgressHUD progressHud;

    ErrorResponseHandler(MorActivity activity, KProgressHUD progressHud) {
        this.activity = activity;
        this.progressHud = progressHud;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        String msg = null;
        this.progressHud.dismiss();
        Log.d("Error.Response", error.toString());
        msg = "Network is Unrechable";
        String error1 = "java.net.SocketException: Network is unreachable";
        if (StringsKt.contains(error.toString(), error1, true)) {
            Toast.makeText(this.activity, msg, Toast.LENGTH_LONG).show();
        }

    }
}
