package org.robovm.pods.ads;

import static com.jalbevio.wordsnack.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.jalbevio.wordsnack.TestSupport;
import com.tapjoy.TJAwardCurrencyListener;
import com.tapjoy.Tapjoy;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robovm.pods.Platform;
import org.robovm.pods.PlatformType;
import org.robovm.pods.android.AndroidConfig;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /** What the listeners heard, as "method [args]". */
    private final List<String> heard = new ArrayList<String>();

    /**
     * One recorder serves the video, interstitial, rewarded and offerwall facades, so their calls
     * land in the same list.
     */
    private final AdListener listener = recorder(AdListener.class);

    /** A listener that writes down each call as "method args". */
    private <T> T recorder(Class<T> type) {
        // Every method of the proxied interface, whatever its arguments, adds one entry and
        // returns null.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            heard.add(method.getName() + " " + Arrays.toString(args));
            return null;
        }));
    }

    @Before
    public void setUp() {
        // AdNetworkSetup's listener and debug flag are set through static calls, so each test sets
        // them again rather than relying on what an earlier test left.
        TestSupport.reset();
        AdNetworkSetup.setListener(recorder(AdNetworkSetupListener.class));
        AdNetworkSetup.setDebug(false);
    }

    private void setUp(AdNetwork network) {
        AdNetworkSetup.setup(network, "key-" + network, null);
        idle();
        heard.clear();
    }

    @Test
    public void networkSetupReportsSuccessAndFailure() {
        // Without a key, AdMob setup reports onFail.
        AdNetworkSetup.setup(AdNetwork.AdMob);
        idle();
        assertEquals(List.of("onFail [AdMob]"), heard);
        heard.clear();

        AdNetworkSetup.setup(AdNetwork.AdMob, "ca-app-pub-1~2", null);
        AdNetworkSetup.setup(AdNetwork.Tapjoy, "sdk-key", null);
        idle();
        assertEquals(List.of("onSuccess [AdMob]", "onSuccess [Tapjoy]"), heard);

        AdNetworkSetup.setup(AdNetwork.Tapjoy, "", null);
        idle();
        assertEquals("onFail [Tapjoy]", heard.get(2));

        // With a null second key and only the third given, Heyzap does not count as set up.
        AdNetworkSetup.setup(AdNetwork.Heyzap, null, "ios-key");
        assertFalse(AdNetworkSetup.isSetup(AdNetwork.Heyzap));
    }

    @Test
    public void videoAndInterstitialLoadAndShow() {
        VideoAd.setListener(listener);
        VideoAd.load(AdNetwork.Heyzap, "unit");
        VideoAd.show(AdNetwork.Heyzap, "unit");
        idle();
        // Load and show on a network that was never set up reach no listener.
        assertTrue("before setup a call only logs", heard.isEmpty());

        setUp(AdNetwork.AdMob);
        // With debug on, the loaded unit is replaced by the test unit in debugUnit. The second
        // show finds nothing loaded, because the first show used up the ad, so it reports
        // onShowError with a null unit.
        AdNetworkSetup.setDebug(true);
        VideoAd.load(AdNetwork.AdMob, "unit");
        idle();
        VideoAd.show(AdNetwork.AdMob);
        idle();
        VideoAd.show(AdNetwork.AdMob);
        // The opening bracket is left off so the string can be appended after each "method ["
        // prefix.
        String debugUnit = "AdMob, ca-app-pub-3940256099942544/8691691433]";
        assertEquals(List.of("onLoad [" + debugUnit, "onShow [" + debugUnit, "onHide [" + debugUnit, "onShowError [AdMob, null]"), heard);

        heard.clear();
        AdNetworkSetup.setDebug(false);
        InterstitialAd.setListener(listener);
        InterstitialAd.load(AdNetwork.AdMob, "unit");
        idle();
        InterstitialAd.show(AdNetwork.AdMob, "unit");
        idle();
        // With debug off, the caller's unit id is passed through unchanged.
        assertEquals(List.of("onLoad [AdMob, unit]", "onShow [AdMob, unit]", "onHide [AdMob, unit]"), heard);
    }

    @Test
    public void rewardedAdPaysItsReward() {
        setUp(AdNetwork.AdMob);
        IncentivizedAd.setListener(listener);
        IncentivizedAd.load(AdNetwork.AdMob, "rewarded");
        idle();
        IncentivizedAd.show(AdNetwork.AdMob, "rewarded");
        idle();
        assertEquals(List.of("onLoad [AdMob, rewarded]", "onShow [AdMob, rewarded]", "onReward [AdMob, rewarded, 10]", "onHide [AdMob, rewarded]"), heard);
    }

    @Test
    public void offerwallRewardsAreTheSpentBalance() {
        setUp(AdNetwork.Tapjoy);
        Offerwall.setListener(listener);
        Offerwall.load(AdNetwork.Tapjoy, "wall");
        idle();
        Offerwall.show(AdNetwork.Tapjoy, "wall");
        idle();
        Offerwall.requestRewards(AdNetwork.Tapjoy, "wall");
        idle();
        // While the Tapjoy balance is zero, requestRewards adds no entry.
        assertEquals("no reward from a zero balance", List.of("onLoad [Tapjoy, wall]", "onShow [Tapjoy, wall]", "onHide [Tapjoy, wall]"), heard);

        // The award response is recorded at index 3. The next request spends the 30 and reports it
        // as onReward at index 4. The third request finds a zero balance and adds nothing, so the
        // size is 5.
        Tapjoy.awardCurrency(30, recorder(TJAwardCurrencyListener.class));
        idle();
        Offerwall.requestRewards(AdNetwork.Tapjoy, "wall");
        idle();
        Offerwall.requestRewards(AdNetwork.Tapjoy, "wall");
        idle();
        assertEquals("onAwardCurrencyResponse [Coins, 30]", heard.get(3));
        assertEquals("onReward [Tapjoy, wall, 30]", heard.get(4));
        assertEquals(5, heard.size());
    }

    @Test
    public void adRequestCarriesPrivacyExtras() {
        AdNetworkSetup.setPersonalizedAds(false);
        AdNetworkSetup.setMaxAdContentRating("G");
        Bundle extras = AdMobUtil.newAdRequest().getNetworkExtrasBundle(AdMobAdapter.class);
        // Personalized ads off is sent as npa "1".
        assertEquals("1", extras.getString("npa"));
        assertEquals("G", extras.getString("max_ad_content_rating"));

        AdNetworkSetup.setPersonalizedAds(true);
        AdNetworkSetup.setMaxAdContentRating(null);
        extras = AdMobUtil.newAdRequest().getNetworkExtrasBundle(AdMobAdapter.class);
        // The extras bundle is still attached, but neither key is set.
        assertNull(extras.getString("npa"));
        assertNull(extras.getString("max_ad_content_rating"));
    }

    @Test
    public void headlessPlatformDoesNothing() {
        // A null activity makes the platform Headless, which runs UI-thread work inline, so ran[0]
        // is already true with no idle().
        AndroidConfig.setActivity(null);
        assertEquals(PlatformType.Headless, Platform.getType());
        Platform platform = Platform.getPlatform();
        boolean[] ran = {false};
        platform.runOnUIThread(() -> ran[0] = true);
        assertTrue(ran[0]);

        platform.getInstance(AdSetup.class).setup(AdNetwork.AdMob, success -> heard.add("completed " + success), "key");
        VideoAdInternal video = platform.getInstance(VideoAdInternal.class);
        InterstitialAdInternal interstitial = platform.getInstance(InterstitialAdInternal.class);
        IncentivizedAdInternal incentivized = platform.getInstance(IncentivizedAdInternal.class);
        OfferwallInternal offerwall = platform.getInstance(OfferwallInternal.class);
        for (AdInternal ad : List.of(video, interstitial, incentivized, offerwall)) {
            ad.setup(AdNetwork.AdMob);
            ad.load(AdNetwork.AdMob, "unit");
            assertFalse(ad.isReady(AdNetwork.AdMob, "unit"));
        }
        video.show(AdNetwork.AdMob, "unit");
        interstitial.show(AdNetwork.AdMob, "unit");
        incentivized.show(AdNetwork.AdMob, "unit");
        offerwall.show(AdNetwork.Tapjoy, "wall");
        offerwall.requestRewards(AdNetwork.Tapjoy, "wall");
        idle();
        // After idle, neither the setup completion callback nor any ad listener has been called.
        assertTrue(heard.isEmpty());
    }
}
