/*
 * Base for Backendless API clients. The constructor sets the base URL, Gson conversion and the
 * application id, secret key and REST type headers, then builds the given interface.
 */
package com.jalbevio.commons.server.backendless;

import com.jalbevio.commons.AppConfig;
import com.jalbevio.commons.server.Service;

/**
 * Superclass to ask Backendless API's, takes care of basic stuff like the authorization headers
 *
 * @param <T> The API's interface
 */
public abstract class BackendlessService<T> extends Service<T> {
    public static final String APP_ID_HEADER = "application-id";
    public static final String SECRET_KEY_HEADER = "secret-key";
    public static final String APP_TYPE_HEADER = "application-type";
    public static final String USER_TOKEN_HEADER = "user-token";
    public static final String REST_TYPE = "REST";
    public static final String BASE_URL = "https://api.backendless.com/v1/";

    /**
     * getApplicationId and getSecretKey are called during this constructor, so a subclass override
     * runs before that subclass's own fields are assigned.
     */
    public BackendlessService(Class<T> apiClass) {
        getServiceBuilder().baseUrl(BASE_URL)
                           .addHeader(APP_ID_HEADER, getApplicationId())
                           .addHeader(SECRET_KEY_HEADER, getSecretKey())
                           .addHeader(APP_TYPE_HEADER, REST_TYPE)
                           .useGsonConverter()
                           .build(apiClass);
    }

    /**
     * Both values are read from AppConfig once, at construction, not on each request.
     */
    protected String getApplicationId() {
        return AppConfig.getInstance().getBackendlessConfig().applicationId;
    }

    protected String getSecretKey() {
        return AppConfig.getInstance().getBackendlessConfig().secretKey;
    }
}
