package com.jalbevio.commons.scene;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFontCache;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.scenes.scene2d.Touchable;

/**
 * A libGDX Label whose font scales with its size: a line is lineHeight of the label's height
 * (all of it unless setLineHeight says otherwise), with an optional shadow drawn under the text.
 */
public class Label extends com.badlogic.gdx.scenes.scene2d.ui.Label {
    /**
     * Both are reused on every draw and layout, so neither allocates per frame.
     */
    private final Color shadowColor = new Color();
    private final GlyphLayout fitted = new GlyphLayout();
    private float lineHeight = 1f;
    private LabelShadowStyle shadowStyle;

    public Label(CharSequence text, int align, Color color) {
        this(text, align, color, "default");
    }

    /**
     * font names a font of the skin without its "-font" ending: "letter" is "letter-font".
     */
    public Label(CharSequence text, int align, Color color, String font) {
        // The skin must hold font + "-font"; SkinManager adds "default-font" and "letter-font".
        super(text, new LabelStyle(SkinManager.get().getFont(font + "-font"), color));
        setAlignment(align);
        // Only links and the like take touches, once they ask for them.
        setTouchable(Touchable.disabled);
    }

    public void setLineHeight(float lineHeight) {
        // Called from layouts: only a change asks for another layout.
        if (this.lineHeight != lineHeight) {
            this.lineHeight = lineHeight;
            invalidateHierarchy();
        }
    }

    /**
     * Layouts set it each time: only a change asks for another layout.
     */
    @Override
    public void setWrap(boolean wrap) {
        if (wrap != getWrap()) {
            super.setWrap(wrap);
        }
    }

    /**
     * Scales the font so a line is lineHeight of the height, and a text that does not wrap fits
     * the width.
     */
    @Override
    public void layout() {
        // Before the first sizing the width or height is zero; the scale is then left alone so it
        // never becomes zero.
        if (getWidth() > 0 && getHeight() > 0) {
            // A label 60 high with lineHeight 0.5 and a font line of 48 gets scale 0.5 * 60 / 48 =
            // 0.625.
            float scale = lineHeight * getHeight() / getStyle().font.getLineHeight();
            if (!getWrap()) {
                // Measured at the font's own scale, so fitted.width times scale is the width the
                // text would take. Empty text measures 0 and never reaches the division.
                fitted.setText(getStyle().font, getText());
                // Text 400 wide at scale 1 in a 200-wide label gets scale 0.5; a line then takes
                // less than lineHeight of the height.
                if (fitted.width * scale > getWidth()) scale = getWidth() / fitted.width;
            }
            // Setting an unchanged scale would still ask the whole hierarchy to lay out again.
            if (scale != getFontScaleX() || scale != getFontScaleY()) {
                setFontScale(scale);
            }
        }
        // Lays the text out at the scale just set, so it must come after it.
        super.layout();
    }

    public void setShadowStyle(LabelShadowStyle shadowStyle) {
        this.shadowStyle = shadowStyle;
    }

    public GlyphLayout getTextBounds() {
        // Validated first so the bounds match the current text, size and scale.
        validate();
        return getGlyphLayout();
    }

    public void setSizeX(float width, float height) {
        Sizing.setSize(this, width, height);
    }

    public void setPositionX(float x, float y, int align) {
        Sizing.setPosition(this, x, y, align);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (shadowStyle != null) {
            validate();
            // The shadow offsets are fractions of the drawn line: offsetY 0.05 at a 40-pixel line
            // moves it 2 pixels.
            float line = getStyle().font.getLineHeight() * getFontScaleY();
            shadowColor.set(shadowStyle.color);
            // The shadow fades with the label and its parents, on top of its own alpha.
            shadowColor.a *= getColor().a * parentAlpha;
            // Label.draw tints and positions this same cache again, so the shadow pass must come
            // first and the text lands on top of it.
            BitmapFontCache cache = getBitmapFontCache();
            cache.tint(shadowColor);
            cache.setPosition(getX() + shadowStyle.offsetX * line, getY() + shadowStyle.offsetY * line);
            cache.draw(batch);
        }
        super.draw(batch, parentAlpha);
    }

    /**
     * A shadow of the text in color, offset by fractions of a line's height.
     */
    public static class LabelShadowStyle {
        /**
         * Each style owns its Color, so a later change to the Color it was made from leaves the
         * shadow alone.
         */
        public Color color = new Color(Color.BLACK);
        public float offsetX;
        public float offsetY;

        public LabelShadowStyle() {
        }

        public LabelShadowStyle(Color color, float offsetX, float offsetY) {
            this.color = new Color(color);
            this.offsetX = offsetX;
            this.offsetY = offsetY;
        }

        public LabelShadowStyle(LabelShadowStyle style) {
            this(style.color, style.offsetX, style.offsetY);
        }
    }
}
