/*
 * Backs interstitials on Android with one AdMob InterstitialAd. setup creates it and reports its
 * callbacks to InterstitialAd's listener, with the kept ad unit id as the tag. load sets the unit
 * id once and then requests an ad on the UI thread, and show displays the ad there if it has
 * loaded.
 */
package org.robovm.pods.ads;

import android.app.Activity;

import org.robovm.pods.android.AndroidConfig;

/**
 * The twin of AndroidVideoAdAdMob for plain interstitials, reporting to InterstitialAd's listener.
 */
final class AndroidInterstitialAdAdMob {
    private static String tag;
    /**
     * True once an id has been given to the current interstitial; later ids are then ignored until
     * setup resets it.
     */
    private static boolean tagSet;
    private static com.google.android.gms.ads.InterstitialAd interstitial;

    /**
     * The Activity registered for InterstitialAd, used to build the AdMob interstitial.
     */
    private static Activity activity() {
        return AndroidConfig.getActivity(InterstitialAd.class);
    }

    public static boolean isReady(String adUnitId) {
        // Ignores adUnitId, since there is only one interstitial.
        return interstitial != null && interstitial.isLoaded();
    }

    private static AdListener listener() {
        return InterstitialAd.getListener();
    }

    public static void load(String adUnitId) {
        if (AdNetworkSetup.isDebug()) {
            adUnitId = "ca-app-pub-3940256099942544/1033173712";
        }
        // As for video ads, the first id given once setup has run is the one kept.
        if (adUnitId != null && !tagSet) {
            tag = adUnitId;
            // Before setup the id is only remembered as tag and tagSet stays false, so a later
            // load with an id applies it.
            if (interstitial != null) {
                tagSet = true;
                interstitial.setAdUnitId(adUnitId);
            }
        }
        // Nothing is requested until the interstitial has a unit id.
        if (interstitial != null && interstitial.getAdUnitId() != null) {
            AdMobUtil.runOnUIThread(() -> {
                // Checked again when the posted task runs on the UI thread.
                if (interstitial != null && interstitial.getAdUnitId() != null) {
                    interstitial.loadAd(AdMobUtil.newAdRequest());
                }
            });
        }
    }

    public static void setup() {
        interstitial = new com.google.android.gms.ads.InterstitialAd(activity());
        // A new interstitial has no id yet, so the next load with an id must set it again.
        tagSet = false;
        interstitial.setAdListener(new com.google.android.gms.ads.AdListener() {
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
                AdMobUtil.printLoadError("Interstitial", errorCode);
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
        if (interstitial != null) {
            AdMobUtil.runOnUIThread(() -> {
                // An interstitial that has not loaded by the time the task runs is skipped.
                if (isReady(adUnitId)) {
                    interstitial.show();
                }
            });
        } else if (listener() != null) {
            listener().onShowError(AdNetwork.AdMob, tag);
        }
    }
}
