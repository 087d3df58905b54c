/*
 * Stand-in for the app store's product (the billing pod is not part of this fragment). See Store.
 */
package org.robovm.pods.billing;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

public final class Product {
    private final String productId;
    private final double price;
    private final String currencyCode;

    Product(String productId, double price, String currencyCode) {
        this.productId = productId;
        this.price = price;
        this.currencyCode = currencyCode;
    }

    public String getProductId() {
        return productId;
    }

    public double getPrice() {
        return price;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getFormattedPrice() {
        NumberFormat format = NumberFormat.getCurrencyInstance(Locale.US);
        format.setCurrency(Currency.getInstance(currencyCode));
        return format.format(price);
    }
}
