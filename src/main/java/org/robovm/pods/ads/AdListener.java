package org.robovm.pods.ads;

/**
 * Events of one ad type; tag is the ad unit id or placement the event is about. A listener takes
 * the events it needs.
 */
public interface AdListener {
    default void onLoad(AdNetwork network, String tag) {
    }

    default void onLoadError(AdNetwork network, String tag) {
    }

    default void onShow(AdNetwork network, String tag) {
    }

    /**
     * tag can be null here, as AdCalls passes the caller's id as given.
     */
    default void onShowError(AdNetwork network, String tag) {
    }

    default void onClick(AdNetwork network, String tag) {
    }

    default void onHide(AdNetwork network, String tag) {
    }

    /**
     * A rewarded ad or the offerwall paid out amount; other ad types never call it.
     */
    default void onReward(AdNetwork network, String tag, int amount) {
    }
}
