/*
 * Backs the offerwall on Android with Tapjoy placements. load creates and caches a placement the
 * first time a name is seen, then requests its content. The shared placementListener turns
 * Tapjoy's callbacks into load, show and hide events tagged with the placement name. show displays
 * cached content that is ready, and requestRewards reads the currency balance and spends all of it
 * before reporting it as a reward.
 */
package org.robovm.pods.ads;

import com.tapjoy.TJError;
import com.tapjoy.TJGetCurrencyBalanceListener;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.TJSpendCurrencyListener;
import com.tapjoy.Tapjoy;

import java.util.HashMap;
import java.util.Map;

import org.robovm.pods.Log;

/**
 * Tapjoy's offerwall, one placement per name, reporting to Offerwall's listener. Rewards are the
 * Tapjoy currency balance, spent as it is handed on.
 */
final class AndroidOfferwallTapjoy {
    /**
     * Keyed by placement name; setup empties it, so the next load for a name builds a new
     * placement.
     */
    private static final Map<String, TJPlacement> placements = new HashMap<String, TJPlacement>();

    private static AdListener listener() {
        return Offerwall.getListener();
    }

    private static final TJPlacementListener placementListener = new TJPlacementListener() {
        // Request success raises no event; onContentReady is what reports onLoad.
        @Override
        public void onRequestSuccess(TJPlacement placement) {
        }

        @Override
        public void onRequestFailure(TJPlacement placement, TJError error) {
            Log.err("Tapjoy placement " + placement.getName() + " failed to load: " + error.message);
            if (listener() != null) {
                listener().onLoadError(AdNetwork.Tapjoy, placement.getName());
            }
        }

        @Override
        public void onContentReady(TJPlacement placement) {
            if (listener() != null) {
                listener().onLoad(AdNetwork.Tapjoy, placement.getName());
            }
        }

        @Override
        public void onContentShow(TJPlacement placement) {
            if (listener() != null) {
                listener().onShow(AdNetwork.Tapjoy, placement.getName());
            }
        }

        @Override
        public void onContentDismiss(TJPlacement placement) {
            if (listener() != null) {
                listener().onHide(AdNetwork.Tapjoy, placement.getName());
            }
        }
    };

    public static boolean isReady(String placement) {
        // A name that was never loaded gives null here, so it counts as not ready.
        TJPlacement p = placements.get(placement);
        return p != null && p.isContentReady();
    }

    public static void load(String placement) {
        TJPlacement p = placements.get(placement);
        if (p == null) {
            p = Tapjoy.getPlacement(placement, placementListener);
            placements.put(placement, p);
        }
        // Content is requested on every load, for a cached placement as well.
        p.requestContent();
    }

    public static void requestRewards(String placement) {
        Tapjoy.getCurrencyBalance(new TJGetCurrencyBalanceListener() {
            @Override
            public void onGetCurrencyBalanceResponse(String currencyName, int balance) {
                // A zero or negative balance leaves nothing to hand out, so nothing is spent and
                // no event is sent.
                if (balance <= 0) return;
                // Spends the whole balance so a later call does not find the same currency again;
                // e.g. a balance of 40 is spent down to 0 and 40 is reported.
                Tapjoy.spendCurrency(balance, new TJSpendCurrencyListener() {
                    @Override
                    public void onSpendCurrencyResponse(String currencyName, int newBalance) {
                        if (listener() != null) {
                            // Reports the balance read before spending, not newBalance; the tag is
                            // the caller's placement name.
                            listener().onReward(AdNetwork.Tapjoy, placement, balance);
                        }
                    }

                    @Override
                    public void onSpendCurrencyResponseFailure(String error) {
                        // When the spend fails, no reward is reported.
                        Log.err("Tapjoy could not spend " + balance + " " + currencyName + ": " + error);
                    }
                });
            }

            @Override
            public void onGetCurrencyBalanceResponseFailure(String error) {
                Log.err("Tapjoy balance failed: " + error);
            }
        });
    }

    public static void setup() {
        // Only drops cached placements; the listener and Tapjoy itself are left as they are.
        placements.clear();
    }

    public static void show(String placement) {
        // Ready means cached and content ready, so an unknown name reports onShowError instead of
        // failing on null.
        if (isReady(placement)) {
            placements.get(placement).showContent();
        } else if (listener() != null) {
            listener().onShowError(AdNetwork.Tapjoy, placement);
        }
    }
}
