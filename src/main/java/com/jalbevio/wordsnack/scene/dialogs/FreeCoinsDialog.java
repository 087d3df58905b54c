/*
 * Offers two ways to get credits, each a button that plays the button sound and passes the request
 * to AdManager: one opens a rewarded video, the other the offerwall. The button texts are filled
 * when the language changes, and the two buttons are stacked in the middle of the panel.
 */
package com.jalbevio.wordsnack.scene.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Align;

import com.jalbevio.commons.audio.AudioManager;
import com.jalbevio.commons.localization.Language;
import com.jalbevio.commons.scene.TextButton;
import com.jalbevio.wordsnack.ads.AdManager;
import com.jalbevio.wordsnack.localization.L;

/**
 * The free credits: a rewarded video, or the offerwall.
 */
public class FreeCoinsDialog extends DefaultDialog {
    private TextButton videoButton;
    private TextButton offerwallButton;

    @Override
    public String getTitle() {
        return L.loc("dialog.freecoins.title");
    }

    @Override
    protected void setup() {
        super.setup();
        // The text starts as null and is filled by onLanguageChanged, so the buttons show no text
        // until a language change reaches this dialog.
        videoButton = new TextButton(null, "green");
        videoButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                AudioManager.getInstance().playSound("button");
                // The dialog stays open; the video's result is handled outside this dialog.
                AdManager.getInstance().showRewardedVideo();
            }
        });
        offerwallButton = new TextButton(null, "blue");
        offerwallButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                AudioManager.getInstance().playSound("button");
                AdManager.getInstance().showOfferwall();
            }
        });
        // Added through addActors so the loading cover stays above both buttons.
        addActors(videoButton, offerwallButton);
    }

    @Override
    public void onLanguageChanged(Language language) {
        super.onLanguageChanged(language);
        videoButton.setText(L.loc("dialog.freecoins.video"));
        offerwallButton.setText(L.loc("dialog.freecoins.offerwall"));
    }

    @Override
    public void layout() {
        super.layout();
        videoButton.setSizeX(0.7f, 0.2f);
        // Both buttons share width and height and differ only in vertical position, 0.6 for the
        // video button above 0.3 for the offerwall button.
        videoButton.setPositionX(0.5f, 0.6f, Align.center);
        offerwallButton.setSizeX(0.7f, 0.2f);
        offerwallButton.setPositionX(0.5f, 0.3f, Align.center);
    }
}
