/*
 * Keeps one dialog instance per class, made by reflection and set up on first show, plus a stack
 * of the dialogs on screen, all on one full-stage layer. A single dimmer is moved so it sits right
 * under the top dialog; the layer's layout stretches the dimmer and re-places every shown dialog.
 * setStage must run before any show, because it creates the layer and the dimmer.
 */
package com.jalbevio.commons.scene.dialogs;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.reflect.ClassReflection;
import com.badlogic.gdx.utils.reflect.ReflectionException;

import com.jalbevio.commons.localization.Localization;
import com.jalbevio.commons.scene.Image;

/**
 * Shows dialogs on the game's stage, each above a dimmer that keeps touches from what lies
 * beneath. Back or escape hides the top dialog where it allows.
 */
public final class DialogManager {
    private static final DialogManager instance = new DialogManager();

    private final ObjectMap<Class<?>, BaseDialog> dialogs = new ObjectMap<Class<?>, BaseDialog>();
    private final Array<BaseDialog> shown = new Array<BaseDialog>();
    private WidgetGroup layer;
    private Image dimmer;

    public static DialogManager getInstance() {
        return instance;
    }

    /**
     * Called by the game with its stage; dialogs of an earlier stage are dropped.
     */
    public void setStage(Stage stage) {
        dialogs.clear();
        shown.clear();
        dimmer = new Image("dimmer");
        layer = new WidgetGroup() {
            @Override
            public void layout() {
                dimmer.setSize(getWidth(), getHeight());
                for (BaseDialog dialog : shown) {
                    dialog.place();
                }
            }
        };
        layer.setFillParent(true);
        stage.addActor(layer);
        // Returning true marks the key as handled; other keys, an empty stack, or a top dialog
        // that refuses all let the key pass on.
        stage.addListener(new InputListener() {
            @Override
            public boolean keyDown(InputEvent event, int keycode) {
                if ((keycode == Input.Keys.BACK || keycode == Input.Keys.ESCAPE) && shown.size > 0 && shown.peek().canHideByKey()) {
                    hideDialog();
                    return true;
                }
                return false;
            }
        });
    }

    @SuppressWarnings("unchecked")
    public <T extends BaseDialog> T showDialog(Class<T> type) {
        T dialog = (T) dialogs.get(type);
        if (dialog == null) {
            try {
                // The class needs a no-argument constructor that reflection can reach; otherwise
                // the failure becomes an IllegalArgumentException.
                dialog = ClassReflection.newInstance(type);
            } catch (ReflectionException e) {
                throw new IllegalArgumentException("Cannot create " + type.getName(), e);
            }
            dialogs.put(type, dialog);
            dialog.setup();
        }
        if (shown.contains(dialog, true)) {
            // A dialog that is already shown is returned as is: it is not moved to the top and is
            // not told willShow again.
            return dialog;
        }
        shown.add(dialog);
        dimmer.remove();
        // Children are added on top, so with A shown and B new, the order becomes A, dimmer, B.
        layer.addActor(dimmer);
        layer.addActor(dialog);
        // Validating first gives the layer the stage's size, which place reads.
        layer.validate();
        dialog.place();
        dialog.onLanguageChanged(Localization.getInstance().getLanguage());
        dialog.willShow();
        return dialog;
    }

    public void hideDialog() {
        if (shown.size > 0) {
            hideDialog(shown.peek());
        }
    }

    public void hideDialog(BaseDialog dialog) {
        if (!shown.removeValue(dialog, true)) {
            return;
        }
        dialog.remove();
        dimmer.remove();
        if (shown.size > 0) {
            // Puts the dimmer back under the new top: from A, dimmer, B, hiding B leaves dimmer,
            // A. A dialog that is not shown returns early above and gets no didHide.
            layer.addActorBefore(shown.peek(), dimmer);
        }
        dialog.didHide();
    }
}
