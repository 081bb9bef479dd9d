package com.example.login.activity;

import android.os.CountDownTimer;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class AdCountdownTimer extends CountDownTimer {
    final MorActivity activity;
    final String tag;

    AdCountdownTimer(MorActivity activity, String tag, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.tag = tag;
    }

    public void onFinish() {
        MorActivity.setSkippable(this.activity, false);
        if(MorActivity.getCanNavigate(this.activity)) {
            MorActivity.setAdActionText(this.activity, "Impression");
            MorActivity.setTaskResult(this.activity, "true");
            MorActivity.invokeShowProgress(this.activity);
        }

    }

    public void onTick(long millsLieft) {
        MorActivity.setSkippable(this.activity, true);
        TextView tvClose = MorActivity.getCountdownText(this.activity);
        if(tvClose != null) {
            tvClose.setText(String.valueOf(millsLieft / (long) 1000));
        } else {
            Intrinsics.throwNpe();
            throw null;
        }

    }
}
