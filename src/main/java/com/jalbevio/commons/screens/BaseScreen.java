package com.jalbevio.commons.screens;

import com.badlogic.gdx.ScreenAdapter;

import com.jalbevio.commons.scene.BaseWidgetGroup;

/**
 * A screen whose content is one group, which ScreenManager puts under the dialogs on the stage.
 */
public abstract class BaseScreen extends ScreenAdapter {
    /**
     * Created with the screen; ScreenManager makes it fill the stage and removes it when the
     * screen changes.
     */
    private final BaseWidgetGroup root = new BaseWidgetGroup();

    public BaseWidgetGroup getRoot() {
        return root;
    }
}
