/*
 * Backs rewarded ads on Android with one shared AdMob rewarded video. setup must run first to
 * create the video and connect its callbacks, each of which reports the remembered ad unit id as
 * its tag. load then requests an ad for that id on the UI thread, and show displays the ad there
 * if it has loaded.
 */
package org.robovm.pods.ads;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import org.robovm.pods.android.AndroidConfig;

/**
 * AdMob rewarded video, reporting to IncentivizedAd's listener, the reward included.
 */
final class AndroidIncentivizedAdAdMob {
    /**
     * The last non-null id passed to load; later loads with a null id reuse it, and every event
     * reports it as the tag.
     */
    private static String tag;
    private static RewardedVideoAd video;

    public static boolean isReady(String adUnitId) {
        // Ignores adUnitId: with one video, readiness is the same for every id.
        return video != null && video.isLoaded();
    }

    private static AdListener listener() {
        return IncentivizedAd.getListener();
    }

    public static void load(String adUnitId) {
        if (AdNetworkSetup.isDebug()) {
            // In debug mode this fixed unit id replaces whatever the caller passed.
            adUnitId = "ca-app-pub-3940256099942544/5224354917";
        }
        if (adUnitId != null) {
            tag = adUnitId;
        }
        // Before setup, or while no id is known, load does nothing.
        if (video != null && tag != null) {
            // Copied to a local so the posted task loads the id current at this call, even if tag
            // changes before the task runs.
            String unit = tag;
            AdMobUtil.runOnUIThread(() -> video.loadAd(unit, AdMobUtil.newAdRequest()));
        }
    }

    public static void setup() {
        // Uses the Activity registered for IncentivizedAd; calling setup again replaces the video
        // and its listener.
        video = MobileAds.getRewardedVideoAdInstance(AndroidConfig.getActivity(IncentivizedAd.class));
        video.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                if (listener() != null) {
                    listener().onLoad(AdNetwork.AdMob, tag);
                }
            }

            @Override
            public void onRewardedVideoAdOpened() {
                if (listener() != null) {
                    listener().onShow(AdNetwork.AdMob, tag);
                }
            }

            @Override
            public void onRewardedVideoAdClosed() {
                if (listener() != null) {
                    listener().onHide(AdNetwork.AdMob, tag);
                }
            }

            @Override
            public void onRewarded(RewardItem reward) {
                if (listener() != null) {
                    // The amount comes from AdMob's RewardItem.
                    listener().onReward(AdNetwork.AdMob, tag, reward.getAmount());
                }
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int errorCode) {
                AdMobUtil.printLoadError("Rewarded video", errorCode);
                if (listener() != null) {
                    listener().onLoadError(AdNetwork.AdMob, tag);
                }
            }
        });
    }

    public static void show(String adUnitId) {
        if (video != null) {
            AdMobUtil.runOnUIThread(() -> {
                // Checked again on the UI thread when the task runs; a video that has not loaded
                // by then is skipped.
                if (isReady(adUnitId)) {
                    video.show();
                }
            });
        } else if (listener() != null) {
            listener().onShowError(AdNetwork.AdMob, tag);
        }
    }
}
