/*
 * Supported ad networks, each fixed with whether it serves incentivized ads and whether it has an
 * offerwall; AdMob has only the first, Tapjoy only the second.
 */
package org.robovm.pods.ads;

public enum AdNetwork {
    AdMob  (true, false),
    Heyzap (true, true),
    Tapjoy (false, true);

    private boolean incentivized;
    private boolean offerwall;

    private AdNetwork(boolean incentivized, boolean offerwall) {
        this.incentivized = incentivized;
        this.offerwall = offerwall;
    }

    public boolean isIncentivized() {
        return incentivized;
    }

    public boolean isOfferwall() {
        return offerwall;
    }
}
