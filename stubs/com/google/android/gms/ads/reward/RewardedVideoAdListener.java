/*
 * Stand-in for the Google Mobile Ads SDK's RewardedVideoAdListener (see MobileAds).
 */
package com.google.android.gms.ads.reward;

public interface RewardedVideoAdListener {
    void onRewardedVideoAdLoaded();
    void onRewardedVideoAdOpened();
    void onRewardedVideoAdClosed();
    void onRewarded(RewardItem reward);
    void onRewardedVideoAdFailedToLoad(int errorCode);
}
