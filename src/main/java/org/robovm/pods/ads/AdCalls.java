package org.robovm.pods.ads;

import org.robovm.pods.Log;

/**
 * The checks the InterstitialAd, IncentivizedAd and Offerwall facades make before handing a call
 * on, as VideoAd makes them in place.
 */
final class AdCalls {
    /**
     * When the network is not set up the call only logs, and no listener event fires.
     */
    static void ifSetup(AdNetwork network, String action, Runnable call) {
        if (AdNetworkSetup.isSetup(network)) {
            call.run();
        } else {
            Log.err("Need to setup ad network before " + action + ": " + network);
        }
    }

    /**
     * A not-ready ad reports a show error with the caller's id, which may be null.
     */
    static void show(AdInternal ad, AdListener listener, AdNetwork network, String adUnitId, Runnable show) {
        // Readiness is asked only once the network is set up; the listener is the one passed at
        // call time, not one set later.
        ifSetup(network, "showing", () -> {
            if (ad.isReady(network, adUnitId)) {
                show.run();
            } else {
                Log.err("Ad is not ready yet!");
                if (listener != null) {
                    listener.onShowError(network, adUnitId);
                }
            }
        });
    }
}
