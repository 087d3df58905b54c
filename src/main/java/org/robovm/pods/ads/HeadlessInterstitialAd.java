/*
 * Interstitials on the headless platform: never ready, and load, setup and show do nothing, so no
 * event is ever sent.
 */
package org.robovm.pods.ads;

final class HeadlessInterstitialAd implements InterstitialAdInternal {
    @Override
    public boolean isReady(AdNetwork network, String adUnitId) {
        return false;
    }

    @Override
    public void load(AdNetwork network, String adUnitId) {
    }

    @Override
    public void setup(AdNetwork network) {
    }

    @Override
    public void show(AdNetwork network, String adUnitId) {
    }
}
