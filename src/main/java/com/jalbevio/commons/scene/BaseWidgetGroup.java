package com.jalbevio.commons.scene;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import com.jalbevio.commons.localization.Language;

/**
 * A group laid out by hand in layout(), with an optional background drawable. Its preferred size
 * is the size it was given, so a Table keeps it.
 */
public class BaseWidgetGroup extends WidgetGroup {
    private Drawable background;

    /**
     * The skin must be loaded and hold a drawable of that name.
     */
    public void setBackground(String drawableName) {
        background = SkinManager.get().getDrawable(drawableName);
    }

    /**
     * Passed on to the children that show texts.
     */
    public void onLanguageChanged(Language language) {
        // Nested groups pass it on in turn, so a text button at any depth under BaseWidgetGroups
        // hears the change; other actors are skipped.
        for (Actor child : getChildren()) {
            if (child instanceof BaseWidgetGroup) {
                ((BaseWidgetGroup) child).onLanguageChanged(language);
            } else if (child instanceof TextButton) {
                ((TextButton) child).onLanguageChanged(language);
            }
        }
    }

    @Override
    public float getPrefWidth() {
        return getWidth();
    }

    @Override
    public float getPrefHeight() {
        return getHeight();
    }

    public void setSizeX(float width, float height) {
        Sizing.setSize(this, width, height);
    }

    public void setPositionX(float x, float y, int align) {
        Sizing.setPosition(this, x, y, align);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (background != null) {
            // Any pending layout runs before the background is drawn, so the background and the
            // children drawn after it agree.
            validate();
            Color color = getColor();
            // Tinted like the children: the group's colour, its alpha scaled by the parent's.
            batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
            background.draw(batch, getX(), getY(), getWidth(), getHeight());
        }
        super.draw(batch, parentAlpha);
    }
}
