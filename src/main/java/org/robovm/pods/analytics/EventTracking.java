/*
 * A sink for a named analytics event with its parameters and a separate map of extras.
 */
package org.robovm.pods.analytics;

import java.util.Map;

public interface EventTracking {
    void trackEvent(String event, Map<String, ?> params, Map<String, ?> extras);
}
