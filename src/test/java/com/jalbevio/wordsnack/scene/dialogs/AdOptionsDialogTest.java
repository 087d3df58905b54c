/*
 * Drives the ad options dialog by taps on a started game and checks what each button stores, which
 * events it sends and where Learn more leads. After a fresh reset the dialog appears on start;
 * each test then takes it from DialogManager.
 */
package com.jalbevio.wordsnack.scene.dialogs;

import static com.jalbevio.wordsnack.TestSupport.events;
import static com.jalbevio.wordsnack.TestSupport.findLabel;
import static com.jalbevio.wordsnack.TestSupport.tap;
import static com.jalbevio.wordsnack.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Net;
import com.jalbevio.commons.privacy.ConsentStatus;
import com.jalbevio.commons.privacy.PrivacyManager;
import com.jalbevio.commons.scene.dialogs.DialogManager;
import com.jalbevio.wordsnack.TestSupport;
import com.jalbevio.wordsnack.ads.AdManager;
import com.jalbevio.wordsnack.billing.ShopProduct;
import com.jalbevio.wordsnack.status.Settings;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robovm.pods.billing.Store;

@RunWith(RobolectricTestRunner.class)
public class AdOptionsDialogTest {
    private AdOptionsDialog dialog;
    private boolean shownAtStart;

    @Before
    public void setUp() {
        TestSupport.reset();
        // Recorded before the explicit show, since the check is that the game opens with the
        // dialog by itself.
        shownAtStart = findLabel(TestSupport.startGame().getStage().getRoot(), "Your ads, your choice") != null;
        dialog = DialogManager.getInstance().showDialog(AdOptionsDialog.class);
    }

    @Test
    public void freshStartShowsTheOptions() {
        assertTrue("shown on a fresh start", shownAtStart);
        // Only the shown event so far, with its params in key order.
        assertEquals(List.of("Ad Option Shown {language=EN, level=1}"), events);
        List<String> texts = texts(dialog);
        assertTrue(texts.toString(), texts.contains("Remove all ads for $2.99.\nOr choose the ads that keep this game free."));
        assertTrue(texts.containsAll(List.of("Your ads, your choice", "Buy", "Other ads", "Personalized", "Learn more")));
        // Back is ignored: the dialog stays on its stage.
        dialog.getStage().keyDown(Input.Keys.BACK);
        assertNotNull("back does not hide it", dialog.getStage());
    }

    @Test
    public void eachConsentButtonStoresItsChoice() {
        tap(dialog, "Personalized");
        assertNull(dialog.getStage());
        assertTrue(PrivacyManager.getInstance().hasConsent());
        assertTrue(Settings.getInstance().hasShowedAdOptionsDialog());
        // Index 1 because the shown event came first.
        assertEquals("Ad Option Selected {language=EN, level=1, selectedOption=personalized}", events.get(1));

        // The next tap uses the same dialog variable, so this relies on DialogManager showing that
        // same object again.
        DialogManager.getInstance().showDialog(AdOptionsDialog.class);
        tap(dialog, "Other ads");
        assertNull(dialog.getStage());
        assertFalse(PrivacyManager.getInstance().hasConsent());
        // Index 3: shown, selected, shown again, selected again.
        assertEquals("Ad Option Selected {language=EN, level=1, selectedOption=non_personalized}", events.get(3));
    }

    @Test
    public void buyingRemovesAdsOnlyWhenPaid() {
        // While the store does not pay, Buy leaves ads on, the dialog open and the dialog not
        // marked as seen.
        tap(dialog, "Buy");
        assertTrue(AdManager.getInstance().areAdsOn());
        assertNotNull(dialog.getStage());
        assertFalse(Settings.getInstance().hasShowedAdOptionsDialog());

        // Once paid, the same tap removes ads, closes the dialog and sends both the purchase
        // choice and a Purchase event for the product.
        Store.getInstance().setPaid(ShopProduct.NoAds.getProductId(), true);
        tap(dialog, "Buy");
        assertFalse(AdManager.getInstance().areAdsOn());
        assertNull(dialog.getStage());
        assertTrue(Settings.getInstance().hasShowedAdOptionsDialog());
        assertTrue(events.toString(), events.contains("Ad Option Selected {language=EN, level=1, selectedOption=purchase}"));
        assertTrue(events.toString(), events.contains("Purchase {itemId=" + ShopProduct.NoAds.getProductId() + "}"));
    }

    @Test
    public void learnMoreOpensThePrivacyPolicy() {
        List<Object> opened = new ArrayList<Object>();
        // A Net proxy that records the first argument of any call instead of acting on it, so the
        // URL can be compared; each call returns add's true.
        Gdx.net = (Net) Proxy.newProxyInstance(Net.class.getClassLoader(), new Class<?>[] {Net.class}, (proxy, method, args) -> opened.add(args[0]));
        tap(dialog, "Learn more");
        assertEquals(List.of(PrivacyManager.getInstance().getPrivacyProperty("privacy_policy.url")), opened);
    }
}
