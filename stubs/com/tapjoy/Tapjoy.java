/*
 * Stand-in for the Tapjoy SDK (not on Maven Central): connecting, placements and the virtual
 * currency, kept in process and answered through the main looper. The balance only grows through
 * awardCurrency, which the game never calls (the offers themselves live on Tapjoy's servers).
 * See README, "Stand-ins".
 */
package com.tapjoy;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Hashtable;

public final class Tapjoy {
    static final String CURRENCY_NAME = "Coins";

    private static boolean connected;
    private static int balance;

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static boolean connect(Context context, String sdkKey, Hashtable<String, ?> flags, TJConnectListener listener) {
        boolean ok = context != null && sdkKey != null && !sdkKey.isEmpty();
        // Connection state is set at once, before the listener runs. The real SDK connects over
        // the network and reports connected only after that succeeds.
        connected = ok;
        post(() -> {
            if (listener == null) return;
            if (ok) {
                listener.onConnectSuccess();
            } else {
                listener.onConnectFailure();
            }
        });
        return ok;
    }

    public static boolean isConnected() {
        return connected;
    }

    public static TJPlacement getPlacement(String placementName, TJPlacementListener listener) {
        return new TJPlacement(placementName, listener);
    }

    public static void getCurrencyBalance(TJGetCurrencyBalanceListener listener) {
        post(() -> {
            if (connected) {
                listener.onGetCurrencyBalanceResponse(CURRENCY_NAME, balance);
            } else {
                listener.onGetCurrencyBalanceResponseFailure("Tapjoy is not connected");
            }
        });
    }

    public static void spendCurrency(int amount, TJSpendCurrencyListener listener) {
        post(() -> {
            if (!connected) {
                listener.onSpendCurrencyResponseFailure("Tapjoy is not connected");
            } else if (amount <= 0 || amount > balance) {
                listener.onSpendCurrencyResponseFailure("Balance too low to spend " + amount);
            } else {
                balance -= amount;
                listener.onSpendCurrencyResponse(CURRENCY_NAME, balance);
            }
        });
    }

    public static void awardCurrency(int amount, TJAwardCurrencyListener listener) {
        post(() -> {
            if (!connected || amount <= 0) {
                listener.onAwardCurrencyResponseFailure("Cannot award " + amount);
            } else {
                balance += amount;
                listener.onAwardCurrencyResponse(CURRENCY_NAME, balance);
            }
        });
    }
}
