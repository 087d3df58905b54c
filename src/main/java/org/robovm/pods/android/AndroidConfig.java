package org.robovm.pods.android;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the app's Activity, handed in by the launcher, for the pods that need one.
 */
public final class AndroidConfig {
    private static Activity activity;
    /**
     * Requesters stay registered for the life of the process, because nothing here removes them.
     */
    private static final List<ActivityConfigurable> configurables = new ArrayList<ActivityConfigurable>();
    private static final List<ActivityLifecycleListener> listeners = new ArrayList<ActivityLifecycleListener>();

    public static void setActivity(Activity activity) {
        AndroidConfig.activity = activity;
        // Requesters are told in the order they first asked.
        for (ActivityConfigurable configurable : configurables) {
            configurable.setActivity(activity);
        }
    }

    /**
     * A requester that is ActivityConfigurable is also told of each later Activity.
     */
    public static Activity getActivity(Object requester) {
        // The contains check keeps a requester that asks twice from being told twice of each
        // Activity.
        if (requester instanceof ActivityConfigurable && !configurables.contains(requester)) {
            configurables.add((ActivityConfigurable) requester);
        }
        return activity;
    }

    public static Application getApplication() {
        // Null until the launcher hands in an Activity.
        return activity != null ? activity.getApplication() : null;
    }

    public static void registerActivityLifecycleListener(ActivityLifecycleListener listener) {
        // There is no duplicate check, unlike getActivity, so registering twice delivers each
        // result twice.
        listeners.add(listener);
    }

    /**
     * Called by the launcher's Activity with each result it gets.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (ActivityLifecycleListener listener : listeners) {
            listener.onActivityResult(requestCode, resultCode, data);
        }
    }
}
