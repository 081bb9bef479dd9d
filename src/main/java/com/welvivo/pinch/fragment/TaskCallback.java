package com.welvivo.pinch.fragment;

import android.widget.Toast;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.welvivo.pnchh.api.ApiCall;
import com.welvivo.pnchh.api.ApiCallback;
import com.welvivo.pnchh.api.ApiResponse;
import com.welvivo.pnchh.model.TaskResponse;
import com.welvivo.pnchh.runtime.Intrinsics;
import com.welvivo.pnchh.runtime.ProgressHolder;
import com.welvivo.pnchh.text.StringUtils;

public final class TaskCallback implements ApiCallback<TaskResponse> {
    final LoginFragment fragment;
    final ProgressHolder holder;

    TaskCallback(LoginFragment receiver, ProgressHolder holder) {
        fragment = receiver;
        this.holder = holder;
    }

    @Override
    public void onResponse(ApiCall<TaskResponse> call, ApiResponse<TaskResponse> response) {
        Intrinsics.checkParameterIsNotNull(call, "call");
        Intrinsics.checkParameterIsNotNull(response, "response");
        ((KProgressHUD) holder.hud).dismiss();
        if (response.getCode() == 200) {
            LoginFragment loginFragment = fragment;
            TaskResponse body = response.getBody();
            if (body != null) {
                LoginFragment.setDialogMessage(loginFragment, body.getMessage());
                LoginFragment.runShowMessageDialog(fragment);
                return;
            }
            Intrinsics.throwNpe();
            throw null;
        }
    }

    @Override
    public void onFailure(ApiCall<TaskResponse> call, Throwable t) {
        Intrinsics.checkParameterIsNotNull(call, "call");
        Intrinsics.checkParameterIsNotNull(t, "t");
        call.cancel();
        ((KProgressHUD) holder.hud).dismiss();
        if (StringUtils.equalsIgnoreCase(t.toString(), "java.net.SocketException: Network is unreachable", true)) {
            Toast.makeText(fragment.requireContext(), "NetWork is unrechable", 1).show();
        }
    }
}
