package com.jalbevio.wordsnack.scene.dialogs;

/**
 * A DefaultDialog that takes most of the screen.
 */
public abstract class LargeDialog extends DefaultDialog {
    @Override
    protected void setup() {
        super.setup();
        // Set after the base setup, which builds the dialog's actors.
        setDialogWidth(0.96f);
        setDialogHeight(1.55f);
    }
}
