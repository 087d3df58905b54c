/*
 * Swaps the game's screens. Each change makes a new screen by reflection, puts its root at the
 * bottom of the stage beneath the dialog layer, fades it in, hands it to the Game, and then
 * disposes the old screen. setGame must be called before any change.
 */
package com.jalbevio.commons.screens;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.reflect.ClassReflection;
import com.badlogic.gdx.utils.reflect.ReflectionException;

public final class ScreenManager {
    private static final ScreenManager instance = new ScreenManager();

    private Game game;
    private Stage stage;

    public static ScreenManager getInstance() {
        return instance;
    }

    /**
     * Called by the game once it has its stage.
     */
    public void setGame(Game game, Stage stage) {
        this.game = game;
        this.stage = stage;
    }

    public BaseScreen getActiveScreen() {
        // Null before the first change.
        return (BaseScreen) game.getScreen();
    }

    /**
     * Puts a new screen of the class under the dialogs in place of the active one.
     */
    public void changeScreen(Class<? extends BaseScreen> type, Transition transition) {
        BaseScreen screen;
        try {
            screen = ClassReflection.newInstance(type);
        } catch (ReflectionException e) {
            throw new IllegalArgumentException("Cannot create " + type.getName(), e);
        }
        BaseScreen old = getActiveScreen();
        if (old != null) {
            old.getRoot().remove();
        }
        screen.getRoot().setFillParent(true);
        // Index 0 keeps the screen below the dialog layer that is already on the stage.
        stage.getRoot().addActorAt(0, screen.getRoot());
        transition.apply(screen.getRoot());
        game.setScreen(screen);
        if (old != null) {
            // Disposed only after setScreen has hidden it.
            old.dispose();
        }
    }
}
