/*
 * Stand-in for the AppLovin SDK (an AAR the tracker reaches by reflection): one SDK per app,
 * with its event service. See README, "Stand-ins".
 */
package com.applovin.sdk;

import android.content.Context;

public final class AppLovinSdk {
    private static AppLovinSdk instance;

    private final AppLovinEventService eventService = new AppLovinEventService();

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinSdk();
        }
        return instance;
    }

    public AppLovinEventService getEventService() {
        return eventService;
    }
}
