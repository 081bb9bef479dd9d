/*
 * Volley error listener that only dismisses the progress HUD held in the shared reference. The
 * error itself is dropped, so a failed request leaves the screen as it was.
 */
package com.welvivo.pinch.fragment;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.android.volley.VolleyError;
import com.android.volley.Response;
import kotlin.jvm.internal.Ref;

final class PinchErrorListener implements Response.ErrorListener {
    final Ref.ObjectRef<KProgressHUD> holder;

    PinchErrorListener(Ref.ObjectRef<KProgressHUD> progressHolder) {
        holder = progressHolder;
    }

    @Override
    public final void onErrorResponse(VolleyError errorResponse) {
        holder.element.dismiss();
    }
}
