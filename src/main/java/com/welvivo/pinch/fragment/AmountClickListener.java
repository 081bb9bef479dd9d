/*
 * Handles a click by copying the fragment's username field text into the fragment's input value.
 * When that value is non-empty and the network is connected, it either marks the settings active
 * (if AdsHelper reports a tunnel active) or runs the fragment's login. When the settings are
 * already active, nothing happens. An empty or null value shows an "Enter Amount" toast instead. A
 * null field or null settings throws a Kotlin NullPointerException rather than being skipped.
 */
package com.welvivo.pinch.fragment;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.welvivo.pnchh.helper.AdsHelper;
import com.welvivo.pnchh.helper.PrefManager;
import kotlin.jvm.internal.Intrinsics;

final class AmountClickListener implements View.OnClickListener {
    final LoginFragment fragment;

    AmountClickListener(LoginFragment receiver) {
        fragment = receiver;
    }

    @Override
    public final void onClick(View it) {
        LoginFragment loginFragment = fragment;
        EditText usernameField = LoginFragment.getUsernameField(fragment);
        if (usernameField != null) {
            // The input value is stored on the fragment before it is checked, so the fragment
            // keeps the field text even when the click goes no further.
            LoginFragment.setInputValue(loginFragment, usernameField.getText().toString());
            if (LoginFragment.getInputValue(fragment) != null) {
                String inputValue = LoginFragment.getInputValue(fragment);
                if (inputValue != null) {
                    // An empty string falls out of this branch and reaches the toast below; for
                    // example, "" has length 0.
                    if (inputValue.length() > 0) {
                        AdsHelper adsHelper = AdsHelper.instance;
                        Context requireContext = fragment.requireContext();
                        Intrinsics.checkExpressionValueIsNotNull(requireContext, "requireContext()");
                        // With no network the method returns silently, without the toast.
                        if (adsHelper.isNetworkConnected(requireContext)) {
                            PrefManager settings = LoginFragment.getSettings(fragment);
                            if (settings != null) {
                                // When the settings are already active, neither branch runs and
                                // the method just returns.
                                if (!settings.isActive()) {
                                    if (AdsHelper.instance.isTunnelActive()) {
                                        PrefManager settings2 = LoginFragment.getSettings(fragment);
                                        if (settings2 != null) {
                                            settings2.setActive(true);
                                        } else {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                    } else {
                                        LoginFragment.runLogin(fragment);
                                    }
                                }
                            } else {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                        }
                        // Every non-empty input returns here, whichever branch ran, so the toast
                        // appears only for missing or empty input.
                        return;
                    }
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            }
            Toast.makeText(fragment.getActivity(), "Enter Amount", Toast.LENGTH_SHORT).show();
            return;
        }
        Intrinsics.throwNpe();
        throw null;
    }
}
