/*
 * Extends the shared ad operations with showing, as the video implementations require.
 */
package org.robovm.pods.ads;

interface VideoAdInternal extends AdInternal {
    void show(AdNetwork network, String adUnitId);
}
