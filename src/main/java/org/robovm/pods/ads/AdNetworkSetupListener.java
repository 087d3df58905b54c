/*
 * Tells the caller whether setting up a given ad network succeeded or failed.
 */
package org.robovm.pods.ads;

public interface AdNetworkSetupListener {
    void onSuccess(AdNetwork network);
    void onFail(AdNetwork network);
}
