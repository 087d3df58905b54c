/*
 * Turns game happenings into named analytics events and hands each one to every tracker registered
 * through register. Simple events are plain objects: send uses reflection to turn an event's class
 * name into the event name and its public fields into params. purchase builds its params by hand
 * and passes the transaction itself as an extra. Both paths end in track, which calls the trackers
 * in registration order.
 */
package com.jalbevio.wordsnack.events;

import com.jalbevio.commons.localization.Language;
import com.jalbevio.commons.localization.Localization;
import com.jalbevio.commons.privacy.ConsentStatus;
import com.jalbevio.wordsnack.status.Settings;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robovm.pods.analytics.EventTracking;
import org.robovm.pods.billing.Transaction;

/**
 * The game's analytics events, sent to every registered EventTracking.
 */
public final class Events {
    /**
     * Shared by all callers; an event sent before any register call reaches no tracker.
     */
    private static final List<EventTracking> trackings = new ArrayList<EventTracking>();

    public static void register(EventTracking tracking) {
        trackings.add(tracking);
    }

    /**
     * The level as text, e.g. level 7 gives "7"; Settings gives 1 when no level is stored.
     */
    public static String getLevelNameForEvents() {
        return String.valueOf(Settings.getInstance().getLevel());
    }

    public static Language getLanguageForEvents() {
        return Localization.getInstance().getLanguage();
    }

    public static void adOptionShown() {
        send(new AdOptionShownEvent());
    }

    public static void adOptionSelected(ConsentStatus status) {
        send(new AdOptionSelectedEvent(status));
    }

    public static void purchase(Transaction transaction) {
        Map<String, Object> params = new HashMap<String, Object>();
        // The params carry only the product id; the whole Transaction goes in the extras, so a
        // tracker that needs more reads it from there.
        params.put("itemId", transaction.getProduct().getProductId());
        track("Purchase", params, Collections.singletonMap("transaction", transaction));
    }

    /**
     * An event object is sent under its class name less "Event", in words ("AdOptionShownEvent"
     * as "Ad Option Shown"), with its public fields as params.
     */
    private static void send(Object event) {
        Map<String, Object> params = new HashMap<String, Object>();
        try {
            // getFields lists public fields only, inherited ones included, so non-public state of
            // an event never becomes a param.
            for (Field field : event.getClass().getFields()) {
                params.put(field.getName(), field.get(event));
            }
        } catch (IllegalAccessException e) {
            // Wrapped as unchecked so callers of send need not handle it.
            throw new IllegalStateException(e);
        }
        // AdOptionSelectedEvent loses its trailing "Event" to give AdOptionSelected, then a space
        // goes between each lowercase-uppercase pair, giving "Ad Option Selected".
        String name = event.getClass().getSimpleName().replaceAll("Event$", "").replaceAll("(?<=[a-z])(?=[A-Z])", " ");
        track(name, params, null);
    }

    private static void track(String event, Map<String, ?> params, Map<String, ?> extras) {
        for (EventTracking tracking : trackings) {
            // A tracker that throws ends the loop, so the trackers after it never see that event.
            tracking.trackEvent(event, params, extras);
        }
    }
}
