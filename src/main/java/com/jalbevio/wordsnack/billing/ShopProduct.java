/*
 * Lists what the shop sells, each entry pairing a credit amount with the store product id it is
 * bought under; getCredits and getProductId read those two values back.
 */
package com.jalbevio.wordsnack.billing;

/**
 * The shop's products: credit packs named by their price tier, and the removal of ads.
 */
public enum ShopProduct {
    Credits1(100, "com.jalbevio.wordsnack.credits1"),
    Credits3(310, "com.jalbevio.wordsnack.credits3"),
    Credits5(550, "com.jalbevio.wordsnack.credits5"),
    Credits10(1200, "com.jalbevio.wordsnack.credits10"),
    Credits20(2600, "com.jalbevio.wordsnack.credits20"),
    Credits50(7000, "com.jalbevio.wordsnack.credits50"),
    /**
     * Carries zero credits, so adding its getCredits to a balance leaves the balance unchanged.
     */
    NoAds(0, "com.jalbevio.wordsnack.noads");

    private final int credits;
    private final String productId;

    ShopProduct(int credits, String productId) {
        this.credits = credits;
        this.productId = productId;
    }

    public int getCredits() {
        return credits;
    }

    public String getProductId() {
        return productId;
    }
}
