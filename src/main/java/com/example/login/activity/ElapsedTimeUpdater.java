package com.example.login.activity;

import android.os.SystemClock;

public final class ElapsedTimeUpdater implements Runnable {
    final MorActivity activity;

    ElapsedTimeUpdater(MorActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.setDurationMs(SystemClock.uptimeMillis() - MorActivity.getLoadStartTime(activity));
        activity.setPausedMillis(activity.getStopMillis() + activity.getDurationMs());
        activity.setRetryCount((int)(activity.getPausedMillis() / (long)1000));
        activity.setErrorCount(activity.getRetryCount() / 60);
        activity.setRetryCount(activity.getRetryCount() % 60);
        MorActivity.getMainHandler(activity).postDelayed(this, 0L);
    }
}
