/*
 * Client for named counters kept on the Backendless server, reached through one shared, lazily
 * created instance. Reading a value blocks the caller. Increment, reset and compare-and-set
 * updates are queued asynchronously and only log or print their outcome, so callers get no result
 * from them. All requests go through the inherited api built from CounterAPI, carrying the headers
 * set by BackendlessService.
 */
package com.jalbevio.commons.server.backendless;

import com.jalbevio.commons.util.Debug;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Class that handles backendless counters
 */
public class BackendlessCounters extends BackendlessService<BackendlessCounters.CounterAPI> {
    private static final String TAG = BackendlessCounters.class.getSimpleName();

    private static BackendlessCounters instance;

    private BackendlessCounters() {
        super(CounterAPI.class);
    }

    public static BackendlessCounters getInstance() {
        if(instance == null) {
            instance = new BackendlessCounters();
        }
        return instance;
    }

    /**
     * Runs synchronously on the calling thread through execute(). A non-2xx status or an
     * IOException yields 0, which callers can't tell apart from a counter that really holds 0.
     */
    public long getCounterValue(String counterName) {
        try {
            Response<Long> response = api.getCounterValue(counterName).execute();
            if(response.isSuccessful()) {
                return response.body();
            }
        } catch(IOException e) {
            e.printStackTrace();
        }

        return 0;
    }

    public void incrementCounter(final String counterName, long incrementBy) {
        // Retrofit calls onResponse for every HTTP reply, error statuses included, and calls
        // onFailure only for network or conversion errors.
        api.incrementCounterBy(counterName, incrementBy).enqueue(new Callback<Void>() {
            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                t.printStackTrace();
            }

            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                Debug.log(TAG, "Counter \"%s\" incremented!", counterName);
            }
        });
    }

    public void resetCounter(final String counterName) {
        api.resetCounter(counterName).enqueue(new Callback<Void>() {
            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                t.printStackTrace();
            }

            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                Debug.log(TAG, "Counter \"%s\" resetted!", counterName);
            }
        });
    }

    /**
     * Sends expectedValue and updatedvalue as the expected and updatedvalue query parameters of
     * the compareandset endpoint.
     */
    public void updateCounter(final String counterName, long expectedValue, long updatedvalue) {
        api.updateCounter(counterName, expectedValue, updatedvalue).enqueue(new Callback<Boolean>() {
            @Override
            public void onFailure(Call<Boolean> call, Throwable t) {
                t.printStackTrace();
            }

            @Override
            public void onResponse(Call<Boolean> call, Response<Boolean> response) {
                Debug.log(TAG, "Counter \"%s\" updated!", counterName);
            }
        });
    }

    interface CounterAPI {
        @GET("counters/{name}")
        Call<Long> getCounterValue(@Path("name") String name);

        /**
         * The counter name fills the path segment and the step size goes in the value query
         * parameter; the reply body is discarded as Void.
         */
        @PUT("counters/{name}/incrementby/get")
        Call<Void> incrementCounterBy(@Path("name") String name, @Query("value") long value);

        @PUT("counters/{name}/reset")
        Call<Void> resetCounter(@Path("name") String name);

        @PUT("counters/{name}/get/compareandset")
        Call<Boolean> updateCounter(@Path("name") String name, @Query("expected") long expected, @Query("updatedvalue") long updatedValue);
    }
}
