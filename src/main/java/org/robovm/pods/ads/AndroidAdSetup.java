/*
 * Android AdSetup: initializes AdMob or Tapjoy with the first key given and reports the result
 * through completion; other networks fall through the switch without calling it.
 */
package org.robovm.pods.ads;

import android.app.Activity;

import com.google.android.gms.ads.MobileAds;
import com.tapjoy.TJConnectListener;
import com.tapjoy.Tapjoy;

import java.util.Hashtable;

import org.robovm.pods.Callback1;
import org.robovm.pods.android.AndroidConfig;

final class AndroidAdSetup implements AdSetup {

    private static Activity activity() {
        return AndroidConfig.getActivity(AdNetworkSetup.class);
    }

    @Override
    public void setAppMuted(boolean muted) {
        // When muted, AdMob's app volume is set to 0.1, not 0.
        MobileAds.setAppVolume(muted ? 0.1f : 1f);
    }

    @Override
    public void setup(AdNetwork network, Callback1<Boolean> completion, String... keys) {
        switch (network) {
            case AdMob:
                // A missing key throws, which AdNetworkSetup catches and reports as onFail; extra
                // keys are ignored.
                if (keys.length < 1)
                    throw new IllegalArgumentException("Need to specify 1 key for AdMob: applicationID");
                MobileAds.initialize(activity(), keys[0]);
                // Success is reported right after initialize returns.
                if (completion != null) completion.invoke(true);
                break;
            case Tapjoy:
                if (keys.length < 1)
                    throw new IllegalArgumentException("Need to specify 1 key for Tapjoy: sdkKey");
                Tapjoy.connect(AndroidConfig.getApplication(), keys[0], new Hashtable(), new TJConnectListener() {
                    @Override
                    public void onConnectFailure() {
                        // For Tapjoy, the connect listener decides the result, so completion
                        // arrives when Tapjoy answers.
                        if (completion != null) completion.invoke(false);
                    }

                    @Override
                    public void onConnectSuccess() {
                        if (completion != null) completion.invoke(true);
                    }
                });
                break;
        }
    }

    @Override
    public void test() {

    }

}
