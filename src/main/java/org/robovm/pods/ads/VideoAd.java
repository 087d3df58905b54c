/*
 * Public entry point for video ads. It holds the implementation chosen by the platform, resolved
 * once when the class initializes, and the single listener that implementations read for their
 * events. load and show act only when AdNetworkSetup reports the network as set up, and otherwise
 * just log an error. show also checks readiness first, and the one-argument overloads pass a null
 * ad unit id.
 */
package org.robovm.pods.ads;

import org.robovm.pods.Log;
import org.robovm.pods.Platform;

public final class VideoAd {
    private static final VideoAdInternal ad = Platform.getPlatform().getInstance(VideoAdInternal.class);
    /**
     * One listener shared by every network; null means events are dropped.
     */
    private static AdListener adListener;

    static AdListener getListener() {
        return adListener;
    }

    public static boolean isReady(AdNetwork network) {
        return isReady(network, null);
    }

    public static void load(AdNetwork network) {
        load(network, null);
    }

    public static void setListener(AdListener listener) {
        adListener = listener;
    }

    static void setup(AdNetwork network) {
        ad.setup(network);
    }

    public static void show(AdNetwork network) {
        show(network, null);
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
            // An unready ad never reaches the implementation; the caller instead gets a log entry
            // and onShowError with the id it passed.
            if (isReady(network, adUnitId)) {
                ad.show(network, adUnitId);
            } else {
                Log.err("Ad is not ready yet!");
                if (adListener != null) {
                    adListener.onShowError(network, adUnitId);
                }
            }
        } else {
            // When the network is not set up, only a log entry is written and the listener is not
            // called.
            Log.err("Need to setup ad network before showing: " + network);
        }
    }
}
