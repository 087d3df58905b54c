/*
 * Static front for the offerwall, built like InterstitialAd: calls go to one OfferwallInternal got
 * from the current Platform at class load, with one app-wide listener. load and requestRewards
 * each run through AdCalls.ifSetup under their own label, show goes through AdCalls.show with the
 * stored listener, and setup and isReady reach the instance directly.
 */
package org.robovm.pods.ads;

import org.robovm.pods.Platform;

/**
 * Like VideoAd, for the offerwall.
 */
public final class Offerwall {
    private static final OfferwallInternal ad = Platform.getPlatform().getInstance(OfferwallInternal.class);
    private static AdListener adListener;

    static AdListener getListener() {
        return adListener;
    }

    public static void setListener(AdListener listener) {
        adListener = listener;
    }

    static void setup(AdNetwork network) {
        ad.setup(network);
    }

    public static boolean isReady(AdNetwork network, String adUnitId) {
        return ad.isReady(network, adUnitId);
    }

    public static void load(AdNetwork network, String adUnitId) {
        AdCalls.ifSetup(network, "loading", () -> ad.load(network, adUnitId));
    }

    /**
     * What the network has credited since the last request reaches the listener's onReward.
     */
    public static void requestRewards(AdNetwork network, String placement) {
        AdCalls.ifSetup(network, "requesting rewards", () -> ad.requestRewards(network, placement));
    }

    public static void show(AdNetwork network, String adUnitId) {
        // The ad unit id passed here is what OfferwallInternal.show receives as its placement.
        AdCalls.show(ad, adListener, network, adUnitId, () -> ad.show(network, adUnitId));
    }
}
