// Stand-in for Google Mobile Ads' RewardedAd (not served): only used as a field type.
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAd {
}
