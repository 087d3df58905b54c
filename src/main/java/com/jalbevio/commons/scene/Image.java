package com.jalbevio.commons.scene;

/**
 * A libGDX Image of a drawable of the skin, or of nothing when the name is null.
 */
public class Image extends com.badlogic.gdx.scenes.scene2d.ui.Image {
    public Image(String drawableName) {
        // With a null name the image has no drawable, so it draws nothing and its preferred size
        // is zero.
        super(drawableName != null ? SkinManager.get().getDrawable(drawableName) : null);
    }

    public void setSizeX(float width, float height) {
        Sizing.setSize(this, width, height);
    }

    public void setPositionX(float x, float y, int align) {
        Sizing.setPosition(this, x, y, align);
    }
}
