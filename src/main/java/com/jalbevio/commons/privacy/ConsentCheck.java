/*
 * Works out whether the current user needs to be asked for ad consent. checkConsentRequirement
 * sends one asynchronous GET to the remote config endpoint and passes the flag from the reply to
 * the caller's callback. If the request fails, returns a non-2xx status or has no body, the answer
 * comes instead from matching the default locale's country against a fixed list. The callback is
 * invoked once per call, from whichever Retrofit callback fires.
 */
package com.jalbevio.commons.privacy;

import com.google.gson.annotations.SerializedName;

import com.jalbevio.commons.server.Service;

import org.apache.commons.lang3.ArrayUtils;

import java.util.Locale;

import org.robovm.pods.Callback1;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;

/**
 * Simple class to check GDPR consent requirement for the current user via the adservice API.
 */
class ConsentCheck extends Service<ConsentCheck.GDPRAPI> {

    /**
     * Retrofit resolves the relative path pubvendors against this base, and that needs the
     * trailing slash.
     */
    private static final String GOOGLE_GDPR_CHECK_SERVICE = "http://adservice.google.com/getconfig/";
    /**
     * Uppercase two-letter codes, the form Locale.getCountry returns; the contains check is
     * case-sensitive.
     */
    private static final String[] GDPR_COUNTRIES = {"AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE",
                                                    "GR", "HU", "IE", "IT", "LV", "LT", "LU", "MT", "NL", "PL",
                                                    "PT", "RO", "SK", "SI", "ES", "SE", "GB", "CH", "IS", "LI", "NO"};

    protected ConsentCheck() {
        getServiceBuilder().baseUrl(GOOGLE_GDPR_CHECK_SERVICE).useGsonConverter().disableLogging().build(GDPRAPI.class);
    }
    
    private boolean isGDPRCountry() {
        String country = Locale.getDefault().getCountry();
        // A missing or empty country counts as a GDPR country, so an unknown locale errs toward
        // asking for consent.
        return country == null || country.isEmpty() || ArrayUtils.contains(GDPR_COUNTRIES, country);
    }

    public void checkConsentRequirement(Callback1<Boolean> callback) {
        api.isConsentRequired().enqueue(new Callback<GDPRResponse>() {
            @Override
            public void onFailure(Call<GDPRResponse> call, Throwable t) {
                callback.invoke(isGDPRCountry());
            }

            @Override
            public void onResponse(Call<GDPRResponse> call, Response<GDPRResponse> response) {
                if(response.isSuccessful() && response.body() != null) {
                    callback.invoke(response.body().isConsentRequired);
                } else {
                    callback.invoke(isGDPRCountry());
                }
            }
        });
    }
    
    protected interface GDPRAPI {
        @GET("pubvendors")
        Call<GDPRResponse> isConsentRequired();
    }
    
    protected class GDPRResponse {
        /**
         * A reply that lacks this JSON field leaves the flag false.
         */
        @SerializedName("is_request_in_eea_or_unknown") boolean isConsentRequired;
    }
}
