/*
 * Animations that bring in a new screen's root.
 */
package com.jalbevio.commons.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public enum Transition {
    /** The new screen fades in. */
    fade;

    private static final float DURATION = 0.3f;

    void apply(Actor screen) {
        // Alpha starts at zero, so the fade runs from invisible to fully visible over 0.3 seconds.
        screen.getColor().a = 0;
        screen.addAction(Actions.fadeIn(DURATION));
    }
}
