/*
 * Adds to AdInternal a show call that takes the ad network and the ad unit id.
 */
package org.robovm.pods.ads;

interface IncentivizedAdInternal extends AdInternal {
    void show(AdNetwork network, String adUnitId);
}
