package com.jalbevio.commons.localization;

/**
 * The game's languages, named by their ISO 639-1 codes.
 */
public enum Language {
    /**
     * Localization matches these names against the device's language code in upper case, so each
     * must be that code exactly.
     */
    EN, CS, DA, HU, NL, PL, RO, SK, SV
}
