/*
 * Public entry point for rewarded ads. It holds one platform implementation chosen when the class
 * loads and one app-wide listener. It checks that the network is set up before loading or showing,
 * and checks readiness before showing.
 */
package org.robovm.pods.ads;

import org.robovm.pods.Platform;

/**
 * Like VideoAd, for rewarded ads, whose rewards reach the listener's onReward.
 */
public final class IncentivizedAd {
    /**
     * Platform.getInstance builds e.g. HeadlessIncentivizedAd or AndroidIncentivizedAd from the
     * interface name, once, when the class loads.
     */
    private static final IncentivizedAdInternal ad = Platform.getPlatform().getInstance(IncentivizedAdInternal.class);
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

    /**
     * Unlike load and show, this asks the implementation directly, with no setup check.
     */
    public static boolean isReady(AdNetwork network, String adUnitId) {
        return ad.isReady(network, adUnitId);
    }

    public static void load(AdNetwork network, String adUnitId) {
        AdCalls.ifSetup(network, "loading", () -> ad.load(network, adUnitId));
    }

    public static void show(AdNetwork network, String adUnitId) {
        // Passes the current listener, so a not-ready ad reports onShowError to it.
        AdCalls.show(ad, adListener, network, adUnitId, () -> ad.show(network, adUnitId));
    }
}
