package com.jalbevio.wordsnack.screens.game;

import com.jalbevio.commons.screens.BaseScreen;

/**
 * The game's screen; the word game itself is not part of this fragment, so it shows its
 * background.
 */
public class GameScreen extends BaseScreen {
    public GameScreen() {
        // Only the background is set; the constructor adds nothing else.
        getRoot().setBackground("game-background");
    }
}
