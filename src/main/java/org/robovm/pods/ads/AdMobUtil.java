/*
 * Holds helpers that the AdMob classes share: posting work to the UI thread, building each ad
 * request from the consent and rating settings in AdNetworkSetup, and logging load failures with
 * readable reasons.
 */
package org.robovm.pods.ads;

import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;

import org.robovm.pods.Log;
import org.robovm.pods.Platform;

final class AdMobUtil {
    static void runOnUIThread(Runnable runnable) {
        Platform.getPlatform().runOnUIThread(runnable);
    }

    /**
     * Carries AdMob's non-personalized flag unless personalized ads were allowed, and the maximum
     * content rating where one is set.
     */
    static AdRequest newAdRequest() {
        Bundle extras = new Bundle();
        if (!AdNetworkSetup.usePersonalizedAds()) {
            // Added only when personalized ads are not allowed; otherwise the request has no such
            // key.
            extras.putString("npa", "1");
        }
        if (AdNetworkSetup.getMaxAdContentRating() != null) {
            // Only a non-null rating is sent.
            extras.putString("max_ad_content_rating", AdNetworkSetup.getMaxAdContentRating());
        }
        // The extras are attached for the AdMob adapter, and the bundle is sent empty when neither
        // key applies.
        return new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
    }

    static void printLoadError(String type, int code) {
        String reason;
        switch (code) {
            case AdRequest.ERROR_CODE_INTERNAL_ERROR: reason = "internal error"; break;
            case AdRequest.ERROR_CODE_INVALID_REQUEST: reason = "invalid request"; break;
            case AdRequest.ERROR_CODE_NETWORK_ERROR: reason = "network error"; break;
            case AdRequest.ERROR_CODE_NO_FILL: reason = "no fill"; break;
            // Unknown codes are logged by number, e.g. 5 gives "error code 5".
            default: reason = "error code " + code; break;
        }
        Log.err("AdMob " + type + " failed to load: " + reason);
    }
}
