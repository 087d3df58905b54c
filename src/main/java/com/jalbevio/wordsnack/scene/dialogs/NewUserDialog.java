/*
 * A first-run dialog asks the player to start a new game or load a saved one. setup creates the
 * two buttons and wires both to onButtonClick. onLanguageChanged supplies all visible text, and
 * layout places the label and buttons within the dialog. A new game hides the dialog and fades to
 * GameScreen unless it is already active. Restoring hides the dialog and opens RestoreGameDialog
 * instead.
 */
package com.jalbevio.wordsnack.scene.dialogs;

import com.jalbevio.commons.audio.AudioManager;
import com.jalbevio.commons.localization.Language;
import com.jalbevio.commons.localization.Localization;
import com.jalbevio.commons.scene.TextButton;
import com.jalbevio.commons.scene.dialogs.DialogManager;
import com.jalbevio.commons.screens.ScreenManager;
import com.jalbevio.commons.screens.Transition;
import com.jalbevio.wordsnack.localization.L;
import com.jalbevio.wordsnack.screens.game.GameScreen;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Align;

public class NewUserDialog extends DefaultDialog {
    private TextButton newGameButton;
    private TextButton restoreGameButton;

    /**
     * Both buttons end here: the click sound plays and this dialog is hidden before any screen
     * change or follow-up dialog starts.
     */
    private void onButtonClick(boolean newGame) {
        AudioManager.getInstance().playSound("button");
        DialogManager.getInstance().hideDialog();
        if (newGame) {
            // When GameScreen is already showing, no transition runs, so a new game only dismisses
            // the dialog.
            if (!(ScreenManager.getInstance().getActiveScreen() instanceof GameScreen)) {
                ScreenManager.getInstance().changeScreen(GameScreen.class, Transition.fade);
            }
        } else {
            RestoreGameDialog.show(true);
        }
    }

    // Only offered on Android for a fixed set of languages
    public static boolean shouldShow() {
        Language language = Localization.getInstance().getLanguage();
        // The && short-circuits, so the language is compared only when running on Android.
        return Gdx.app.getType() == Application.ApplicationType.Android && (language == Language.CS
            || language == Language.DA
            || language == Language.HU
            || language == Language.NL
            || language == Language.PL
            || language == Language.RO
            || language == Language.SK
            || language == Language.SV);
    }

    @Override
    public void layout() {
        super.layout();
        // Because getTitleDrawable returns null, the title actor is hidden and the wrapped label
        // sits at the top.
        this.title.setVisible(false);
        this.titleLabel.setSizeX(0.75f, 0.12f);
        this.titleLabel.setLineHeight(0.5f);
        this.titleLabel.setPositionX(0.5f, 0.94f, Align.top);
        // The new-game button is sized larger and placed above the restore button.
        this.newGameButton.setSizeX(0.5f, 0.25f);
        this.newGameButton.setPositionX(0.5f, 0.6f, Align.center);
        this.restoreGameButton.setSizeX(0.4f, 0.2f);
        this.restoreGameButton.setPositionX(0.5f, 0.3f, Align.center);
    }

    public static void show() {
        DialogManager.getInstance().showDialog(NewUserDialog.class);
    }

    @Override
    public void onLanguageChanged(Language language) {
        super.onLanguageChanged(language);
        // The buttons are built with null text in setup, so their labels come only from this
        // method.
        this.titleLabel.setText(L.loc("dialog.restore.existing_player3"));
        this.newGameButton.setText(L.loc("dialog.restore.new_game"));
        this.restoreGameButton.setText(L.loc("dialog.restore.load"));
    }

    @Override
    protected void setup() {
        super.setup();
        setDialogWidth(0.8f);

        // The second argument names a button style: blue for a new game, red for restore.
        this.newGameButton = new TextButton(null, "blue");
        addActor(this.newGameButton);
        this.newGameButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                onButtonClick(true);
            }
        });

        this.restoreGameButton = new TextButton(null, "red");
        addActor(this.restoreGameButton);
        this.restoreGameButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                onButtonClick(false);
            }
        });
        // Wrapping lets a long localized prompt break across lines within the label's width.
        this.titleLabel.setWrap(true);
    }

    @Override
    String getTitleDrawable() {
        return null;
    }

    @Override
    protected boolean isCloseEnabled() {
        // Close is reported as disabled, so the player decides through the two buttons.
        return false;
    }
}
