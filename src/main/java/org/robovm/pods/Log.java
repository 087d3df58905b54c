/*
 * Writes each error message to standard error on its own line.
 */
package org.robovm.pods;

public final class Log {
    public static void err(String message) {
        System.err.println(message);
    }
}
