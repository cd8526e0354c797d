// Stand-in for Google Mobile Ads' InitializationStatus: what MobileAds hands its listener.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
