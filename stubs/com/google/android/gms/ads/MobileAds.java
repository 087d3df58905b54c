/*
 * Stand-in for the Google Mobile Ads SDK (not on Maven Central): the members the AdMob classes
 * call, doing the SDK's plain work in process. See README, "Stand-ins".
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {
    private static String applicationId;
    private static float appVolume = 1f;
    private static RewardedVideoAd rewardedVideoAd;

    public static void initialize(Context context, String applicationId) {
        if (context == null || applicationId == null || applicationId.isEmpty()) {
            throw new IllegalArgumentException("A context and an application id are needed");
        }
        MobileAds.applicationId = applicationId;
    }

    public static void setAppVolume(float volume) {
        appVolume = volume;
    }

    /**
     * One rewarded video instance per app, as the SDK has it.
     */
    public static synchronized RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        if (rewardedVideoAd == null) {
            rewardedVideoAd = new RewardedVideoAd();
        }
        return rewardedVideoAd;
    }
}
