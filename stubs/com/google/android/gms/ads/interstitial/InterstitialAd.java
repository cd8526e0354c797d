// Stand-in for Google Mobile Ads' InterstitialAd (the ad service is not reachable here): a load
// answers on the main thread a little later, and a shown ad is closed by its user a second after it
// shows. An ad cannot show while its activity is out of the foreground. Loads and shows are written
// to the log under "Ads".
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

public class InterstitialAd {
    private static final long LATENCY_MS = 100;
    private static final long USER_CLOSES_MS = 1000;
    private FullScreenContentCallback callback;

    private InterstitialAd() {
    }

    /**
     * The context and the request are ignored in this stub.
     */
    public static void load(Context context, String adUnitId, AdRequest request,
            InterstitialAdLoadCallback callback) {
        Log.d("Ads", "interstitial load " + adUnitId);
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (adUnitId.isEmpty()) {
                callback.onAdFailedToLoad(new AdError("empty ad unit id"));
            } else {
                callback.onAdLoaded(new InterstitialAd());
            }
        }, LATENCY_MS);
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        Log.d("Ads", "interstitial show");
        Handler main = new Handler(Looper.getMainLooper());
        // The foreground check requires the activity to be a LifecycleOwner; the real show accepts
        // any Activity.
        if (!((LifecycleOwner) activity).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            main.postDelayed(() -> callback.onAdFailedToShowFullScreenContent(
                    new AdError("The ad can not be shown when app is not in the foreground.")), LATENCY_MS);
            return;
        }
        main.postDelayed(() -> callback.onAdShowedFullScreenContent(), LATENCY_MS);
        main.postDelayed(() -> callback.onAdDismissedFullScreenContent(), LATENCY_MS + USER_CLOSES_MS);
    }
}
