/*
 * Adds the sizing and placing that Sizing provides, as fractions of the parent, to the libGDX
 * Table.
 */
package com.jalbevio.commons.scene;

public class Table extends com.badlogic.gdx.scenes.scene2d.ui.Table {
    public void setSizeX(float width, float height) {
        Sizing.setSize(this, width, height);
    }

    public void setPositionX(float x, float y, int align) {
        Sizing.setPosition(this, x, y, align);
    }
}
