/*
 * Platform kinds, with fromString matching a platform name loosely.
 */
package org.robovm.pods;

import java.util.Locale;

public enum PlatformType {
    Android,
    iOS,
    Headless;

    /**
     * Returns the first constant whose lower-cased name appears anywhere in the input, so
     * "Android-Device" gives Android; null for null input or no match.
     */
    static PlatformType fromString(String name) {
        if (name == null) return null;
        name = name.toLowerCase(Locale.ENGLISH);
        for (PlatformType pt : values()) {
            if (name.contains(pt.name().toLowerCase(Locale.ENGLISH))) {
                return pt;
            }
        }
        return null;
    }
}
