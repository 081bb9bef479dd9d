/*
 * Volley response listener for PinchFrag that dismisses the progress HUD and parses the reply as
 * JSON. A reply with an "ex" key logs the session out and sends the user to LoginActivity.
 * Otherwise, six string fields fill the fragment's title, subtitle, count, value, status and
 * description texts, and two more are passed to AdsHelper as the mode and the minimum install
 * size. A reply that is not valid JSON, or that lacks one of these keys, raises a JSONException
 * that is only printed.
 */
package com.welvivo.pinch.fragment;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.example.login.activity.LoginActivity;
import com.welvivo.pnchh.helper.AdsHelper;
import com.welvivo.pnchh.helper.ConnectionHelper;
import com.android.volley.Response;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import org.json.JSONException;
import org.json.JSONObject;

final class PinchResponseListener<T> implements Response.Listener<String> {
    final PinchFrag fragment;
    final Ref.ObjectRef<KProgressHUD> holder;

    PinchResponseListener(PinchFrag receiver, Ref.ObjectRef<KProgressHUD> holder) {
        fragment = receiver;
        this.holder = holder;
    }

    @Override
    public final void onResponse(String str) {
        // Dismissed before parsing, so the HUD closes even when the reply cannot be read.
        holder.element.dismiss();
        try {
            JSONObject jSONObject = new JSONObject(str);
            // Only the presence of "ex" matters, not its value, and it takes priority over every
            // other field in the reply.
            if (jSONObject.has("ex")) {
                ConnectionHelper session = PinchFrag.getSession(fragment);
                if (session != null) {
                    session.logout();
                    Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);
                    // As in the balance callback, these flags bring LoginActivity forward with the
                    // activities above it cleared, and the current activity is then finished.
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
            // The texts are set one after another, so a key missing part way through leaves the
            // earlier views updated and the later ones unchanged.
            TextView titleText = PinchFrag.getTitleText(fragment);
            if (titleText != null) {
                titleText.setText(jSONObject.getString("ppewggfjkir"));
                TextView subtitleText = PinchFrag.getSubtitleText(fragment);
                if (subtitleText != null) {
                    subtitleText.setText(jSONObject.getString("sdrfwimwqke"));
                    TextView countText = PinchFrag.getCountText(fragment);
                    if (countText != null) {
                        countText.setText(jSONObject.getString("yofhngkhg"));
                        TextView valueText = PinchFrag.getValueText(fragment);
                        if (valueText != null) {
                            valueText.setText(jSONObject.getString("ertasdcgacv"));
                            TextView statusText = PinchFrag.getStatusText(fragment);
                            if (statusText != null) {
                                statusText.setText(jSONObject.getString("tkljfkhjtfg"));
                                TextView descriptionText = PinchFrag.getDescriptionText(fragment);
                                if (descriptionText != null) {
                                    descriptionText.setText(jSONObject.getString("wsduudhgfjhed"));
                                    AdsHelper adsHelper = AdsHelper.instance;
                                    String string = jSONObject.getString("ikdggojfds");
                                    Intrinsics.checkExpressionValueIsNotNull(string, "c.getString(\"ikdggojfds\")");
                                    // These two values are stored on the shared AdsHelper.instance
                                    // rather than on the fragment; the mode must not be null, as
                                    // the check above enforces.
                                    adsHelper.setMode(string);
                                    AdsHelper.instance.setMinInstallSizeMb(jSONObject.getString("uasdcxdg"));
                                    return;
                                }
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    Intrinsics.throwNpe();
                    throw null;
                }
                Intrinsics.throwNpe();
                throw null;
            }
            Intrinsics.throwNpe();
            throw null;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
