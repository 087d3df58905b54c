package org.robovm.pods.ads;

import org.robovm.pods.Log;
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
        if (AdNetworkSetup.isSetup(network)) {
            ad.load(network, adUnitId);
        } else {
            Log.err("Need to setup ad network before loading: " + network);
        }
    }

    /**
     * What the network has credited since the last request reaches the listener's onReward.
     */
    public static void requestRewards(AdNetwork network, String placement) {
        if (AdNetworkSetup.isSetup(network)) {
            ad.requestRewards(network, placement);
        } else {
            Log.err("Need to setup ad network before requesting rewards: " + network);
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
