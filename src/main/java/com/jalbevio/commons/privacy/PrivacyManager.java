/*
 * Stores the player's ad consent under one key of the "privacy" Preferences. Whether that consent
 * allows personalized ads is pushed to AdNetworkSetup when the instance is first made and after
 * each change. The privacy texts come from one English bundle loaded on first use, which also
 * supplies the policy link that showPrivacyPolicy opens.
 */
package com.jalbevio.commons.privacy;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.I18NBundle;

import java.util.Locale;

import org.robovm.pods.ads.AdNetworkSetup;

/**
 * The player's ad consent, kept in Preferences and handed to the ad networks, and the privacy
 * texts and policy.
 */
public final class PrivacyManager {
    private static final String PREFERENCES = "privacy";
    private static final String CONSENT_STATUS = "consentStatus";
    private static PrivacyManager instance;

    private I18NBundle properties;

    PrivacyManager() {
        AdNetworkSetup.setPersonalizedAds(hasConsent());
    }

    public static PrivacyManager getInstance() {
        if (instance == null) {
            instance = new PrivacyManager();
        }
        return instance;
    }

    private Preferences preferences() {
        return Gdx.app.getPreferences(PREFERENCES);
    }

    private ConsentStatus getConsentStatus() {
        // A missing value reads as UNKNOWN; a stored name that matches no constant makes valueOf
        // throw.
        return ConsentStatus.valueOf(preferences().getString(CONSENT_STATUS, ConsentStatus.UNKNOWN.name()));
    }

    /**
     * Consent to personalized ads.
     */
    public boolean hasConsent() {
        // Only PERSONALIZED_ADS counts: UNKNOWN, NON_PERSONALIZED_ADS and NONE all give false.
        return getConsentStatus() == ConsentStatus.PERSONALIZED_ADS;
    }

    public void setConsentStatus(ConsentStatus status) {
        preferences().putString(CONSENT_STATUS, status.name()).flush();
        AdNetworkSetup.setPersonalizedAds(hasConsent());
    }

    public String getPrivacyProperty(String key) {
        if (properties == null) {
            properties = I18NBundle.createBundle(Gdx.files.internal("privacy/privacy"), Locale.ENGLISH);
        }
        return properties.get(key);
    }

    public void showPrivacyPolicy() {
        Gdx.net.openURI(getPrivacyProperty(PrivacyProperty.PRIVACY_POLICY_URL));
    }
}
