/*
 * An ActivityLifecycleListener whose callback does nothing, so subclasses override only what they
 * use.
 */
package org.robovm.pods.android;

import android.content.Intent;

public class ActivityLifecycleListenerAdapter implements ActivityLifecycleListener {
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
