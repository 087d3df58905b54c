/*
 * Holds the keys of the privacy bundle that PrivacyManager reads; the policy link's key is
 * package-private, so outside code reaches that link only through showPrivacyPolicy.
 */
package com.jalbevio.commons.privacy;

/**
 * Keys of the privacy texts in privacy/privacy.properties.
 */
public final class PrivacyProperty {
    public static final String ADS_MESSAGE = "ads.message";
    public static final String ADS_PURCHASE = "ads.purchase";
    public static final String ADS_NON_PERSONALIZED_ADS = "ads.non_personalized_ads";
    public static final String ADS_PERSONALIZED_ADS = "ads.personalized_ads";
    static final String PRIVACY_POLICY_URL = "privacy_policy.url";
}
