/*
 * Checks that a consent choice survives into a new PrivacyManager and decides whether
 * AdNetworkSetup asks for personalized ads.
 */
package com.jalbevio.commons.privacy;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalbevio.wordsnack.TestSupport;

import java.lang.reflect.Method;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robovm.pods.ads.AdNetworkSetup;

@RunWith(RobolectricTestRunner.class)
public class PrivacyManagerTest {
    @Before
    public void setUp() {
        TestSupport.reset();
    }

    /**
     * usePersonalizedAds is private and static on AdNetworkSetup, so it is called by reflection
     * with a null target.
     */
    private static boolean personalizedAds() throws Exception {
        Method method = AdNetworkSetup.class.getDeclaredMethod("usePersonalizedAds");
        method.setAccessible(true);
        return (Boolean) method.invoke(null);
    }

    @Test
    public void consentIsKeptAndHandedToTheAdNetworks() throws Exception {
        PrivacyManager.getInstance().setConsentStatus(ConsentStatus.PERSONALIZED_ADS);
        // A new PrivacyManager, not the shared instance, shows the status was stored rather than
        // only held in memory.
        assertTrue(new PrivacyManager().hasConsent());
        assertTrue(personalizedAds());

        PrivacyManager.getInstance().setConsentStatus(ConsentStatus.NON_PERSONALIZED_ADS);
        assertFalse(new PrivacyManager().hasConsent());
        assertFalse(personalizedAds());
    }
}
