// Stand-in for the alert-dialog library's builder (the library is not served): a framework AlertDialog with two buttons.
package com.welvivo.pnchh.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.Button;

public class AlertDialogBuilder {
    public enum Animation {
        POP(android.R.style.Animation_Dialog),
        SIDE(android.R.style.Animation_Translucent),
        SLIDE(android.R.style.Animation_InputMethod);

        final int style;

        Animation(int style) {
            this.style = style;
        }
    }

    public enum Icon {
        Visible, Gone
    }

    private final Activity activity;
    private String title;
    private String message;
    private Integer backgroundColor;
    private String negativeText;
    private String positiveText;
    private Integer negativeBackground;
    private Integer positiveBackground;
    private Animation animation;
    private boolean cancellable = true;
    private int iconRes;
    private Icon iconVisibility = Icon.Gone;
    private DialogClickListener positiveListener;
    private DialogClickListener negativeListener;

    public AlertDialogBuilder(Activity activity) {
        this.activity = activity;
    }

    public AlertDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public AlertDialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public AlertDialogBuilder setBackgroundColor(int color) {
        backgroundColor = color;
        return this;
    }

    public AlertDialogBuilder setNegativeBtnText(String text) {
        negativeText = text;
        return this;
    }

    public AlertDialogBuilder setPositiveBtnText(String text) {
        positiveText = text;
        return this;
    }

    public AlertDialogBuilder setNegativeBtnBackground(int color) {
        negativeBackground = color;
        return this;
    }

    public AlertDialogBuilder setPositiveBtnBackground(int color) {
        positiveBackground = color;
        return this;
    }

    public AlertDialogBuilder setAnimation(Animation animation) {
        this.animation = animation;
        return this;
    }

    public AlertDialogBuilder isCancellable(boolean cancellable) {
        this.cancellable = cancellable;
        return this;
    }

    public AlertDialogBuilder setIcon(int iconRes, Icon visibility) {
        this.iconRes = iconRes;
        iconVisibility = visibility;
        return this;
    }

    public AlertDialogBuilder onPositiveClicked(DialogClickListener listener) {
        positiveListener = listener;
        return this;
    }

    public AlertDialogBuilder onNegativeClicked(DialogClickListener listener) {
        negativeListener = listener;
        return this;
    }

    // Builds and shows the dialog; a button dismisses it, then calls its listener.
    public AlertDialog build() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancellable);
        if (iconVisibility == Icon.Visible) {
            builder.setIcon(iconRes);
        }
        if (positiveText != null) {
            builder.setPositiveButton(positiveText, (dialog, which) -> {
                dialog.dismiss();
                if (positiveListener != null) {
                    positiveListener.onClick();
                }
            });
        }
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, (dialog, which) -> {
                dialog.dismiss();
                if (negativeListener != null) {
                    negativeListener.onClick();
                }
            });
        }
        AlertDialog dialog = builder.create();
        if (animation != null) {
            dialog.getWindow().setWindowAnimations(animation.style);
        }
        dialog.show();
        // The background colour is the header's, behind the icon and title, so that a button of that colour stands apart.
        if (backgroundColor != null) {
            dialog.findViewById(activity.getResources().getIdentifier("topPanel", "id", "android")).setBackgroundColor(backgroundColor);
        }
        if (positiveBackground != null && positiveText != null) {
            paint(dialog.getButton(AlertDialog.BUTTON_POSITIVE), positiveBackground);
        }
        if (negativeBackground != null && negativeText != null) {
            paint(dialog.getButton(AlertDialog.BUTTON_NEGATIVE), negativeBackground);
        }
        return dialog;
    }

    // A coloured button keeps dark, readable text and darkens while pressed.
    private static void paint(Button button, int color) {
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[] {android.R.attr.state_pressed}, new LayerDrawable(new Drawable[] {new ColorDrawable(color), new ColorDrawable(0x40000000)}));
        states.addState(new int[0], new ColorDrawable(color));
        button.setBackground(states);
        button.setTextColor(Color.BLACK);
    }
}
