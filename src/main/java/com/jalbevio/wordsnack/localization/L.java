package com.jalbevio.wordsnack.localization;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.I18NBundle;

import java.util.Locale;

/**
 * The game's texts, from i18n/strings.properties (English only).
 */
public final class L {
    private static I18NBundle bundle;

    /**
     * The text of key with args put in its {0}, {1}... places.
     */
    public static String loc(String key, Object... args) {
        // Built on first use, so Gdx.files must be ready by the first call; the locale is always
        // English, whatever the game's language.
        if (bundle == null) {
            bundle = I18NBundle.createBundle(Gdx.files.internal("i18n/strings"), Locale.ENGLISH);
        }
        return bundle.format(key, args);
    }
}
