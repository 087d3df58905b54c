/*
 * Checks AndroidAppLovinEventTracker through the events that the AppLovin SDK's event service
 * records. Nothing is sent without personalized-ads consent, mapped events take AppLovin's names
 * and keys, and a purchase goes out only with a transaction or a delivered Activity result.
 */
package com.jalbevio.commons.events;

import static com.jalbevio.wordsnack.TestSupport.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.applovin.sdk.AppLovinEventService;
import com.applovin.sdk.AppLovinSdk;
import com.jalbevio.commons.privacy.ConsentStatus;
import com.jalbevio.commons.privacy.PrivacyManager;
import com.jalbevio.wordsnack.TestSupport;
import com.jalbevio.wordsnack.billing.ShopManager;
import com.jalbevio.wordsnack.billing.ShopProduct;
import com.jalbevio.wordsnack.events.Events;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robovm.pods.android.AndroidConfig;
import org.robovm.pods.billing.Store;
import org.robovm.pods.billing.Transaction;

@RunWith(RobolectricTestRunner.class)
public class AndroidAppLovinEventTrackerTest {
    private List<AppLovinEventService.Event> sent;

    @Before
    public void setUp() {
        TestSupport.reset();
        // Fetched after reset has emptied it; the assertions read the sends from this list by
        // index.
        sent = AppLovinSdk.getInstance(null).getEventService().getEvents();
    }

    @Test
    public void adOptionEventsReachAppLovinOnlyWithConsent() {
        // Reset cleared the privacy preferences, so there is no consent yet and the shown event
        // must not reach AppLovin.
        Events.adOptionShown();
        assertTrue(sent.isEmpty());

        PrivacyManager.getInstance().setConsentStatus(ConsentStatus.PERSONALIZED_ADS);
        Events.adOptionShown();
        Events.adOptionSelected(ConsentStatus.NON_PERSONALIZED_ADS);
        assertEquals("Ad_Option_Shown", sent.get(0).name);
        // The level of 1 and the language EN come from the fresh settings and the English default
        // locale that reset sets.
        assertEquals(map("level", "1", "language", "EN"), sent.get(0).params);
        assertEquals("Ad_Option_Selected", sent.get(1).name);
        assertEquals(map("level", "1", "language", "EN", "selectedOption", "non_personalized"), sent.get(1).params);
    }

    @Test
    public void mappedEventsTakeAppLovinsKeys() {
        PrivacyManager.getInstance().setConsentStatus(ConsentStatus.PERSONALIZED_ADS);
        AndroidAppLovinEventTracker tracker = new AndroidAppLovinEventTracker();
        // This map is checked again afterwards: the tracker must rename keys in a copy, leaving
        // the caller's itemId key in place.
        Map<String, String> params = map("itemId", "hint", "count", "2");
        tracker.trackEvent("Add To Cart", params, null);
        tracker.trackEvent("Level End", map("levelName", "7"), null);
        tracker.trackEvent("Search", map("query", "snake"), null);
        tracker.trackEvent("Content View", map("contentId", "shop"), null);
        assertEquals(map("itemId", "hint", "count", "2"), params);
        // Add To Cart becomes cart with itemId renamed to sku; the other three swap levelName,
        // query and contentId for level_id, search and content_id.
        assertEquals("cart", sent.get(0).name);
        assertEquals(map("sku", "hint", "count", "2"), sent.get(0).params);
        assertEquals(map("level_id", "7"), sent.get(1).params);
        assertEquals(map("search", "snake"), sent.get(2).params);
        assertEquals(map("content_id", "shop"), sent.get(3).params);
    }

    @Test
    public void purchaseNeedsATransactionOrThePurchaseResult() {
        PrivacyManager.getInstance().setConsentStatus(ConsentStatus.PERSONALIZED_ADS);
        AndroidAppLovinEventTracker tracker = new AndroidAppLovinEventTracker();
        tracker.trackEvent("Purchase", map(), null);
        // With no transaction in the extras nothing is sent.
        assertTrue("without an intent it only logs", sent.isEmpty());

        // Marking the product paid lets the store's purchase succeed; the one-slot array carries
        // the transaction out of the callback.
        Store.getInstance().setPaid(ShopProduct.NoAds.getProductId(), true);
        Transaction[] bought = new Transaction[1];
        Store.getInstance().purchase(ShopManager.getInstance().getProduct(ShopProduct.NoAds), t -> bought[0] = t);
        tracker.trackEvent("Purchase", map(), Collections.singletonMap("transaction", bought[0]));
        assertEquals("purchase", sent.get(0).name);
        assertEquals(map("amount", "2.99", "currency", "USD"), sent.get(0).params);
        // With no Activity result stored, the sent Intent is built around the transaction's
        // receipt as its INAPP_PURCHASE_DATA extra.
        assertEquals(bought[0].getReceipt(), sent.get(0).purchaseIntent.getStringExtra("INAPP_PURCHASE_DATA"));

        Intent result = new Intent();
        // An OK result handed to AndroidConfig reaches the tracker as an Activity-result listener;
        // the next purchase must send that very Intent rather than a built one.
        AndroidConfig.onActivityResult(998, Activity.RESULT_OK, result);
        tracker.trackEvent("Purchase", map(), Collections.singletonMap("transaction", bought[0]));
        assertSame(result, sent.get(1).purchaseIntent);
    }
}
