/*
 * Android offerwall dispatcher that handles Tapjoy only, passing the placement to the Tapjoy
 * helper for readiness, loading, reward requests, setup and showing. Other networks report not
 * ready and ignore the remaining calls. Only show is moved to the UI thread.
 */
package org.robovm.pods.ads;

import org.robovm.pods.Platform;

final class AndroidOfferwall implements OfferwallInternal {
    @Override
    public boolean isReady(AdNetwork network, String placement) {
        switch (network) {
            case Tapjoy: return AndroidOfferwallTapjoy.isReady(placement);
            default: return false;
        }
    }

    @Override
    public void load(AdNetwork network, String placement) {
        switch (network) {
            case Tapjoy: AndroidOfferwallTapjoy.load(placement); break;
        }
    }

    @Override
    public void requestRewards(AdNetwork network, String placement) {
        switch (network) {
            case Tapjoy: AndroidOfferwallTapjoy.requestRewards(placement); break;
        }
    }

    @Override
    public void setup(AdNetwork network) {
        switch (network) {
            case Tapjoy: AndroidOfferwallTapjoy.setup(); break;
        }
    }

    @Override
    public void show(AdNetwork network, String placement) {
        Platform.getPlatform().runOnUIThread(() -> {
            switch (network) {
                case Tapjoy: AndroidOfferwallTapjoy.show(placement); break;
            }
        });
    }
}
