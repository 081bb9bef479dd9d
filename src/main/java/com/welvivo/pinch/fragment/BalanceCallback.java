/*
 * Retrofit callback for a balance request started by LoginFragment. It dismisses the shared
 * progress HUD and then inspects the body. With no code and flag "0", it writes "Total Balance :\n
 * " plus the balance into the fragment's title text and the currency into its status text. With
 * code "01", it logs the user out and restarts at LoginActivity. On failure it cancels the call
 * and shows a toast only for an unreachable network. The holder is shared with the caller, so its
 * element must be set before either callback runs.
 */
package com.welvivo.pinch.fragment;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.example.login.activity.LoginActivity;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.welvivo.pnchh.helper.ConnectionHelper;
import com.welvivo.pnchh.model.BalanceResponse;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

public final class BalanceCallback implements Callback<BalanceResponse> {
    final LoginFragment fragment;
    final Ref.ObjectRef<KProgressHUD> holder;

    BalanceCallback(LoginFragment receiver, Ref.ObjectRef<KProgressHUD> holder) {
        fragment = receiver;
        this.holder = holder;
    }

    @Override
    public void onResponse(Call<BalanceResponse> call, Response<BalanceResponse> response) {
        Intrinsics.checkParameterIsNotNull(call, "call");
        Intrinsics.checkParameterIsNotNull(response, "response");
        // Dismissed first on every response, including non-200 codes, so the HUD does not stay up
        // after the request ends.
        holder.element.dismiss();
        // Only HTTP 200 is handled; any other code leaves the HUD dismissed and the UI unchanged.
        if (response.code() == 200) {
            BalanceResponse body = response.body();
            // A 200 with an empty body throws here, outside the try below, so this failure is not
            // swallowed.
            if (body == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            // A null code is the normal reply, "01" (ignoring case) ends the session, and any
            // other code is ignored.
            String code = body.getCode();
            if (code == null) {
                // Anything thrown in this block, including the Kotlin NullPointerExceptions below,
                // is caught and ignored, so the views may be left partly updated or unchanged.
                try {
                    BalanceResponse body2 = response.body();
                    if (body2 != null) {
                        String flag = body2.getFlag();
                        // Flag comparisons ignore case. Flag "1" leaves the views untouched, and a
                        // flag that is neither "0" nor "1" also does nothing.
                        if (StringsKt.equals(flag, "1", true)) {
                            return;
                        }
                        if (StringsKt.equals(flag, "0", true)) {
                            TextView titleText = LoginFragment.getTitleText(fragment);
                            if (titleText != null) {
                                StringBuilder sb = new StringBuilder();
                                sb.append("Total Balance :\n ");
                                BalanceResponse body3 = response.body();
                                if (body3 != null) {
                                    // For a balance of "250", the title reads "Total Balance :\n
                                    // 250".
                                    sb.append(body3.getBalance());
                                    titleText.setText(sb.toString());
                                    TextView statusText = LoginFragment.getStatusText(fragment);
                                    if (statusText != null) {
                                        BalanceResponse body4 = response.body();
                                        if (body4 != null) {
                                            statusText.setText(body4.getCurrency());
                                        } else {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                    } else {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                        }
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                } catch (Exception unused) {
                }
            } else if (StringsKt.equals(code, "01", true)) {
                // Code "01": clear the session and return to the login screen.
                ConnectionHelper userProfile = LoginFragment.getUserProfile(fragment);
                if (userProfile != null) {
                    userProfile.logout();
                    Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);
                    // With clear-top and new-task set, an existing LoginActivity in the task is
                    // brought forward with the activities above it cleared. Finishing the current
                    // activity afterwards keeps the user from going back to it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    fragment.startActivity(intent);
                    Activity activity = fragment.getActivity();
                    if (activity != null) {
                        activity.finish();
                        return;
                    }
                    Intrinsics.throwNpe();
                    throw null;
                }
                Intrinsics.throwNpe();
                throw null;
            }
        }
    }

    @Override
    public void onFailure(Call<BalanceResponse> call, Throwable t) {
        Intrinsics.checkParameterIsNotNull(call, "call");
        Intrinsics.checkParameterIsNotNull(t, "t");
        call.cancel();
        holder.element.dismiss();
        // The toast appears only when the fragment is still attached and the throwable's text
        // equals the SocketException message (ignoring case). Timeouts and other errors fail
        // silently.
        if (fragment.getActivity() != null && StringsKt.equals(t.toString(), "java.net.SocketException: Network is unreachable", true)) {
            Toast.makeText(fragment.requireContext(), "NetWork is Unrechable", Toast.LENGTH_LONG).show();
        }
    }
}
