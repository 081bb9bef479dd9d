package com.welvivo.pinch.fragment;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.welvivo.pnchh.runtime.ProgressHolder;

final class PinchErrorListener implements Response.ErrorListener {
    final ProgressHolder holder;

    PinchErrorListener(ProgressHolder progressHolder) {
        holder = progressHolder;
    }

    @Override
    public final void onErrorResponse(VolleyError errorResponse) {
        ((KProgressHUD) holder.hud).dismiss();
    }
}
