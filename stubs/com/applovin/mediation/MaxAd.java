// Stand-in for AppLovin MAX's MaxAd: the ad a MaxAdListener is told about.
package com.applovin.mediation;

public interface MaxAd {
}
