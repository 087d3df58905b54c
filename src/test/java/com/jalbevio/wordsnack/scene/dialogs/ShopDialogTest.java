/*
 * Checks the shop dialog on a started game: the packs and prices it lists, buying and restoring
 * through the store stub, and free coins from the video and the offerwall. The ad options dialog
 * is marked as seen so the game starts without it, and the shop is opened in setup.
 */
package com.jalbevio.wordsnack.scene.dialogs;

import static com.jalbevio.wordsnack.TestSupport.findLabel;
import static com.jalbevio.wordsnack.TestSupport.idle;
import static com.jalbevio.wordsnack.TestSupport.tap;
import static com.jalbevio.wordsnack.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input;
import com.jalbevio.commons.scene.dialogs.DialogManager;
import com.jalbevio.wordsnack.TestSupport;
import com.jalbevio.wordsnack.billing.ShopProduct;
import com.jalbevio.wordsnack.status.Settings;
import com.tapjoy.Tapjoy;
import com.tapjoy.TJAwardCurrencyListener;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robovm.pods.billing.Store;

@RunWith(RobolectricTestRunner.class)
public class ShopDialogTest {
    private ShopDialog shop;

    @Before
    public void setUp() {
        TestSupport.reset();
        Settings.getInstance().setShowedAdOptionsDialog();
        TestSupport.startGame();
        shop = DialogManager.getInstance().showDialog(ShopDialog.class);
    }

    /**
     * Credits coins to the Tapjoy balance; the listener ignores the answer and idle runs whatever
     * was posted.
     */
    private static void award(int coins) {
        Tapjoy.awardCurrency(coins, new TJAwardCurrencyListener() {
            public void onAwardCurrencyResponse(String currencyName, int balance) {}
            public void onAwardCurrencyResponseFailure(String error) {}
        });
        idle();
    }

    @Test
    public void listsThePacksWithPricesAndFreeShares() {
        List<String> texts = texts(shop);
        assertTrue(texts.toString(), texts.containsAll(List.of("100", "$0.99", "310", "$2.99", "550", "$4.99", "10% free",
                "1200", "$9.99", "20% free", "2600", "$19.99", "30% free", "Remove ads")));
        // 310 carries no free share label, and no 7000 pack is listed.
        assertFalse("under 10% shows no share", texts.contains("0% free"));
        assertFalse(texts.contains("7000"));

        // With no ads bought, update drops the Remove ads entry; Escape closes the shop.
        Settings.getInstance().setNoAds(true);
        shop.update();
        assertNull(findLabel(shop, "Remove ads"));
        shop.getStage().keyDown(Input.Keys.ESCAPE);
        assertNull(shop.getStage());
    }

    @Test
    public void tappingAPackBuysItOnceTheStoreAnswers() {
        // Unpaid, the tap buys nothing; once the store pays, 550 credits arrive.
        tap(findLabel(shop, "550").getParent());
        assertEquals(0, Settings.getInstance().getCredits());

        Store.getInstance().setPaid(ShopProduct.Credits5.getProductId(), true);
        tap(findLabel(shop, "550").getParent());
        assertEquals(550, Settings.getInstance().getCredits());
        // Restore must not credit the pack again, and with NoAds unpaid Remove ads stays.
        tap(shop, "Restore purchases");
        assertEquals("credits are not restored", 550, Settings.getInstance().getCredits());
        assertNotNull(findLabel(shop, "Remove ads"));

        Store.getInstance().setPaid(ShopProduct.NoAds.getProductId(), true);
        tap(shop, "Restore purchases");
        assertTrue(Settings.getInstance().isNoAds());
        assertNull(findLabel(shop, "Remove ads"));
    }

    @Test
    public void freeCoinsComeFromTheVideoAndTheOfferwall() {
        tap(shop, "Free coins");
        FreeCoinsDialog freeCoins = DialogManager.getInstance().showDialog(FreeCoinsDialog.class);
        tap(freeCoins, "Watch a video");
        idle();
        // The video pays 10 coins.
        assertEquals(10, Settings.getInstance().getCredits());

        award(25);
        tap(freeCoins, "Offers");
        idle();
        // Offers collects the 25 awarded coins: 10 plus 25 gives 35.
        assertEquals(35, Settings.getInstance().getCredits());

        award(40);
        tap(freeCoins, "Close");
        tap(shop, "Close");
        idle();
        // The 40 awarded later arrive when the shop closes: 35 plus 40 gives 75.
        assertEquals("closing the shop collects the offerwall's rewards", 75, Settings.getInstance().getCredits());
    }
}
