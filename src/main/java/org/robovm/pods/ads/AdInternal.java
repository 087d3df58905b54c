package org.robovm.pods.ads;

/**
 * The lifecycle every platform's ad type implements.
 */
interface AdInternal {
    /**
     * Headless implementations report never ready and ignore load and setup.
     */
    boolean isReady(AdNetwork network, String adUnitId);
    void load(AdNetwork network, String adUnitId);
    void setup(AdNetwork network);
}
