/*
 * Adds to AdInternal a show call for a network and an ad unit id.
 */
package org.robovm.pods.ads;

interface InterstitialAdInternal extends AdInternal {
    void show(AdNetwork network, String adUnitId);
}
