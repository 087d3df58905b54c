/*
 * Holds the C2D_MESSAGE permission name as a compile-time string constant.
 */
package com.jalbevio.wordsnack;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.jalbevio.wordsnack.permission.C2D_MESSAGE";
    }
}
