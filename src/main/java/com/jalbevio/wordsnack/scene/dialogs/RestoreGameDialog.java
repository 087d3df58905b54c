/*
 * Shows a wrapped message about restoring a game, and remembers whether the player came from the
 * new-user dialog so that hiding this dialog can reopen it. show sets the flag on the instance
 * DialogManager returns, and didHide reads the flag and clears it.
 */
package com.jalbevio.wordsnack.scene.dialogs;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;

import com.jalbevio.commons.localization.Language;
import com.jalbevio.commons.scene.Label;
import com.jalbevio.commons.scene.dialogs.DialogManager;
import com.jalbevio.wordsnack.localization.L;

/**
 * Tells how an existing player gets a game back. Opened from the new-user choice, closing it
 * brings that choice back.
 */
public class RestoreGameDialog extends DefaultDialog {
    /**
     * Set by show right after showDialog returns, and cleared by didHide.
     */
    private boolean fromNewUser;
    private Label message;

    public static void show(boolean fromNewUser) {
        DialogManager.getInstance().showDialog(RestoreGameDialog.class).fromNewUser = fromNewUser;
    }

    @Override
    public String getTitle() {
        return L.loc("dialog.restore.title");
    }

    @Override
    protected void setup() {
        super.setup();
        // Text starts as null and is filled by onLanguageChanged.
        message = new Label(null, Align.center, new Color(0x175F02FF), "letter");
        message.setWrap(true);
        // Added through addActors so the loading cover stays above the message.
        addActors(message);
    }

    @Override
    public void onLanguageChanged(Language language) {
        super.onLanguageChanged(language);
        message.setText(L.loc("dialog.restore.message"));
    }

    @Override
    public void layout() {
        super.layout();
        message.setSizeX(0.85f, 0.6f);
        message.setLineHeight(0.16f);
        message.setPositionX(0.5f, 0.45f, Align.center);
    }

    @Override
    protected void didHide() {
        super.didHide();
        if (fromNewUser) {
            // Cleared before reopening so the flag does not carry over to a later showing.
            fromNewUser = false;
            NewUserDialog.show();
        }
    }
}
