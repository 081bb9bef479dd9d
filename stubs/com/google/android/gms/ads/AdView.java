// Stand-in for Google Mobile Ads' AdView (the ad service is not rebuilt): a banner that loads when it has a unit id and opens a dialog on a click.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdUnitId(String adUnitId) {
        // A second call just replaces the id; the library throws.
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    // A destroyed banner holds no listener.
    public void destroy() {
        adListener = null;
    }

    // Answers later on the main looper, so a listener set after this call still hears the result.
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // An unset size passes here; the library's loadAd throws IllegalStateException without
            // both size and unit id.
            if (AdScreen.hasUnit(adUnitId)) {
                setOnClickListener(v -> AdScreen.open(getContext(), adListener, "Banner ad", adUnitId));
                show();
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            } else if (adListener != null) {
                adListener.onAdFailedToLoad(3);
            }
        });
    }

    // The made-up banner has no image: a strip of a banner's height (50 dp) with a word, darker while pressed.
    private void show() {
        float dp = getResources().getDisplayMetrics().density;
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[] {android.R.attr.state_pressed}, new ColorDrawable(0xFFFFB300));
        states.addState(new int[0], new ColorDrawable(0xFFFFE082));
        TextView label = new TextView(getContext());
        label.setText("Banner ad");
        label.setTextColor(Color.BLACK);
        label.setGravity(Gravity.CENTER);
        label.setBackground(states);
        removeAllViews();
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (50 * dp)));
        setPadding(0, (int) dp, 0, (int) dp);
    }
}
