/*
 * Stand-in for the app store's billing (Google Play or the App Store, which can't be had here).
 * It serves products and prices from its own small price list and answers at once. Every purchase
 * and restore answers unpaid: only a test's own markPaid call makes a product paid.
 * See README, "Stand-ins".
 */
package org.robovm.pods.billing;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.robovm.pods.Callback1;

public final class Store {
    private static final Store instance = new Store();

    private final Map<String, Product> priceList = new LinkedHashMap<String, Product>();
    private final Set<String> paid = new HashSet<String>();
    private int orders;

    private Store() {
        addProduct("com.jalbevio.wordsnack.credits1", 0.99);
        addProduct("com.jalbevio.wordsnack.credits3", 2.99);
        addProduct("com.jalbevio.wordsnack.credits5", 4.99);
        addProduct("com.jalbevio.wordsnack.credits10", 9.99);
        addProduct("com.jalbevio.wordsnack.credits20", 19.99);
        addProduct("com.jalbevio.wordsnack.credits50", 49.99);
        addProduct("com.jalbevio.wordsnack.noads", 2.99);
    }

    private void addProduct(String productId, double price) {
        priceList.put(productId, new Product(productId, price, "USD"));
    }

    public static Store getInstance() {
        return instance;
    }

    /**
     * Answers with those of the asked products that the price list has.
     */
    public void requestProducts(Collection<String> productIds, Callback1<List<Product>> callback) {
        List<Product> products = new ArrayList<Product>();
        for (String productId : productIds) {
            if (priceList.containsKey(productId)) {
                products.add(priceList.get(productId));
            }
        }
        callback.invoke(products);
    }

    /**
     * Answers with the transaction of a paid purchase, or null when it is not paid.
     */
    public void purchase(Product product, Callback1<Transaction> callback) {
        callback.invoke(paid.contains(product.getProductId()) ? new Transaction(product, "STANDIN." + (++orders)) : null);
    }

    /**
     * Answers with a transaction for each paid product.
     */
    public void restoreTransactions(Callback1<List<Transaction>> callback) {
        List<Transaction> transactions = new ArrayList<Transaction>();
        for (String productId : paid) {
            transactions.add(new Transaction(priceList.get(productId), "STANDIN." + (++orders)));
        }
        callback.invoke(transactions);
    }

    /**
     * For tests only: marks the product paid, or unpaid again.
     */
    public void setPaid(String productId, boolean isPaid) {
        if (isPaid) {
            paid.add(productId);
        } else {
            paid.remove(productId);
        }
    }
}
