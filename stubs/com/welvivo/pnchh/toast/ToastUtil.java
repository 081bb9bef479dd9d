// Stand-in for the toast library (not served): framework toasts; the icon flag is not drawn.
package com.welvivo.pnchh.toast;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtil {
    private ToastUtil() {
    }

    public static Toast styledToast(Context context, String message, int length, boolean withIcon) {
        return Toast.makeText(context, message, length);
    }

    public static Toast makeText(Context context, String message, int length, boolean withIcon) {
        return Toast.makeText(context, message, length);
    }
}
