/*
 * Routes incentivized-ad calls by network to the AdMob helper, the only network handled; for any
 * other network isReady is false and load, setup and show do nothing. Only show is posted to the
 * UI thread; the rest run on the caller's thread.
 */
package org.robovm.pods.ads;

import org.robovm.pods.Platform;

final class AndroidIncentivizedAd implements IncentivizedAdInternal {
    @Override
    public boolean isReady(AdNetwork network, String placement) {
        switch (network) {
            case AdMob: return AndroidIncentivizedAdAdMob.isReady(placement);
            default: return false;
        }
    }

    @Override
    public void load(AdNetwork network, String placement) {
        switch (network) {
            case AdMob: AndroidIncentivizedAdAdMob.load(placement); break;
        }
    }

    @Override
    public void setup(AdNetwork network) {
        switch (network) {
            case AdMob: AndroidIncentivizedAdAdMob.setup(); break;
        }
    }

    @Override
    public void show(AdNetwork network, String placement) {
        Platform.getPlatform().runOnUIThread(() -> {
            switch (network) {
                case AdMob: AndroidIncentivizedAdAdMob.show(placement); break;
            }
        });
    }
}
