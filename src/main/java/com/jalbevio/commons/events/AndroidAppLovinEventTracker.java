/*
 * Forwards the app's analytics events to the AppLovin event service through reflection, and only
 * while PrivacyManager reports consent. The first consented call looks up the SDK instance, its
 * event service and the two tracking methods, and caches them in fields for later calls. Each
 * event name is mapped to an AppLovin name, a few known parameter keys are renamed, and every
 * other parameter is passed on as a string. Purchases need an Intent, which comes either from an
 * activity result with request code 998 or from the transaction in the extras. If the SDK classes
 * are absent, tracking does nothing.
 */
package com.jalbevio.commons.events;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.jalbevio.commons.privacy.PrivacyManager;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.robovm.pods.Log;
import org.robovm.pods.analytics.EventTracking;
import org.robovm.pods.android.ActivityConfigurable;
import org.robovm.pods.android.ActivityLifecycleListenerAdapter;
import org.robovm.pods.android.AndroidConfig;
import org.robovm.pods.billing.Product;
import org.robovm.pods.billing.Transaction;

public final class AndroidAppLovinEventTracker implements EventTracking, ActivityConfigurable {

    /**
     * Passed as the Context to AppLovinSdk.getInstance, so it must be set before the first
     * consented trackEvent call.
     */
    private Activity activity;
    /**
     * Holds one pending purchase intent; the Purchase case clears it after tracking, so each
     * intent is reported only once.
     */
    private Intent lastPurchaseIntent;
    /**
     * The service instance and the two methods below are filled together on the first consented
     * call and stay null until then.
     */
    private Object eventService;
    private Method trackEvent;
    private Method trackInAppPurchase;

    public AndroidAppLovinEventTracker() {
        setActivity(AndroidConfig.getActivity(this));
        AndroidConfig.registerActivityLifecycleListener(new ActivityLifecycleListenerAdapter() {
            @Override
            public void onActivityResult (int requestCode, int resultCode, Intent data) {
                // 998 is the request code of the purchase flow
                if (requestCode == 998 && data != null) {
                    // Only the latest purchase result is kept; a second result before a Purchase
                    // event replaces the first.
                    lastPurchaseIntent = data;
                }
            }
        });
    }

    /**
     * Copies each entry with String.valueOf, so a null value becomes "null". A key already in
     * params is overwritten: remaining {"sku": 7} after sku "42" was set yields "7".
     */
    private void addRemainingParams(Map<String, String> params, Map<String, ?> remainingParams) {
        for (Map.Entry<String, ?> entry : remainingParams.entrySet()) {
            params.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
    }

    private String fixEventName(String event) {
        // Each single space becomes an underscore, so "Level Up" is sent as "Level_Up".
        return event != null ? event.replaceAll(" ", "_") : null;
    }

    private void trackInAppPurchase(Intent data, Map<String, String> params) throws Exception {
        trackInAppPurchase.invoke(eventService, data, params);
    }

    @Override
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void trackEvent(String event, Map<String, ?> params, Map<String, ?> extras) {
        try {
            if (PrivacyManager.getInstance().hasConsent()) {

                // The null check on eventService drives the lazy, cached setup;
                // ClassNotFoundException here means the SDK is not on the classpath.
                if (eventService == null) {
                    Class<?> appLovinSdkClass =  Class.forName("com.applovin.sdk.AppLovinSdk");
                    Class<?> appLovinEventServiceClass =  Class.forName("com.applovin.sdk.AppLovinEventService");

                    Method appLovinSdkGetInstance = appLovinSdkClass.getDeclaredMethod("getInstance", new Class[] {Context.class});
                    // getInstance is static, so it is invoked with a null receiver.
                    Object appLovinSdk = appLovinSdkGetInstance.invoke(null, activity);
                    Method appLovinEventServiceGetter = appLovinSdkClass.getDeclaredMethod("getEventService");
                    eventService = appLovinEventServiceGetter.invoke(appLovinSdk);

                    trackEvent = appLovinEventServiceClass.getDeclaredMethod("trackEvent", new Class[]{String.class, Map.class});
                    trackInAppPurchase = appLovinEventServiceClass.getDeclaredMethod("trackInAppPurchase", new Class[]{Intent.class, Map.class});
                }

                Map<String, String> appLovinParams = new HashMap<String, String>();
                // Works on a copy, so removing the renamed keys never changes the caller's map; a
                // null params map throws here and is caught below.
                Map<String, ?> remainingParams = new HashMap<String, Object>(params);
                // Map event name
                switch (event) {
                    case "Add To Cart":
                        // sku
                        if (remainingParams.containsKey("itemId")) {
                            // Example: {"itemId": 42, "qty": 1} is sent as "cart" with {"sku":
                            // "42", "qty": "1"}.
                            appLovinParams.put("sku", String.valueOf(remainingParams.remove("itemId")));
                        }
                        addRemainingParams(appLovinParams, remainingParams);
                        trackEvent("cart", appLovinParams);
                        break;
                    case "Content View":
                        // content_id
                        if (remainingParams.containsKey("contentId")) {
                            appLovinParams.put("content_id", String.valueOf(remainingParams.remove("contentId")));
                        }
                        addRemainingParams(appLovinParams, remainingParams);
                        trackEvent("content", appLovinParams);
                        break;
                    case "Invite":
                        addRemainingParams(appLovinParams, remainingParams);
                        trackEvent("invite", appLovinParams);
                        break;
                    case "Level End":
                        // level_id
                        if (remainingParams.containsKey("levelName")) {
                            appLovinParams.put("level_id", String.valueOf(remainingParams.remove("levelName")));
                        }
                        addRemainingParams(appLovinParams, remainingParams);
                        trackEvent("level", appLovinParams);
                        break;
                    case "Login":
                        addRemainingParams(appLovinParams, remainingParams);
                        trackEvent("login", appLovinParams);
                        break;
                    case "Purchase":
                        // amount, currency
                        if (lastPurchaseIntent == null) {
                            if (extras != null && extras.containsKey("transaction")) {
                                Transaction lastTransaction = (Transaction) extras.get("transaction");
                                lastPurchaseIntent = new Intent();
                                lastPurchaseIntent.putExtra("INAPP_PURCHASE_DATA", lastTransaction.getReceipt());
                                lastPurchaseIntent.putExtra("INAPP_DATA_SIGNATURE", lastTransaction.getSignature());
                            }
                        }
                        // Amount and currency are added only when the extras hold a transaction; a
                        // captured intent alone still gets tracked without them.
                        if (lastPurchaseIntent != null) {
                            if (extras != null && extras.containsKey("transaction")) {
                                Transaction transaction = (Transaction) extras.get("transaction");
                                Product product = transaction.getProduct();
                                appLovinParams.put("amount", String.valueOf(product.getPrice()));
                                appLovinParams.put("currency", product.getCurrencyCode());
                            }
                            addRemainingParams(appLovinParams, remainingParams);
                            trackInAppPurchase(lastPurchaseIntent, appLovinParams);
                            // Clears the intent so the next Purchase needs a new result or
                            // transaction.
                            lastPurchaseIntent = null;
                        } else {
                            Log.err("Cannot track AppLovin purchase event without purchase intent!");
                        }
                        break;
                    case "Sign Up":
                        addRemainingParams(appLovinParams, remainingParams);
                        trackEvent("registration", appLovinParams);
                        break;
                    case "Search":
                        // search
                        if (remainingParams.containsKey("query")) {
                            appLovinParams.put("search", String.valueOf(remainingParams.remove("query")));
                        }
                        addRemainingParams(appLovinParams, remainingParams);
                        trackEvent("search", appLovinParams);
                        break;
                    case "Share":
                        addRemainingParams(appLovinParams, remainingParams);
                        trackEvent("share", appLovinParams);
                        break;
                    // Unmapped events keep their own name with spaces replaced, and all parameters
                    // pass through unchanged apart from stringification.
                    default:
                        addRemainingParams(appLovinParams, remainingParams);
                        trackEvent(fixEventName(event), appLovinParams);
                        break;
                }
            }
        } catch (ClassNotFoundException e) {
            // Just do nothing
        } catch (Throwable t) {
            // Any other failure, including reflection errors or a null event name in the switch,
            // is printed and not rethrown, so tracking never breaks the caller.
            t.printStackTrace();
        }
    }

    private void trackEvent(String eventName, Map<String, String> params) throws Exception {
        trackEvent.invoke(eventService, eventName, params);
    }
}
