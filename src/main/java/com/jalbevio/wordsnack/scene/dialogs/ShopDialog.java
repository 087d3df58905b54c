/*
 * Shop dialog that lists credit packs with their store prices and bonus percentage, plus a
 * separate remove-ads row and buttons for free coins and for restoring purchases. setup builds
 * every actor once. willShow asks ShopManager for product data and AdManager for offerwall
 * rewards, then update refreshes each pack row from ShopManager and re-runs layout. layout places
 * everything by fractions of the dialog and hides the remove-ads row once ads are off, moving the
 * two bottom buttons into the freed space. Purchases and restores wrap the ShopManager call
 * between startLoading and endLoading, ending loading in the completion callback.
 */
package com.jalbevio.wordsnack.scene.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import com.jalbevio.commons.audio.AudioManager;
import com.jalbevio.commons.localization.Language;
import com.jalbevio.commons.scene.BaseWidgetGroup;
import com.jalbevio.commons.scene.Image;
import com.jalbevio.commons.scene.Label;
import com.jalbevio.commons.scene.Table;
import com.jalbevio.commons.scene.TextButton;
import com.jalbevio.commons.scene.dialogs.DialogManager;
import com.jalbevio.wordsnack.ads.AdManager;
import com.jalbevio.wordsnack.billing.ShopManager;
import com.jalbevio.wordsnack.billing.ShopProduct;
import com.jalbevio.wordsnack.localization.L;
import com.badlogic.gdx.graphics.Color;

import java.util.Locale;

import org.robovm.pods.billing.Product;

public class ShopDialog extends LargeDialog {
    /**
     * Table stacking the credit-pack rows; the remove-ads row and both bottom buttons are added to
     * the dialog itself, outside this table.
     */
    private Table container;
    /**
     * Pack rows in display order, filled by addRow; layout derives row height from its size and
     * update refreshes only these rows.
     */
    private Array<Row> rows;
    private Row removeAdsRow;
    private FreeCoinsButton freeCoinsButton;
    private RestoreButton restoreButton;

    /**
     * Each row goes into both rows and the table, and container.row() closes the table row so the
     * packs stack one per line.
     */
    private <T extends Row> void addRow(T row) {
        rows.add(row);
        container.add(row);
        container.row();
    }

    @Override
    protected void didHide() {
        super.didHide();
        // Offerwall rewards are requested again after closing, as they are in willShow.
        AdManager.getInstance().requestOfferwallRewards();
    }

    @Override
    public void layout() {
        super.layout();
        container.setSizeX(0.90f, 0.67f);
        container.setPositionX(0.5f, 0.6f, Align.center);

        // Each row gets 1 / (n + 0.5) of the table height: with the five packs that is 1 / 5.5,
        // about 0.18, so the rows fill about 91% and leave half a row's share spare.
        float rowHeight = 1f / (rows.size  + 0.5f);
        for (Row row : rows) {
            row.setSizeX(1f, rowHeight);
        }

        boolean areAdsOn = AdManager.getInstance().areAdsOn();

        removeAdsRow.setVisible(areAdsOn);
        removeAdsRow.setSizeX(0.9f, 0.09f);
        removeAdsRow.setPositionX(0.5f, 0.18f, Align.center);

        // With ads on, the buttons are smaller and sit lower, below the remove-ads row centred at
        // 0.18; with that row hidden they grow to 0.115 and rise to 0.13.
        float buttonHeight = areAdsOn ? 0.1f : 0.115f;
        float buttonY = areAdsOn ? 0.08f : 0.13f;

        freeCoinsButton.setSizeX(-1, buttonHeight);
        // The width that setSizeX produced from the height is then stretched by 15%.
        freeCoinsButton.setWidth(freeCoinsButton.getWidth() * 1.15f);
        freeCoinsButton.setPositionX(0.3f, buttonY, Align.center);

        restoreButton.setSizeX(-1, buttonHeight);
        restoreButton.setWidth(restoreButton.getWidth() * 1.15f);
        restoreButton.setPositionX(0.7f, buttonY, Align.center);
    }

    @Override
    protected void setup() {
        super.setup();

        // rows and container must both exist before addRow is called below.
        rows = new Array<Row>();

        container = new Table();
        addActor(container);

        // Defaults are set before any row is added, so every pack row gets expand.
        container.defaults().expand();
        addRow(new Row(ShopProduct.Credits1));
        addRow(new Row(ShopProduct.Credits3));
        addRow(new Row(ShopProduct.Credits5));
        addRow(new Row(ShopProduct.Credits10));
        addRow(new Row(ShopProduct.Credits20));

        // The remove-ads row skips addRow, so it is outside the table, not counted in the row
        // height and not refreshed by update.
        removeAdsRow = new Row(ShopProduct.NoAds);
        addActor(removeAdsRow);

        freeCoinsButton = new FreeCoinsButton();
        addActor(freeCoinsButton);

        restoreButton = new RestoreButton();
        addActor(restoreButton);
    }

    /**
     * Refreshes the texts of the table rows from current product data, then re-runs layout so
     * sizes and the ads-dependent placement follow.
     */
    public void update() {
        for (Row row : rows) {
            row.update();
        }
        layout();
    }

    @Override
    protected void willShow() {
        super.willShow();
        // Product data is requested before update reads it through ShopManager.getProduct.
        ShopManager.getInstance().requestProductData();
        AdManager.getInstance().requestOfferwallRewards();
        update();
        endLoading();
    }

    @Override
    String getTitleDrawable() {
        return "shop-title";
    }

    /**
     * One purchasable product: icon, amount label, bonus label and a buy button showing the store
     * price; a tap anywhere on the row starts the purchase.
     */
    private class Row extends BaseWidgetGroup {

        private ShopProduct product;
        private float iconHeight = 0.92f;
        private Image icon;
        private Label creditsAmount;
        private TextButton buyButton;
        private Label freeAmount;

        public Row(ShopProduct p) {
            product = p;
            // NoAds gets the dark background and, below, its own icon, colours, font and text
            // layout.
            setBackground(p == ShopProduct.NoAds ? "dialog-row-dark" : "dialog-row");

            String bgIcon = "credits-icon-s";
            String font = "letter";
            switch (p) {
                case Credits3: bgIcon = "credits-icon-m"; break;
                case Credits5: bgIcon = "credits-icon-l"; break;
                case Credits10: bgIcon = "credits-icon-xl"; break;
                case Credits20: bgIcon = "credits-icon-xxl"; break;
                case Credits50: bgIcon = "credits-icon-xxxl"; break;
                case NoAds:
                    bgIcon = "remove-ads-icon";
                    iconHeight = 0.8f;
                    font = "default";
                    break;
                // Credits1, and any product not listed, keeps the small icon and shrinks it to 0.6
                // of the row height; the listed packs keep 0.92.
                default:
                    iconHeight = 0.6f;
                    break;
            }

            icon = new Image(bgIcon);
            addActor(icon);

            Color creditsColor = p == ShopProduct.NoAds ? new Color(0x2E1901FF) : new Color(0x643800FF);
            Color creditsShadowColor = p == ShopProduct.NoAds ? new Color(0xD7A161FF) : new Color(0xD9C38FFF);
            creditsAmount = new Label(null, Align.left, creditsColor, font);
            addActor(creditsAmount);
            creditsAmount.setShadowStyle(new Label.LabelShadowStyle(creditsShadowColor, 0f, -0.04f));

            freeAmount = new Label(null, Align.left, new Color(0xCC0022FF));
            addActor(freeAmount);
            freeAmount.setShadowStyle(new Label.LabelShadowStyle(new Color(0xD9C38FFF), 0f, -0.04f));

            buyButton = new TextButton(null, "green");
            addActor(buyButton);
            TextButton.TextButtonStyle buttonStyle = new TextButton.TextButtonStyle((TextButton.TextButtonStyle) buyButton.getStyle());
            buttonStyle.labelStyle.font = "letter-font";
            buttonStyle.labelStyle.shadowStyle.offsetY = -0.05f;
            buyButton.setStyle(buttonStyle);

            setTouchable(Touchable.enabled);
            addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // Returning true claims the touch so that touchUp is delivered to this
                    // listener.
                    return true;
                }
                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    // A tap counts only if released inside the row, so dragging off cancels it; x
                    // and y are in row coordinates.
                    if (x >= 0 && x < getWidth() && y >= 0 && y < getHeight()) {
                        onTap();
                        AudioManager.getInstance().playSound("button");
                    }
                }
            });

            // Filled once at construction; later refreshes come from ShopDialog.update or a
            // finished purchase.
            update();
        }

        @Override
        public void layout() {
            super.layout();

            boolean normalLayout = product != ShopProduct.NoAds;
            icon.setSizeX(-1, iconHeight);
            icon.setPositionX(normalLayout ? 0.13f : 0.08f, 0.48f, Align.center);

            if (normalLayout) {
                creditsAmount.setSizeX(0.32f, 0.35f);
                creditsAmount.setPositionX(0.28f, 0.5f, Align.left);
            } else {
                // The remove-ads text wraps inside a wider, taller box because it is a localized
                // sentence rather than a number.
                creditsAmount.setWrap(true);
                creditsAmount.setSizeX(0.55f, 0.8f);
                creditsAmount.setLineHeight(0.5f);
                creditsAmount.setPositionX(0.16f, 0.5f, Align.left);
            }

            // The bonus label is hidden on the remove-ads row, whose update never sets it.
            freeAmount.setVisible(normalLayout);
            freeAmount.setSizeX(0.32f, 0.18f);
            freeAmount.setPositionX(0.28f, 0.16f, Align.left);

            buyButton.setSizeX(-1, 0.9f);
            buyButton.setPositionX(0.99f, 0.5f, Align.right);

        }

        @Override
        public void onLanguageChanged(Language l) {
            super.onLanguageChanged(l);
            // Only the remove-ads row has localized text; pack rows show a credit count that
            // update sets.
            if (product == ShopProduct.NoAds) {
                creditsAmount.setText(L.loc("dialog.shop.removeads"));
            }
        }

        /**
         * Shows loading over the dialog until ShopManager reports the purchase finished, then
         * refreshes this row only.
         */
        protected void onTap() {
            ShopDialog.this.startLoading();
            ShopManager.getInstance().purchaseProduct(product, () -> {
                ShopDialog.this.endLoading();
                update();
            });
        }

        public void update() {
            Product prod = ShopManager.getInstance().getProduct(product);

            if (product != ShopProduct.NoAds) {
                creditsAmount.setText(product.getCredits());

                // Each pack is measured against the Credits1 pack's price and credits.
                double basePackPrice = ShopManager.getInstance().getProduct(ShopProduct.Credits1).getPrice();
                double prodPrice = prod.getPrice();
                double prodCredits = product.getCredits();
                double basePackCredits = ShopProduct.Credits1.getCredits();
                // credits this price would buy at the smallest pack's rate
                double baseCredits = basePackCredits / basePackPrice * prodPrice;

                // Bonus percent, rounded to the nearest 10: if Credits1 gave 100 credits for 1.00
                // and this pack 600 for 5.00, baseCredits is 500, the ratio 1.2, and (0.2 × 10)
                // rounded, times 10, gives 20.
                double free = Math.round((prodCredits / baseCredits - 1) * 10) * 10;
                // Bonuses under 10, including the 0 that Credits1 gets against itself, are not
                // shown.
                if (free >= 10) {
                    freeAmount.setText(L.loc("dialog.shop.free", free).toLowerCase(Locale.ENGLISH));
                }
            }

            // The button shows the store's formatted price on every row, NoAds included.
            buyButton.setText(prod.getFormattedPrice());
        }

    }

    /**
     * Red button that restores past purchases through ShopManager, keeping the dialog in loading
     * state until the callback.
     */
    private class RestoreButton extends TextButton {
        public RestoreButton() {
            super(L.loc("dialog.shop.restore"), "red");

            TextButton.TextButtonStyle style = new TextButton.TextButtonStyle((TextButton.TextButtonStyle) getStyle());
            style.fontWidth  = 0.95f;
            style.fontHeight = 0.7f;
            setStyle(style);
            getLabel().setWrap(true);

            addListener(new ChangeListener() {
                @Override
                public void changed(ChangeEvent event, Actor actor) {
                    ShopDialog.this.startLoading();
                    ShopManager.getInstance().restoreTransactions(() -> {
                        // Refreshes the whole dialog, not a single row, before loading ends.
                        ShopDialog.this.update();
                        ShopDialog.this.endLoading();
                    });
                }
            });
        }

        @Override
        public void layout() {
            super.layout();
            getLabel().setLineHeight(0.45f);
        }

        @Override
        public void onLanguageChanged(Language l) {
            super.onLanguageChanged(l);
            setText(L.loc("dialog.shop.restore"));
        }
    }

    /**
     * Blue button that opens FreeCoinsDialog, with a coin icon drawn left of its wrapped text; it
     * is static because it needs nothing from the dialog.
     */
    private static class FreeCoinsButton extends TextButton {
        private Image icon;

        public FreeCoinsButton() {
            super(L.loc("dialog.shop.switch.free"), "blue");

            icon = new Image("credits-icon");
            addActor(icon);

            TextButton.TextButtonStyle style = new TextButton.TextButtonStyle((TextButton.TextButtonStyle) getStyle());
            style.fontWidth  = 0.72f;
            style.fontHeight = 0.7f;
            style.left = 0.13f;
            style.bottom = 0.02f;
            setStyle(style);
            getLabel().setWrap(true);

            addListener(new ChangeListener() {
                @Override
                public void changed(ChangeEvent event, Actor actor) {
                    DialogManager.getInstance().showDialog(FreeCoinsDialog.class);
                }
            });
        }

        @Override
        public void layout() {
            super.layout();

            getLabel().setLineHeight(0.45f);
            // Width of the laid-out text, used with the label's centre to find where the text
            // begins.
            float textWidth = getLabel().getTextBounds().width;

            icon.setSizeX(-1f, 0.58f);
            // The coin icon sits left of where the centered text starts, at 60% of that gap (a
            // fraction of the button's width, as setPositionX takes).
            icon.setPositionX((getLabel().getX(Align.center) - textWidth / 2f) * 0.6f / getWidth(), 0.49f, Align.center);
        }

        @Override
        public void onLanguageChanged(Language l) {
            super.onLanguageChanged(l);
            setText(L.loc("dialog.shop.switch.free"));
        }
    }

}
