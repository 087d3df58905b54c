package com.jalbevio.commons.scene.dialogs;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;

import com.jalbevio.commons.scene.BaseWidgetGroup;

/**
 * A dialog as DialogManager handles it: one instance per class, set up once, told before it
 * shows and after it hides.
 */
public abstract class BaseDialog extends BaseWidgetGroup {
    private float dialogWidth = 0.9f;
    private float dialogHeight = 0.9f;

    protected void setup() {
    }

    /**
     * Runs on every show, after placing and the language pass.
     */
    protected void willShow() {
    }

    protected void didHide() {
    }

    /**
     * Whether back or escape hides this dialog when it is on top.
     */
    protected boolean canHideByKey() {
        return true;
    }

    /**
     * The dialog's width as a fraction of the screen's.
     */
    protected void setDialogWidth(float dialogWidth) {
        this.dialogWidth = dialogWidth;
    }

    /**
     * The dialog's height as a fraction of its width, as far as the screen allows.
     */
    protected void setDialogHeight(float dialogHeight) {
        this.dialogHeight = dialogHeight;
    }

    /**
     * Needs a parent; DialogManager calls it after adding the dialog to its layer and on every
     * layout of the layer.
     */
    void place() {
        Group parent = getParent();
        float width = dialogWidth * parent.getWidth();
        // In a 480 by 800 parent with the defaults: width 432, height min(388.8, 760) = 388.8. A
        // height fraction of 2 would ask 864 and be capped at 760.
        setSize(width, Math.min(width * dialogHeight, 0.95f * parent.getHeight()));
        setPosition(parent.getWidth() / 2, parent.getHeight() / 2, Align.center);
    }
}
