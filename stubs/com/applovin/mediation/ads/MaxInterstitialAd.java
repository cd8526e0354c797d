// Stand-in for AppLovin MAX's MaxInterstitialAd (the ad service is not reachable here): every
// answer reaches the listener on the main thread a little later; a load with an empty ad unit id
// fails, a loaded ad is ready until it is shown, and a shown ad is closed by its user a second
// after it shows. Loads and shows are written to the log under "AppLovinSdk". A destroyed ad drops
// its pending answers and loads no more.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

public class MaxInterstitialAd {
    private static final long LATENCY_MS = 100;
    private static final long USER_CLOSES_MS = 1000;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final MaxAd ad = new MaxAd() {};
    private final String adUnitId;
    private MaxAdListener listener;
    private boolean ready;
    private boolean destroyed;

    /**
     * The activity argument is ignored here; the real MaxInterstitialAd uses it to show the ad.
     */
    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (destroyed) {
            return;
        }
        Log.d("AppLovinSdk", "interstitial load " + adUnitId);
        // Only a successful answer sets ready; a failed load leaves it false.
        main.postDelayed(() -> {
            if (adUnitId.isEmpty()) {
                listener.onAdLoadFailed(adUnitId, new MaxError() {});
            } else {
                ready = true;
                listener.onAdLoaded(ad);
            }
        }, LATENCY_MS);
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        Log.d("AppLovinSdk", "interstitial show");
        if (!ready) {
            main.postDelayed(() -> listener.onAdDisplayFailed(ad, new MaxError() {}), LATENCY_MS);
            return;
        }
        ready = false;
        main.postDelayed(() -> listener.onAdDisplayed(ad), LATENCY_MS);
        main.postDelayed(() -> listener.onAdHidden(ad), LATENCY_MS + USER_CLOSES_MS);
    }

    public void destroy() {
        destroyed = true;
        ready = false;
        main.removeCallbacksAndMessages(null);
    }
}
