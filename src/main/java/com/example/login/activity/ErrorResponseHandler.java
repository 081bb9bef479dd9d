package com.example.login.activity;

import android.util.Log;
import android.widget.Toast;

import com.welvivo.pnchh.text.StringUtils;
import com.welvivo.pnchh.network.ErrorResponse;
import com.welvivo.pnchh.network.ResponseCallbacks;
import com.kaopiz.kprogresshud.h;

final class ErrorResponseHandler implements ResponseCallbacks.ErrorListener {
    final MorActivity activity;
    final h progressHud;

    ErrorResponseHandler(MorActivity activity, h progressHud) {
        this.activity = activity;
        this.progressHud = progressHud;
    }

    @Override
    public final void onErrorResponse(ErrorResponse error) {
        String msg = null;
        this.progressHud.a();
        Log.d("Error.Response", error.toString());
        msg = "Network is Unrechable";
        String error1 = "java.net.SocketException: Network is unreachable";
        if (StringUtils.contains((CharSequence) error.toString(),(CharSequence) error1,true)) {
            Toast.makeText(this.activity, msg, 1).show();
        }

    }
}
