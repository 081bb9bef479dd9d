/*
 * Click handler in PinchFrag that first checks whether the subtitle, value and description texts
 * all read "0"; if so, it shows a "Your task is complete for today" toast and stops. Otherwise,
 * when AdsHelper reports no active tunnel, it may load an interstitial ad and then opens
 * MorActivity. With a tunnel active, the click does nothing. The texts it reads are the ones
 * PinchResponseListener fills from the server reply.
 */
package com.welvivo.pinch.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.example.login.activity.MorActivity;
import com.welvivo.pnchh.helper.AdsHelper;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import com.welvivo.pnchh.toast.ToastUtil;

final class TaskClickListener implements View.OnClickListener {
    final PinchFrag fragment;

    TaskClickListener(PinchFrag receiver) {
        fragment = receiver;
    }

    @Override
    public final void onClick(View view) {
        TextView subtitleText = PinchFrag.getSubtitleText(fragment);
        if (subtitleText != null) {
            // The three checks are nested, so the toast needs all three to equal "0" (ignoring
            // case). For example, subtitle "0", value "0" and description "2" go on to the ad and
            // activity step.
            if (StringsKt.equals(subtitleText.getText().toString(), "0", true)) {
                TextView valueText = PinchFrag.getValueText(fragment);
                if (valueText != null) {
                    if (StringsKt.equals(valueText.getText().toString(), "0", true)) {
                        TextView descriptionText = PinchFrag.getDescriptionText(fragment);
                        if (descriptionText != null) {
                            if (StringsKt.equals(descriptionText.getText().toString(), "0", true)) {
                                ToastUtil.makeText(fragment.requireContext(), "Your task is complete for today", Toast.LENGTH_SHORT, true).show();
                                return;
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
            }
            // With a tunnel active the method returns without any message.
            if (!AdsHelper.instance.isTunnelActive()) {
                // The mode check is case-sensitive, and an ad loads only when the mode lacks a
                // capital "I" and an ad unit id exists. For example, mode "XI" skips the ad, while
                // mode "xi" loads it.
                if (!StringsKt.contains(AdsHelper.instance.getMode(), "I", false) && AdsHelper.instance.getInterstitialAdUnitId() != null) {
                    AdsHelper adsHelper = AdsHelper.instance;
                    Context requireContext = fragment.requireContext();
                    Intrinsics.checkExpressionValueIsNotNull(requireContext, "requireContext()");
                    // The id is fetched from AdsHelper a second time, so it is checked for null
                    // again before use.
                    String adUnitId = AdsHelper.instance.getInterstitialAdUnitId();
                    if (adUnitId != null) {
                        adsHelper.loadInterstitialAd(requireContext, adUnitId);
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                }
                // MorActivity is started whether or not an ad was loaded above.
                FragmentActivity activity = fragment.getActivity();
                if (activity != null) {
                    Intent intent = new Intent(activity, MorActivity.class);
                    PinchFrag pinchFrag = fragment;
                    pinchFrag.startActivity(intent);
                    return;
                }
                Intrinsics.throwNpe();
                throw null;
            }
            return;
        }
        Intrinsics.throwNpe();
        throw null;
    }
}
