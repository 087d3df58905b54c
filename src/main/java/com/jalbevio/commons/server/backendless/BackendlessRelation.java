package com.jalbevio.commons.server.backendless;

import b.c.e.x.c_2;

public class BackendlessRelation {
    /**
     * Serialized as ___class, the key the backend uses to name the related table.
     */
    @c_2("___class") public final String className;
    public final String objectId;

    public BackendlessRelation(String className, String objectId) {
        this.className = className;
        this.objectId = objectId;
    }
}
