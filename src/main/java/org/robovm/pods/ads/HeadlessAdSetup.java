/*
 * No-op ad setup: every call returns at once, and the completion callback is never invoked.
 */
package org.robovm.pods.ads;

import org.robovm.pods.Callback1;

public class HeadlessAdSetup implements AdSetup {
    @Override
    public void setAppMuted(boolean muted) {
    }

    @Override
    public void setup(AdNetwork network, Callback1<Boolean> completion, String... apiKey) {
    }

    @Override
    public void test() {
    }
}
