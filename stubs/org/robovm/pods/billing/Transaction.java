/*
 * Stand-in for the app store's transaction (see Store). The receipt names the product and the
 * order; the stand-in store signs nothing, so the signature is empty.
 */
package org.robovm.pods.billing;

public final class Transaction {
    private final Product product;
    private final String receipt;

    Transaction(Product product, String orderId) {
        this.product = product;
        this.receipt = "{\"orderId\":\"" + orderId + "\",\"productId\":\"" + product.getProductId() + "\"}";
    }

    public Product getProduct() {
        return product;
    }

    public String getReceipt() {
        return receipt;
    }

    public String getSignature() {
        return "";
    }
}
