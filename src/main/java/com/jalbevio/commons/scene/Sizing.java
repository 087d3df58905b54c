package com.jalbevio.commons.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.utils.Layout;

/**
 * The arithmetic behind setSizeX and setPositionX: sizes and positions as fractions of the
 * actor's parent.
 */
final class Sizing {
    /**
     * A negative width keeps the actor's own aspect (its preferred size's, else its current
     * size's) at the given height.
     */
    static void setSize(Actor actor, float width, float height) {
        Group parent = actor.getParent();
        // Fractions of the parent: height 0.1 in an 800-high parent is 80. The actor must already
        // have a parent.
        float h = height * parent.getHeight();
        // A negative width gives height times aspect: a 2:1 preferred size at 80 high is 160 wide.
        actor.setSize(width < 0 ? h * aspect(actor) : width * parent.getWidth(), h);
    }

    private static float aspect(Actor actor) {
        if (actor instanceof Layout && ((Layout) actor).getPrefHeight() > 0) {
            return ((Layout) actor).getPrefWidth() / ((Layout) actor).getPrefHeight();
        }
        // With no usable height either, the aspect is 1, a square.
        return actor.getHeight() > 0 ? actor.getWidth() / actor.getHeight() : 1;
    }

    /**
     * Puts the actor's align point at (x, y) of its parent.
     */
    static void setPosition(Actor actor, float x, float y, int align) {
        Group parent = actor.getParent();
        actor.setPosition(x * parent.getWidth(), y * parent.getHeight(), align);
    }
}
