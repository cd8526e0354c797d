// Stand-in for Google Mobile Ads' MobileAds (the ad service is not reachable here): initialization
// completes on the main thread a little later, as after a network round trip.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    static final long LATENCY_MS = 100;

    /**
     * Does nothing here; the real call starts initializing the SDK.
     */
    public static void initialize(Context context) {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        new Handler(Looper.getMainLooper()).postDelayed(
                () -> listener.onInitializationComplete(new InitializationStatus() {}), LATENCY_MS);
    }
}
