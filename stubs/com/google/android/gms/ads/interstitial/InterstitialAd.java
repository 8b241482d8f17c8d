// Stand-in for Google Mobile Ads' InterstitialAd (not served): only used as a field type.
package com.google.android.gms.ads.interstitial;

public abstract class InterstitialAd {
}
