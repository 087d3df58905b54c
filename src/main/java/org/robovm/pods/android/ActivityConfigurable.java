package org.robovm.pods.android;

import android.app.Activity;

/**
 * Told of the app's Activity whenever AndroidConfig gets a new one.
 */
public interface ActivityConfigurable {
    /**
     * Gets whatever AndroidConfig is given, including null.
     */
    void setActivity(Activity activity);
}
