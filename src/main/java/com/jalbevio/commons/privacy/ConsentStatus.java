package com.jalbevio.commons.privacy;

/**
 * PrivacyManager stores these by name: renaming a constant makes valueOf throw on a choice already
 * saved.
 */
public enum ConsentStatus {
    /** Nothing chosen yet. */
    UNKNOWN,
    PERSONALIZED_ADS,
    NON_PERSONALIZED_ADS,
    /** No ads at all: they were bought away. */
    NONE
}
