package org.robovm.pods.ads;

import org.robovm.pods.Log;
import org.robovm.pods.Platform;

/**
 * Like VideoAd, for interstitials.
 */
public final class InterstitialAd {
    private static final InterstitialAdInternal ad = Platform.getPlatform().getInstance(InterstitialAdInternal.class);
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
        if (AdNetworkSetup.isSetup(network)) {
            ad.load(network, adUnitId);
        } else {
            Log.err("Need to setup ad network before loading: " + network);
        }
    }

    public static void show(AdNetwork network, String adUnitId) {
        if (AdNetworkSetup.isSetup(network)) {
            if (isReady(network, adUnitId)) {
                ad.show(network, adUnitId);
            } else {
                Log.err("Ad is not ready yet!");
                if (adListener != null) {
                    adListener.onShowError(network, adUnitId);
                }
            }
        } else {
            Log.err("Need to setup ad network before showing: " + network);
        }
    }
}
