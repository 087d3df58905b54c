/*
 * Wraps a single shared AdMob interstitial that serves as the Android video ad. setup creates the
 * instance and forwards its events to the listener held by VideoAd, tagging each event with the
 * stored ad unit id. load applies an id to the instance and requests an ad on the UI thread. show
 * displays the ad on the UI thread once it has loaded. Until setup has run, load requests nothing
 * and show only reports an error.
 */
package org.robovm.pods.ads;

import android.app.Activity;

import com.google.android.gms.ads.InterstitialAd;

import org.robovm.pods.android.AndroidConfig;

final class AndroidVideoAdAdMob {
    /**
     * Ad unit id reported with every listener event; setup does not clear it.
     */
    private static String tag;
    /**
     * True once an id has been applied to the current instance; setup resets it so the next
     * instance can take an id.
     */
    private static boolean tagSet;
    private static InterstitialAd video;

    private static Activity activity() {
        return AndroidConfig.getActivity(VideoAd.class);
    }

    public static boolean isReady(String adUnitId) {
        // Only the one shared instance is checked, so the answer is the same for any id.
        return video != null && video.isLoaded();
    }

    private static AdListener listener() {
        return VideoAd.getListener();
    }

    public static void load(String adUnitId) {
        // In debug mode the caller's id is replaced by a fixed one before it is stored or applied.
        if (AdNetworkSetup.isDebug()) {
            adUnitId = "ca-app-pub-3940256099942544/8691691433";
        }

        // While no id has been applied, each non-null id updates the tag, but it reaches the SDK
        // only when an instance exists.
        if (adUnitId != null && !tagSet) {
            tag = adUnitId;
            if (video != null) {
                tagSet = true;
                video.setAdUnitId(adUnitId);
            }
        }
        // No request is made while the instance lacks an id. The check is repeated inside the task
        // because the field can change before the UI thread runs it.
        if (video != null && video.getAdUnitId() != null) {
            AdMobUtil.runOnUIThread(() -> {
                if (video != null && video.getAdUnitId() != null) {
                    video.loadAd(AdMobUtil.newAdRequest());
                }
            });
        }
    }

    public static void setup() {
        // Each call replaces the previous instance; the new one has no ad unit id yet, so the next
        // load that gives one applies it.
        video = new InterstitialAd(activity());
        tagSet = false;
        // The listener is looked up on each event, so a listener set after setup still receives
        // events, and a null listener drops them.
        video.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClicked() {
                if (listener() != null) {
                    listener().onClick(AdNetwork.AdMob, tag);
                }
            }

            @Override
            public void onAdClosed() {
                if (listener() != null) {
                    listener().onHide(AdNetwork.AdMob, tag);
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // The error is logged whether or not a listener is set.
                AdMobUtil.printLoadError("Video", errorCode);
                if (listener() != null) {
                    listener().onLoadError(AdNetwork.AdMob, tag);
                }
            }

            @Override
            public void onAdLoaded() {
                if (listener() != null) {
                    listener().onLoad(AdNetwork.AdMob, tag);
                }
            }

            @Override
            public void onAdOpened() {
                if (listener() != null) {
                    listener().onShow(AdNetwork.AdMob, tag);
                }
            }
        });
    }

    public static void show(String adUnitId) {
        // Without an instance the error goes straight to the listener. Otherwise readiness is
        // checked on the UI thread, and an unready ad is skipped without a callback.
        if (video != null) {
            AdMobUtil.runOnUIThread(() -> {
                if (isReady(adUnitId)) {
                    video.show();
                }
            });
        } else if (listener() != null) {
            listener().onShowError(AdNetwork.AdMob, tag);
        }
    }
}
