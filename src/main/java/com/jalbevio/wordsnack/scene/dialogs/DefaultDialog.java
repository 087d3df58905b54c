/*
 * Builds the frame that the game's dialogs share and lets subclasses fill it. setup adds the
 * panel, title image, title label, an optional close button and, last, a hidden loading cover, so
 * the cover starts above the rest. Subclasses add their own actors through addActors, which raises
 * the cover to the top again. The title text is set only when the language changes, and layout
 * places each part.
 */
package com.jalbevio.wordsnack.scene.dialogs;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Align;

import com.jalbevio.commons.audio.AudioManager;
import com.jalbevio.commons.localization.Language;
import com.jalbevio.commons.scene.Image;
import com.jalbevio.commons.scene.Label;
import com.jalbevio.commons.scene.TextButton;
import com.jalbevio.commons.scene.dialogs.BaseDialog;
import com.jalbevio.commons.scene.dialogs.DialogManager;
import com.jalbevio.wordsnack.localization.L;

/**
 * The game's dialog: a panel with a title image and a title label, a close button where the
 * dialog allows it, and a loading cover that keeps touches off while something is under way.
 */
public abstract class DefaultDialog extends BaseDialog {
    private Image panel;
    protected Image title;
    protected Label titleLabel;
    private TextButton closeButton;
    private Image loadingCover;

    /**
     * Gives the title label its text, read on each language change; the base returns null.
     */
    public String getTitle() {
        return null;
    }

    /**
     * Package-private, so only dialogs in this package can give a title image; the base returns
     * null.
     */
    String getTitleDrawable() {
        return null;
    }

    /**
     * Read once in setup; changing what it returns later neither adds nor removes the close
     * button.
     */
    protected boolean isCloseEnabled() {
        return true;
    }

    @Override
    protected void setup() {
        panel = new Image("dialog-panel");
        addActor(panel);
        // Built even when getTitleDrawable gives null, so title is never null when layout runs.
        title = new Image(getTitleDrawable());
        addActor(title);
        titleLabel = new Label(null, Align.center, new Color(0x4A2A0AFF), "letter");
        addActor(titleLabel);
        if (isCloseEnabled()) {
            // The button text is set once here and is not refreshed on a language change.
            closeButton = new TextButton(L.loc("dialog.close"), "close");
            closeButton.addListener(new ChangeListener() {
                @Override
                public void changed(ChangeEvent event, Actor actor) {
                    AudioManager.getInstance().playSound("button");
                    // Hides this dialog, reached through the captured outer instance.
                    DialogManager.getInstance().hideDialog(DefaultDialog.this);
                }
            });
            addActor(closeButton);
        }
        // Added last so it starts above every frame actor; it stays hidden until startLoading.
        loadingCover = new Image("loading");
        loadingCover.setVisible(false);
        addActor(loadingCover);
    }

    protected void addActors(Actor... actors) {
        for (Actor actor : actors) {
            addActor(actor);
        }
        // Keeps the cover above actors added after setup; otherwise a subclass button would sit
        // over the cover and stay touchable while loading.
        loadingCover.toFront();
    }

    @Override
    public void onLanguageChanged(Language language) {
        super.onLanguageChanged(language);
        titleLabel.setText(getTitle());
    }

    @Override
    public void layout() {
        panel.setSizeX(1f, 1f);
        panel.setPositionX(0f, 0f, Align.bottomLeft);
        title.setSizeX(-1f, 0.1f);
        title.setPositionX(0.5f, 1f, Align.center);
        titleLabel.setSizeX(0.7f, 0.08f);
        titleLabel.setPositionX(0.5f, 0.96f, Align.top);
        // Null when isCloseEnabled returned false at setup.
        if (closeButton != null) {
            closeButton.setSizeX(-1f, 0.06f);
            closeButton.setPositionX(0.98f, 0.98f, Align.topRight);
        }
        loadingCover.setSizeX(1f, 1f);
        loadingCover.setPositionX(0f, 0f, Align.bottomLeft);
    }

    public void startLoading() {
        loadingCover.setVisible(true);
        // Raised again in case actors were added or reordered since setup.
        loadingCover.toFront();
    }

    public void endLoading() {
        loadingCover.setVisible(false);
    }
}
