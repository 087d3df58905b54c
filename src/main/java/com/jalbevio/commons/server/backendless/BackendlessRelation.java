/*
 * Refers to a stored object by class and id; Gson writes the class name under the JSON key
 * ___class.
 */
package com.jalbevio.commons.server.backendless;

import com.google.gson.annotations.SerializedName;

public class BackendlessRelation {
    @SerializedName("___class") public final String className;
    public final String objectId;

    public BackendlessRelation(String className, String objectId) {
        this.className = className;
        this.objectId = objectId;
    }
}
