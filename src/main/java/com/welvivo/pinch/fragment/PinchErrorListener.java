package com.welvivo.pinch.fragment;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.welvivo.pnchh.network.ErrorResponse;
import com.welvivo.pnchh.network.ResponseCallbacks;
import com.welvivo.pnchh.runtime.ProgressHolder;

final class PinchErrorListener implements ResponseCallbacks.ErrorListener {
    final ProgressHolder holder;

    PinchErrorListener(ProgressHolder progressHolder) {
        holder = progressHolder;
    }

    @Override
    public final void onErrorResponse(ErrorResponse errorResponse) {
        ((KProgressHUD) holder.hud).dismiss();
    }
}
