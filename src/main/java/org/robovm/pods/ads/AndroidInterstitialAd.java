/*
 * Android interstitial dispatcher: AdMob calls go to the AdMob helper, while any other network
 * reports not ready and ignores load, setup and show. show is run through runOnUIThread, while
 * isReady, load and setup run where they are called.
 */
package org.robovm.pods.ads;

import org.robovm.pods.Platform;

final class AndroidInterstitialAd implements InterstitialAdInternal {
    @Override
    public boolean isReady(AdNetwork network, String placement) {
        switch (network) {
            case AdMob:  return AndroidInterstitialAdAdMob.isReady(placement);
            default: return false;
        }
    }

    @Override
    public void load(AdNetwork network, String placement) {
        switch (network) {
            case AdMob: AndroidInterstitialAdAdMob.load(placement); break;
        }
    }

    @Override
    public void setup(AdNetwork network) {
        switch (network) {
            case AdMob: AndroidInterstitialAdAdMob.setup(); break;
        }
    }

    @Override
    public void show(AdNetwork network, String placement) {
        Platform.getPlatform().runOnUIThread(() -> {
            switch (network) {
                case AdMob:
                    AndroidInterstitialAdAdMob.show(placement);
                    break;
            }
        });
    }
}
