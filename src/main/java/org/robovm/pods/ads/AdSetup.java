/*
 * Platform hook behind AdNetworkSetup for muting, network initialization and testing.
 */
package org.robovm.pods.ads;

import org.robovm.pods.Callback1;

interface AdSetup {
    public void setAppMuted(boolean muted);
    public void setup(AdNetwork network, Callback1<Boolean> completion, String... keys);
    public void test();
}
