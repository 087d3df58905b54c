/*
 * Receives the Activity results that AndroidConfig.onActivityResult passes on to each registered
 * listener.
 */
package org.robovm.pods.android;

import android.content.Intent;

public interface ActivityLifecycleListener {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
