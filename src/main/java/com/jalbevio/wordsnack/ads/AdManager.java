/*
 * Sets up two ad networks once, on the first getInstance, and keeps one rewarded video and one
 * offerwall loaded: each network loads its ad once its setup succeeds and again after each hide.
 * Rewards from either network arrive through one listener and become credits in Settings.
 */
package com.jalbevio.wordsnack.ads;

import com.jalbevio.wordsnack.status.Settings;

import org.robovm.pods.Log;
import org.robovm.pods.ads.AdListener;
import org.robovm.pods.ads.AdNetwork;
import org.robovm.pods.ads.AdNetworkSetup;
import org.robovm.pods.ads.AdNetworkSetupListener;
import org.robovm.pods.ads.IncentivizedAd;
import org.robovm.pods.ads.Offerwall;

/**
 * The game's ads: AdMob's rewarded video and Tapjoy's offerwall give credits. The AdMob ids are
 * Google's published sample ids; the real keys are not part of this fragment.
 */
public final class AdManager {
    static final String ADMOB_APP_ID = "ca-app-pub-3940256099942544~3347511713";
    static final String REWARDED_VIDEO_ID = "ca-app-pub-3940256099942544/5224354917";
    static final String TAPJOY_SDK_KEY = "wordsnack-tapjoy-sdk-key";
    static final String OFFERWALL_PLACEMENT = "Offerwall";
    private static AdManager instance;

    private AdManager() {
        // One listener serves both kinds of ad, so a reward from either one goes into the same
        // credit count.
        AdListener listener = new AdListener() {
            /**
             * Loads the next one; back from the offerwall, asks for what it earned.
             */
            @Override
            public void onHide(AdNetwork network, String tag) {
                if (network == AdNetwork.Tapjoy) {
                    // Asking on each offerwall hide collects what was earned there; onReward then
                    // adds it.
                    requestOfferwallRewards();
                }
                load(network);
            }

            @Override
            public void onReward(AdNetwork network, String tag, int amount) {
                Settings.getInstance().addCredits(amount);
            }
        };
        IncentivizedAd.setListener(listener);
        Offerwall.setListener(listener);
        AdNetworkSetup.setListener(new AdNetworkSetupListener() {
            @Override
            public void onSuccess(AdNetwork network) {
                // Loading waits for setup, so each network's first ad is requested only after that
                // network reports success.
                load(network);
            }

            @Override
            public void onFail(AdNetwork network) {
                Log.err("Could not set up " + network);
            }
        });
        // The listener is set before these calls so that their results reach it.
        AdNetworkSetup.setup(AdNetwork.AdMob, ADMOB_APP_ID, null);
        AdNetworkSetup.setup(AdNetwork.Tapjoy, TAPJOY_SDK_KEY, null);
    }

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    private void load(AdNetwork network) {
        // Networks other than these two are ignored.
        if (network == AdNetwork.AdMob) {
            IncentivizedAd.load(AdNetwork.AdMob, REWARDED_VIDEO_ID);
        } else if (network == AdNetwork.Tapjoy) {
            Offerwall.load(AdNetwork.Tapjoy, OFFERWALL_PLACEMENT);
        }
    }

    public boolean areAdsOn() {
        // True unless Settings records that ads were removed.
        return !Settings.getInstance().isNoAds();
    }

    public void requestOfferwallRewards() {
        Offerwall.requestRewards(AdNetwork.Tapjoy, OFFERWALL_PLACEMENT);
    }

    public void showRewardedVideo() {
        IncentivizedAd.show(AdNetwork.AdMob, REWARDED_VIDEO_ID);
    }

    public void showOfferwall() {
        Offerwall.show(AdNetwork.Tapjoy, OFFERWALL_PLACEMENT);
    }
}
