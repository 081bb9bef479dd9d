/*
 * Retrofit callback for a task request from LoginFragment. On HTTP 200 it stores the body's
 * message as the fragment's dialog message and then shows the message dialog. Non-200 replies only
 * dismiss the HUD. On failure it cancels the call and shows a toast only for an unreachable
 * network.
 */
package com.welvivo.pinch.fragment;

import android.widget.Toast;

import com.kaopiz.kprogresshud.KProgressHUD;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.welvivo.pnchh.model.TaskResponse;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

public final class TaskCallback implements Callback<TaskResponse> {
    final LoginFragment fragment;
    final Ref.ObjectRef<KProgressHUD> holder;

    TaskCallback(LoginFragment receiver, Ref.ObjectRef<KProgressHUD> holder) {
        fragment = receiver;
        this.holder = holder;
    }

    @Override
    public void onResponse(Call<TaskResponse> call, Response<TaskResponse> response) {
        Intrinsics.checkParameterIsNotNull(call, "call");
        Intrinsics.checkParameterIsNotNull(response, "response");
        holder.element.dismiss();
        if (response.code() == 200) {
            LoginFragment loginFragment = fragment;
            // A 200 with no body throws a NullPointerException after the HUD has already been
            // dismissed.
            TaskResponse body = response.body();
            if (body != null) {
                // The message is set before the dialog is run, keeping that order of the two
                // fragment calls.
                LoginFragment.setDialogMessage(loginFragment, body.getMessage());
                LoginFragment.runShowMessageDialog(fragment);
                return;
            }
            Intrinsics.throwNpe();
            throw null;
        }
    }

    @Override
    public void onFailure(Call<TaskResponse> call, Throwable t) {
        Intrinsics.checkParameterIsNotNull(call, "call");
        Intrinsics.checkParameterIsNotNull(t, "t");
        call.cancel();
        holder.element.dismiss();
        // Uses the same exact-text match, ignoring case, as the balance callback; other failures
        // show nothing.
        if (fragment.getActivity() != null && StringsKt.equals(t.toString(), "java.net.SocketException: Network is unreachable", true)) {
            Toast.makeText(fragment.requireContext(), "NetWork is unrechable", Toast.LENGTH_LONG).show();
        }
    }
}
