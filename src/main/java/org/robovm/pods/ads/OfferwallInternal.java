/*
 * Adds to AdInternal an offerwall show call and a reward request, both taking a network and a
 * placement.
 */
package org.robovm.pods.ads;

interface OfferwallInternal extends AdInternal {
    void show(AdNetwork network, String placement);
    void requestRewards(AdNetwork network, String placement);
}
