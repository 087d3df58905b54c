/*
 * Android video-ad dispatcher with AdMob as its sole network: each call goes to the AdMob video
 * helper, and other networks get false from isReady and no action elsewhere. show hops onto the UI
 * thread via runOnUIThread; isReady, load and setup stay on the calling thread.
 */
package org.robovm.pods.ads;

import org.robovm.pods.Platform;

final class AndroidVideoAd implements VideoAdInternal {
    @Override
    public boolean isReady(AdNetwork network, String placement) {
        switch (network) {
            case AdMob:
                return AndroidVideoAdAdMob.isReady(placement);
            default:
                return false;
        }
    }

    @Override
    public void load(AdNetwork network, String placement) {
        switch (network) {
            case AdMob: AndroidVideoAdAdMob.load(placement); break;
        }
    }

    @Override
    public void setup(AdNetwork network) {
        switch (network) {
            case AdMob: AndroidVideoAdAdMob.setup(); break;
        }
    }

    @Override
    public void show(AdNetwork network, String placement) {
        Platform.getPlatform().runOnUIThread(() -> {
            switch (network) {
                case AdMob:
                    AndroidVideoAdAdMob.show(placement);
                    break;
            }
        });
    }
}
