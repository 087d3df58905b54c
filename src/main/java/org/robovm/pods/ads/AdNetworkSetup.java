/*
 * Static entry point for ad networks: setup picks the key set for the running platform, records
 * it, then has the platform AdSetup initialize the network on the UI thread. When that reports
 * back, each ad format (video, interstitial, incentivized, offerwall) is set up for the network,
 * and the optional listener hears success or failure. Debug, personalized-ads and content-rating
 * values are only stored here, for other classes in the package to read.
 */
package org.robovm.pods.ads;

import java.util.HashMap;
import java.util.Map;

import org.robovm.pods.Platform;
import org.robovm.pods.PlatformType;

public final class AdNetworkSetup {
    private static AdSetup setup;
    /**
     * Keys by network as last passed to setup; isSetup only checks that a non-empty array is
     * stored.
     */
    private static final Map<AdNetwork, String[]> keys = new HashMap<AdNetwork, String[]>();
    private static boolean debug;
    private static boolean personalizedAds;
    private static String maxAdContentRating;
    private static AdNetworkSetupListener listener;

    public static String[] getKeys(AdNetwork network) {
        return keys.get(network);
    }

    protected static String getMaxAdContentRating() {
        return maxAdContentRating;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static boolean isSetup(AdNetwork network) {
        String[] k = getKeys(network);
        return k != null && k.length > 0;
    }

    public static void setAppMuted(boolean muted) {
        setup.setAppMuted(muted);
    }

    public static void setDebug(boolean debug) {
        AdNetworkSetup.debug = debug;
    }

    public static void setListener(AdNetworkSetupListener listener) {
        AdNetworkSetup.listener = listener;
    }

    public static void setMaxAdContentRating(String maxAdContentRating) {
        AdNetworkSetup.maxAdContentRating = maxAdContentRating;
    }

    public static void setPersonalizedAds(boolean personalizedAds) {
        AdNetworkSetup.personalizedAds = personalizedAds;
    }

    public static void setup(AdNetwork network, String androidKey, String iosKey) {
        // Any platform other than iOS, Headless included, uses the Android key; a null key skips
        // setup.
        String key = Platform.getType() == PlatformType.iOS ? iosKey : androidKey;
        if (key != null) {
            setup(network, key);
        }
    }

    public static void test() {
        setup.test();
    }

    protected static boolean usePersonalizedAds() {
        return personalizedAds;
    }

    public static void setup(AdNetwork network, String[] androidKeys, String[] iosKeys) {
        String[] keys = Platform.getType() == PlatformType.iOS ? iosKeys : androidKeys;
        // Null or empty arrays are skipped, so that network stays unconfigured.
        if (keys != null && keys.length > 0) {
            setup(network, keys);
        }
    }

    public static void setup(AdNetwork network, String... networkKeys) {
        // Keys are recorded before initialization runs, so isSetup is already true while it is
        // pending or if it fails.
        keys.put(network, networkKeys);
        Platform.getPlatform().runOnUIThread(() -> {
            try {
                setup.setup(network, (success) -> {
                    // The formats are set up whether success is true or false.
                    VideoAd.setup(network);
                    InterstitialAd.setup(network);
                    IncentivizedAd.setup(network);
                    Offerwall.setup(network);
                    if (listener != null) {
                        if (success) {
                            listener.onSuccess(network);
                        } else {
                            listener.onFail(network);
                        }
                    }
                }, networkKeys);
            } catch (Throwable t) {
                // Setup errors are printed and reported as a failure, so they never crash the UI
                // thread.
                t.printStackTrace();
                if (listener != null) {
                    listener.onFail(network);
                }
            }
        });
    }

    static {
        // Resolved once when the class loads; setAppMuted, test and setup all delegate to it.
        setup = Platform.getPlatform().getInstance(AdSetup.class);
    }
}
