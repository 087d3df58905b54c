/*
 * Dialog offering three ways to handle ads: buy the no-ads product, allow only non-personalized
 * ads, or allow personalized ads. setup creates the actors and their listeners once with empty
 * text. willShow fills in the localized price and privacy texts each time the dialog appears, and
 * layout places everything as fractions of the dialog. The two consent buttons save the status,
 * report the choice, hide the dialog and mark it as shown in Settings. The buy button does the
 * same after a purchase only if ads are then off, and it leaves the consent status unchanged.
 */
package com.jalbevio.wordsnack.scene.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import com.jalbevio.commons.privacy.ConsentStatus;
import com.jalbevio.commons.privacy.PrivacyManager;
import com.jalbevio.commons.privacy.PrivacyProperty;
import com.jalbevio.commons.scene.Label;
import com.jalbevio.commons.scene.TextButton;
import com.jalbevio.commons.scene.dialogs.DialogManager;
import com.jalbevio.wordsnack.ads.AdManager;
import com.jalbevio.wordsnack.billing.ShopManager;
import com.jalbevio.wordsnack.billing.ShopProduct;
import com.jalbevio.wordsnack.events.Events;
import com.jalbevio.wordsnack.localization.L;
import com.jalbevio.wordsnack.status.Settings;
import com.badlogic.gdx.graphics.Color;

public class AdOptionsDialog extends DefaultDialog {
    /**
     * Built from an RGBA8888 int, the form libGDX's Color(int) constructor reads.
     */
    private static final Color LINK_COLOR = new Color(0x4350F5FF);
    private Label message;
    private Label ppLink;
    private TextButton buyButton, leftButton, rightButton;
    
    @Override
    public String getTitle() {
        return L.loc("dialog.removeads.title");
    }
    
    @Override
    String getTitleDrawable() {
        return null;
    }
    
    @Override
    public void layout() {
        super.layout();
        // Sizes and positions are fractions of the dialog.
        message.setSizeX(0.85f, 0.42f);
        message.setLineHeight(0.2f);
        message.setPositionX(0.5f, 0.61f, Align.center);

        ppLink.setSizeX(0.26f, 0.036f);
        // Right-aligned at 0.94, so the link's right edge stays fixed whatever the length of the
        // text.
        ppLink.setPositionX(0.94f, 0.34f, Align.right);
        
        buyButton.setSizeX(0.33f, 0.17f);
        buyButton.setPositionX(0.5f, 0.3f, Align.center);
        buyButton.getLabel().setSizeX(0.75f, 0.5f);
        buyButton.getLabel().setPositionX(0.5f, 0.53f, Align.center);
        buyButton.getLabel().setLineHeight(0.45f);


        leftButton.setSizeX(0.38f, 0.15f);
        // The left button's bottom-right corner sits at 0.48 and the right button's bottom-left
        // corner at 0.52, leaving a gap of 0.04 centred on the dialog's middle.
        leftButton.setPositionX(0.48f, 0.07f, Align.bottomRight);
        
        rightButton.setSizeX(0.38f, 0.15f);
        rightButton.setPositionX(0.52f, 0.07f, Align.bottomLeft);
    }
    
    @Override
    protected void setup() {
        super.setup();

        message = new Label(null, Align.center, new Color(0x175F02FF), "letter");
        message.setWrap(true);
        
        ppLink = new Label(null, Align.right, LINK_COLOR, "letter");
        ppLink.setTouchable(Touchable.enabled);
        // The label receives clicks only because it was made touchable above.
        ppLink.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                PrivacyManager.getInstance().showPrivacyPolicy();
            }
        });

        buyButton = new TextButton(null, "red");
        buyButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeListener.ChangeEvent event, Actor actor) {
                // The lambda closes the dialog only if areAdsOn is false when it runs; otherwise
                // nothing is recorded and the dialog stays open.
                ShopManager.getInstance().purchaseProduct(ShopProduct.NoAds, () -> {
                    if(!AdManager.getInstance().areAdsOn()) {
                        // NONE marks the purchase option for the event; no consent status is
                        // saved.
                        Events.adOptionSelected(ConsentStatus.NONE);
                        DialogManager.getInstance().hideDialog(AdOptionsDialog.this);
                        Settings.getInstance().setShowedAdOptionsDialog();
                    }
                });
            }
        });

        leftButton = new TextButton(null, "blue");
        leftButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeListener.ChangeEvent event, Actor actor) {
                // Same four steps as the right button, differing only in the status saved and
                // reported.
                PrivacyManager.getInstance().setConsentStatus(ConsentStatus.NON_PERSONALIZED_ADS);
                Events.adOptionSelected(ConsentStatus.NON_PERSONALIZED_ADS);
                DialogManager.getInstance().hideDialog(AdOptionsDialog.this);
                Settings.getInstance().setShowedAdOptionsDialog();
            }
        });

        rightButton = new TextButton(null, "blue");
        rightButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeListener.ChangeEvent event, Actor actor) {
                PrivacyManager.getInstance().setConsentStatus(ConsentStatus.PERSONALIZED_ADS);
                Events.adOptionSelected(ConsentStatus.PERSONALIZED_ADS);
                DialogManager.getInstance().hideDialog(AdOptionsDialog.this);
                Settings.getInstance().setShowedAdOptionsDialog();
            }
        });

        addActors(buyButton, leftButton, rightButton, message, ppLink);
    }
    
    @Override
    protected void willShow() {
        super.willShow();
        Events.adOptionShown();
        PrivacyManager pm = PrivacyManager.getInstance();
        // The texts are set here, not in setup, so the price and privacy strings are read again
        // every time the dialog is shown.
        message.setText(L.loc("dialog.removeads.message", ShopManager.getInstance().getProduct(ShopProduct.NoAds).getFormattedPrice()) + "\n" +
                        pm.getPrivacyProperty(PrivacyProperty.ADS_MESSAGE));
        // Looked up by a literal key, unlike the PrivacyProperty constants used for the other
        // texts.
        ppLink.setText(pm.getPrivacyProperty("ads.learn_more"));
        buyButton.setText(pm.getPrivacyProperty(PrivacyProperty.ADS_PURCHASE));
        leftButton.setText(pm.getPrivacyProperty(PrivacyProperty.ADS_NON_PERSONALIZED_ADS));
        rightButton.setText(pm.getPrivacyProperty(PrivacyProperty.ADS_PERSONALIZED_ADS));
    }

    /**
     * Both hooks return false; the option listeners hide the dialog through DialogManager.
     */
    @Override
    protected boolean isCloseEnabled() {
        return false;
    }

    @Override
    protected boolean canHideByKey() {
        return false;
    }
}
