/*
 * Reads and writes the player's saved state through one Preferences store. Each setter flushes at
 * once, so a change is written out before the setter returns, and each getter supplies a default
 * for a missing key.
 */
package com.jalbevio.wordsnack.status;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * The player's state, kept in Preferences.
 */
public final class Settings {
    private static final String PREFERENCES = "settings";
    private static final String SHOWED_AD_OPTIONS_DIALOG = "showedAdOptionsDialog";
    private static final String CREDITS = "credits";
    private static final String NO_ADS = "noAds";
    private static final String LEVEL = "level";
    private static final Settings instance = new Settings();

    public static Settings getInstance() {
        return instance;
    }

    private Preferences preferences() {
        // Looked up on every call instead of cached, so Gdx.app must exist before the first read
        // or write.
        return Gdx.app.getPreferences(PREFERENCES);
    }

    public boolean hasShowedAdOptionsDialog() {
        return preferences().getBoolean(SHOWED_AD_OPTIONS_DIALOG, false);
    }

    public void setShowedAdOptionsDialog() {
        preferences().putBoolean(SHOWED_AD_OPTIONS_DIALOG, true).flush();
    }

    public int getCredits() {
        return preferences().getInteger(CREDITS, 0);
    }

    public void addCredits(int credits) {
        // Reads the stored total and writes it back with the amount added, e.g. 250 stored plus a
        // 310 pack gives 560; a negative argument subtracts.
        preferences().putInteger(CREDITS, getCredits() + credits).flush();
    }

    public boolean isNoAds() {
        return preferences().getBoolean(NO_ADS, false);
    }

    public void setNoAds(boolean noAds) {
        preferences().putBoolean(NO_ADS, noAds).flush();
    }

    public int getLevel() {
        // A player with no stored level starts at level 1; nothing in this class ever stores a
        // level.
        return preferences().getInteger(LEVEL, 1);
    }
}
