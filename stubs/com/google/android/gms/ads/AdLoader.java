// Stand-in for Google Mobile Ads' AdLoader (the ad service is not reachable here): a native ad
// arrives on the main thread a little later; an empty ad unit id gets none.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {
    private final String adUnitId;
    private final NativeAd.OnNativeAdLoadedListener listener;

    private AdLoader(String adUnitId, NativeAd.OnNativeAdLoadedListener listener) {
        this.adUnitId = adUnitId;
        this.listener = listener;
    }

    /**
     * The request argument is ignored in this stub.
     */
    public void loadAd(AdRequest request) {
        if (adUnitId.isEmpty()) {
            return;
        }
        new Handler(Looper.getMainLooper()).postDelayed(
                () -> listener.onNativeAdLoaded(new NativeAd("Test Ad")), MobileAds.LATENCY_MS);
    }

    public static class Builder {
        private final String adUnitId;
        private NativeAd.OnNativeAdLoadedListener listener;

        public Builder(Context context, String adUnitId) {
            // The context is ignored in this stub.
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.listener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(adUnitId, listener);
        }
    }
}
