// Stand-in for Google Mobile Ads' banner AdView (the ad service is not reachable here): a loaded
// banner shows a plain "Test Ad" line; pause, resume and destroy are written to the log under
// "Ads", and a destroyed banner shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    private boolean destroyed;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The request is ignored here.
     */
    public void loadAd(AdRequest request) {
        postDelayed(() -> {
            if (!destroyed) {
                TextView banner = new TextView(getContext());
                banner.setText("Test Ad");
                addView(banner);
            }
        }, MobileAds.LATENCY_MS);
    }

    /**
     * Only writes to the log here; the real banner also pauses its own processing.
     */
    public void pause() {
        Log.d("Ads", "banner paused");
    }

    public void resume() {
        Log.d("Ads", "banner resumed");
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
        Log.d("Ads", "banner destroyed");
    }
}
