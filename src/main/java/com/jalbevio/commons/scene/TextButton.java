package com.jalbevio.commons.scene;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.utils.Align;

import com.jalbevio.commons.localization.Language;

/**
 * A libGDX Button holding a Label, placed by its TextButtonStyle: the label takes fontWidth and
 * fontHeight of the button, centred and then moved by left and bottom (fractions of the button).
 */
public class TextButton extends Button {
    private final Label label;

    public TextButton(String text, String styleName) {
        // Throws if the skin has no TextButtonStyle of that name.
        super(SkinManager.get().get(styleName, TextButtonStyle.class));
        label = new Label(text, Align.center, Color.WHITE);
        addActor(label);
        applyLabelStyle();
    }

    public Label getLabel() {
        return label;
    }

    public void setText(String text) {
        label.setText(text);
    }

    /**
     * Empty here; BaseWidgetGroup calls it on every text button it holds.
     */
    public void onLanguageChanged(Language language) {
    }

    @Override
    public void setStyle(ButtonStyle style) {
        super.setStyle(style);
        // The Button constructor calls setStyle before label is assigned; the check skips it then,
        // and the constructor applies the style itself.
        if (label != null) applyLabelStyle();
    }

    private void applyLabelStyle() {
        LabelStyle labelStyle = ((TextButtonStyle) getStyle()).labelStyle;
        // Here the font is looked up by its full skin name, not by the short name Label's
        // constructor takes.
        label.setStyle(new Label.LabelStyle(SkinManager.get().getFont(labelStyle.font), labelStyle.color));
        label.setShadowStyle(labelStyle.shadowStyle);
        placeLabel();
    }

    private void placeLabel() {
        TextButtonStyle style = (TextButtonStyle) getStyle();
        // With fontWidth 0.8, fontHeight 0.5 and left and bottom 0, a 200 by 80 button gets a 160
        // by 40 label at (20, 20).
        label.setSize(getWidth() * style.fontWidth, getHeight() * style.fontHeight);
        label.setPosition(getWidth() * ((1 - style.fontWidth) / 2 + style.left), getHeight() * ((1 - style.fontHeight) / 2 + style.bottom));
    }

    /**
     * The label is placed when the size changes, so a caller's own placing in layout() stays.
     */
    @Override
    protected void sizeChanged() {
        super.sizeChanged();
        // Button's constructor sizes the button before label exists, so this also runs with label
        // null.
        if (label != null) placeLabel();
    }

    public void setSizeX(float width, float height) {
        Sizing.setSize(this, width, height);
    }

    public void setPositionX(float x, float y, int align) {
        Sizing.setPosition(this, x, y, align);
    }

    /**
     * The label's font, by its full name in the skin, colour and shadow.
     */
    public static class LabelStyle {
        public String font = "default-font";
        public Color color = new Color(Color.WHITE);
        public Label.LabelShadowStyle shadowStyle;

        public LabelStyle() {
        }

        public LabelStyle(LabelStyle style) {
            font = style.font;
            color = new Color(style.color);
            // The shadow style is copied too, so the copy's shadow can change alone; null stays
            // null.
            shadowStyle = style.shadowStyle != null ? new Label.LabelShadowStyle(style.shadowStyle) : null;
        }
    }

    public static class TextButtonStyle extends ButtonStyle {
        public LabelStyle labelStyle = new LabelStyle();
        /**
         * Defaults: the label takes 80% of the width and half the height.
         */
        public float fontWidth = 0.8f;
        public float fontHeight = 0.5f;
        /**
         * left and bottom are fractions of the button's width and height, added after centring.
         */
        public float left;
        public float bottom;

        public TextButtonStyle() {
        }

        /**
         * A deep copy: changing the copy's label style leaves the original alone.
         */
        public TextButtonStyle(TextButtonStyle style) {
            super(style);
            labelStyle = new LabelStyle(style.labelStyle);
            fontWidth = style.fontWidth;
            fontHeight = style.fontHeight;
            left = style.left;
            bottom = style.bottom;
        }
    }
}
