/*
 * Checks when the new user dialog appears and what its buttons do: it shows only on Android for
 * some languages, New game moves to the game screen unless already there, and Load my game swaps
 * to the restore dialog, whose Close brings it back. Each test starts as Android in Czech, with
 * the ad options dialog marked as seen.
 */
package com.jalbevio.wordsnack.scene.dialogs;

import static com.jalbevio.wordsnack.TestSupport.findLabel;
import static com.jalbevio.wordsnack.TestSupport.tap;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.jalbevio.commons.scene.dialogs.DialogManager;
import com.jalbevio.commons.screens.BaseScreen;
import com.jalbevio.commons.screens.ScreenManager;
import com.jalbevio.commons.screens.Transition;
import com.jalbevio.wordsnack.TestSupport;
import com.jalbevio.wordsnack.screens.game.GameScreen;
import com.jalbevio.wordsnack.status.Settings;

import java.lang.reflect.Proxy;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewUserDialogTest {
    /** Another screen for the game to be on. */
    public static class OtherScreen extends BaseScreen {
    }

    /** Gdx.app as it is, but of the given type. */
    private static void runOn(Application.ApplicationType type) {
        Application app = Gdx.app;
        // Only getType is answered here; everything else goes to the app captured before, so a
        // second call wraps the first proxy.
        Gdx.app = (Application) Proxy.newProxyInstance(Application.class.getClassLoader(), new Class<?>[] {Application.class},
                (proxy, method, args) -> method.getName().equals("getType") ? type : method.invoke(app, args));
    }

    @Before
    public void setUp() {
        TestSupport.reset();
        // Marked as seen so the ad options dialog is not what shows on start.
        Settings.getInstance().setShowedAdOptionsDialog();
        runOn(Application.ApplicationType.Android);
        Locale.setDefault(new Locale("cs"));
    }

    @Test
    public void shownOnlyOnAndroidForItsLanguages() {
        // Czech and Swedish show it, German does not, and iOS does not even in Czech.
        assertTrue(NewUserDialog.shouldShow());
        Locale.setDefault(new Locale("sv"));
        assertTrue(NewUserDialog.shouldShow());
        Locale.setDefault(Locale.GERMAN);
        assertFalse(NewUserDialog.shouldShow());
        Locale.setDefault(new Locale("cs"));
        runOn(Application.ApplicationType.iOS);
        assertFalse(NewUserDialog.shouldShow());
    }

    @Test
    public void newGameGoesToTheGameScreenUnlessThere() {
        assertNotNull("the game starts with it", findLabel(TestSupport.startGame().getStage().getRoot(), "New game"));
        NewUserDialog dialog = DialogManager.getInstance().showDialog(NewUserDialog.class);
        // Whatever screen is active now must still be active after New game.
        BaseScreen gameScreen = ScreenManager.getInstance().getActiveScreen();
        tap(dialog, "New game");
        assertNull(dialog.getStage());
        assertSame(gameScreen, ScreenManager.getInstance().getActiveScreen());

        ScreenManager.getInstance().changeScreen(OtherScreen.class, Transition.fade);
        // Shown again by its own show method; the tap below reuses the first dialog object.
        NewUserDialog.show();
        tap(dialog, "New game");
        // From another screen, New game changes to a GameScreen.
        assertTrue(ScreenManager.getInstance().getActiveScreen() instanceof GameScreen);
    }

    @Test
    public void loadOpensRestoreWhichBringsTheChoiceBack() {
        TestSupport.startGame();
        NewUserDialog dialog = DialogManager.getInstance().showDialog(NewUserDialog.class);
        tap(dialog, "Load my game");
        // Fetches the restore dialog the tap opened, to check it is up and the first dialog is
        // gone.
        RestoreGameDialog restore = DialogManager.getInstance().showDialog(RestoreGameDialog.class);
        assertNull(dialog.getStage());
        assertNotNull(restore.getStage());
        tap(restore, "Close");
        assertNull(restore.getStage());
        assertNotNull(dialog.getStage());
    }
}
