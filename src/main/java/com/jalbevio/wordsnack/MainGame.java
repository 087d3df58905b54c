/*
 * Sets up the shared services in a fixed order on create. Each frame, it clears the screen,
 * renders the active screen, and then acts and draws the stage on top.
 */
package com.jalbevio.wordsnack;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.ExtendViewport;

import com.jalbevio.commons.scene.SkinManager;
import com.jalbevio.commons.scene.dialogs.DialogManager;
import com.jalbevio.commons.screens.ScreenManager;
import com.jalbevio.commons.screens.Transition;
import com.jalbevio.wordsnack.ads.AdManager;
import com.jalbevio.wordsnack.scene.dialogs.AdOptionsDialog;
import com.jalbevio.wordsnack.scene.dialogs.NewUserDialog;
import com.jalbevio.wordsnack.screens.game.GameScreen;
import com.jalbevio.wordsnack.status.Settings;

/**
 * The game: one stage holds the active screen and, above it, the dialogs.
 */
public class MainGame extends Game {
    private Stage stage;

    @Override
    public void create() {
        // The skin is loaded first because dialogs and screens build their widgets from it.
        SkinManager.load();
        // Keeps at least 480 by 800 world units visible and extends the other side to match the
        // window's shape.
        stage = new Stage(new ExtendViewport(480, 800));
        Gdx.input.setInputProcessor(stage);
        // Catching back keeps Android from handling it, so the stage's key listener can use it to
        // close dialogs.
        Gdx.input.setCatchKey(Input.Keys.BACK, true);
        // The dialog layer joins the stage before the first screen, whose root is then placed
        // beneath it.
        DialogManager.getInstance().setStage(stage);
        ScreenManager.getInstance().setGame(this, stage);
        ScreenManager.getInstance().changeScreen(GameScreen.class, Transition.fade);
        // Made here so the ad networks start setting up at launch.
        AdManager.getInstance();
        if (!Settings.getInstance().hasShowedAdOptionsDialog()) {
            DialogManager.getInstance().showDialog(AdOptionsDialog.class);
        } else if (NewUserDialog.shouldShow()) {
            NewUserDialog.show();
        }
    }

    public Stage getStage() {
        return stage;
    }

    @Override
    public void resize(int width, int height) {
        // True centres the camera on the new world size.
        stage.getViewport().update(width, height, true);
        super.resize(width, height);
    }

    @Override
    public void render() {
        Gdx.gl.glClearColor(0f, 0f, 0f, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        super.render();
        stage.act(Gdx.graphics.getDeltaTime());
        stage.draw();
    }

    @Override
    public void dispose() {
        super.dispose();
        stage.dispose();
        SkinManager.get().dispose();
    }
}
