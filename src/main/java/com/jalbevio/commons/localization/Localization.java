/*
 * Picks the game's language from the device's default locale, falling back to English.
 */
package com.jalbevio.commons.localization;

import java.util.Locale;

public final class Localization {
    private static final Localization instance = new Localization();

    public static Localization getInstance() {
        return instance;
    }

    /**
     * The device's language where the game has it, else English.
     */
    public Language getLanguage() {
        // Upper-cased under a fixed locale so the match against enum names cannot vary by device:
        // "cs" gives CS, while "de" matches none and gives EN.
        String code = Locale.getDefault().getLanguage().toUpperCase(Locale.ENGLISH);
        for (Language language : Language.values()) {
            if (language.name().equals(code)) {
                return language;
            }
        }
        return Language.EN;
    }
}
