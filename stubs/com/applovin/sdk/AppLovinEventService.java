/*
 * Stand-in for the AppLovin SDK's event service (see AppLovinSdk): it keeps what it was sent, in
 * order, where the SDK would send it on to AppLovin's servers.
 */
package com.applovin.sdk;

import android.content.Intent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AppLovinEventService {
    /**
     * One event as sent: its name ("purchase" for in-app purchases), params, and the purchase
     * intent where there is one.
     */
    public static final class Event {
        public final String name;
        public final Map<String, String> params;
        public final Intent purchaseIntent;

        Event(String name, Map<String, String> params, Intent purchaseIntent) {
            this.name = name;
            this.params = Collections.unmodifiableMap(new HashMap<String, String>(params));
            this.purchaseIntent = purchaseIntent;
        }
    }

    private final List<Event> events = new ArrayList<Event>();

    public void trackEvent(String name, Map<String, String> params) {
        events.add(new Event(name, params, null));
    }

    public void trackInAppPurchase(Intent purchaseIntent, Map<String, String> params) {
        events.add(new Event("purchase", params, purchaseIntent));
    }

    public List<Event> getEvents() {
        return events;
    }
}
