/*
 * Links the game's products to the store's. On the first getInstance it asks the store about every
 * product id and fills a map when the answer arrives. A purchase or a restore applies its effect
 * to Settings, either ad removal or credits, and then runs the caller's callback.
 */
package com.jalbevio.wordsnack.billing;

import com.jalbevio.wordsnack.events.Events;
import com.jalbevio.wordsnack.status.Settings;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.robovm.pods.billing.Product;
import org.robovm.pods.billing.Store;
import org.robovm.pods.billing.Transaction;

/**
 * The game's side of the store: its products, and what a paid purchase gives.
 */
public final class ShopManager {
    private static ShopManager instance;

    /**
     * Filled only by the store's answer, so until then a product is absent and getProduct gives
     * null.
     */
    private final Map<ShopProduct, Product> products = new EnumMap<ShopProduct, Product>(ShopProduct.class);

    private ShopManager() {
        requestProductData();
    }

    public static ShopManager getInstance() {
        if (instance == null) {
            instance = new ShopManager();
        }
        return instance;
    }

    public Product getProduct(ShopProduct product) {
        return products.get(product);
    }

    public void requestProductData() {
        List<String> productIds = new ArrayList<String>();
        for (ShopProduct product : ShopProduct.values()) {
            productIds.add(product.getProductId());
        }
        Store.getInstance().requestProducts(productIds, storeProducts -> {
            for (Product storeProduct : storeProducts) {
                for (ShopProduct product : ShopProduct.values()) {
                    // Store products are matched to the game's by id; ids the game does not know
                    // are skipped.
                    if (product.getProductId().equals(storeProduct.getProductId())) {
                        products.put(product, storeProduct);
                    }
                }
            }
        });
    }

    /**
     * The callback runs once the store has answered, paid or not.
     */
    public void purchaseProduct(ShopProduct product, Runnable callback) {
        Store.getInstance().purchase(getProduct(product), transaction -> {
            // A null transaction means nothing was paid: nothing is given or tracked, but the
            // callback still runs.
            if (transaction != null) {
                apply(product);
                Events.purchase(transaction);
            }
            callback.run();
        });
    }

    /**
     * Credits are used up, so only the removal of ads comes back.
     */
    public void restoreTransactions(Runnable callback) {
        Store.getInstance().restoreTransactions(transactions -> {
            for (Transaction transaction : transactions) {
                // Other restored products are skipped.
                if (ShopProduct.NoAds.getProductId().equals(transaction.getProduct().getProductId())) {
                    apply(ShopProduct.NoAds);
                }
            }
            callback.run();
        });
    }

    private void apply(ShopProduct product) {
        if (product == ShopProduct.NoAds) {
            Settings.getInstance().setNoAds(true);
        } else {
            // Every product other than NoAds gives its credit count.
            Settings.getInstance().addCredits(product.getCredits());
        }
    }
}
