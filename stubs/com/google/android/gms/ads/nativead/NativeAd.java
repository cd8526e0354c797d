// Stand-in for Google Mobile Ads' NativeAd: an ad with a headline, which a destroyed ad lets go.
package com.google.android.gms.ads.nativead;

public class NativeAd {
    private String headline;

    /**
     * Built directly here; the real NativeAd is abstract.
     */
    public NativeAd(String headline) {
        this.headline = headline;
    }

    public String getHeadline() {
        return headline;
    }

    public void destroy() {
        headline = null;
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
