package com.jalbevio.wordsnack;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.applovin.sdk.AppLovinSdk;

import com.jalbevio.commons.events.AndroidAppLovinEventTracker;
import com.jalbevio.wordsnack.ads.AdManager;
import com.jalbevio.wordsnack.billing.ShopProduct;
import com.jalbevio.wordsnack.events.Events;

import gl.StandInGL20;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import org.robolectric.Robolectric;
import org.robovm.pods.android.AndroidConfig;
import org.robovm.pods.billing.Store;

/**
 * Does the phone's part in tests: the headless libGDX backend with the GL stand-in, an Activity
 * for the pods, the analytics the launcher registers, and taps on the stage.
 */
public final class TestSupport {
    /** Every event sent through Events, as "name params". */
    public static final List<String> events = new ArrayList<String>();
    private static HeadlessApplication app;

    /**
     * A fresh start: empty Preferences, nothing paid, no events yet, a new Activity.
     */
    public static void reset() {
        // Only the first reset builds the app and registers the trackers, so later tests do not
        // send each event twice.
        if (app == null) {
            HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
            // A negative rate keeps the headless loop from rendering; frames happen only when a
            // test calls draw.
            config.updatesPerSecond = -1;
            config.preferencesDirectory = ".prefs/wordsnack-tests/";
            // An empty listener: the game is not run by the app, and startGame calls its lifecycle
            // methods itself.
            app = new HeadlessApplication(new ApplicationAdapter() {}, config);
            Events.register(new AndroidAppLovinEventTracker());
            // Params are copied into a TreeMap so keys print sorted, as in "Ad Option Shown
            // {language=EN, level=1}"; extras are not recorded.
            Events.register((event, params, extras) -> events.add(event + " " + new TreeMap<String, Object>(params)));
        }
        // Set on every reset because tests swap Gdx.app and Gdx.net for proxies.
        Gdx.app = app;
        Gdx.net = app.getNet();
        Gdx.gl = Gdx.gl20 = StandInGL20.create();
        Locale.setDefault(Locale.ENGLISH);
        // Each cleared store is flushed so the empty state is also written to the preferences
        // directory.
        Gdx.app.getPreferences("settings").clear();
        Gdx.app.getPreferences("settings").flush();
        Gdx.app.getPreferences("privacy").clear();
        Gdx.app.getPreferences("privacy").flush();
        for (ShopProduct product : ShopProduct.values()) {
            Store.getInstance().setPaid(product.getProductId(), false);
        }
        events.clear();
        AppLovinSdk.getInstance(null).getEventService().getEvents().clear();
        // Passing the Activity through AndroidConfig also hands it to every ActivityConfigurable
        // registered so far.
        AndroidConfig.setActivity(Robolectric.buildActivity(Activity.class).setup().get());
        try {
            // AdManager's static instance is nulled by reflection; a missing field becomes an
            // AssertionError that fails the test.
            Field instance = AdManager.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the game as a phone would, and draws its first frame. */
    public static MainGame startGame() {
        MainGame game = new MainGame();
        game.create();
        game.resize(480, 800);
        // Runs what create and resize posted to the UI thread before the first frame is drawn.
        idle();
        draw(game.getStage());
        return game;
    }

    public static void draw(Stage stage) {
        stage.act(0f);
        stage.draw();
    }

    /** Runs what was posted to the UI thread. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The visible labels under root. */
    public static List<Label> labels(Group root) {
        List<Label> labels = new ArrayList<Label>();
        for (Actor actor : root.getChildren()) {
            if (actor instanceof Label && actor.isVisible()) labels.add((Label) actor);
            // A hidden group is skipped whole, so labels inside it are left out even when they are
            // visible themselves.
            if (actor instanceof Group && actor.isVisible()) labels.addAll(labels((Group) actor));
        }
        return labels;
    }

    public static List<String> texts(Group root) {
        List<String> texts = new ArrayList<String>();
        for (Label label : labels(root)) texts.add(label.getText().toString());
        return texts;
    }

    public static Label findLabel(Group root, String text) {
        // The first visible label with exactly this text in depth-first order, or null.
        return labels(root).stream().filter(label -> label.getText().toString().equals(text)).findFirst().orElse(null);
    }

    /**
     * Taps the middle of actor as a finger would: whatever is hit there must be the actor or in it.
     */
    public static void tap(Actor actor) {
        Stage stage = actor.getStage();
        // Drawing first brings layout up to date, so size and position are current before the hit
        // test.
        draw(stage);
        Vector2 point = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        // Hit-testing with touchable set honours touchability, so an actor lying on top is what
        // comes back.
        Actor hit = stage.hit(point.x, point.y, true);
        assertTrue(actor + " is covered by " + hit, hit != null && hit.isDescendantOf(actor));
        // Down then up at the same point, as a click listener needs both to report a click.
        fire(hit, InputEvent.Type.touchDown, point);
        fire(hit, InputEvent.Type.touchUp, point);
    }

    /** Taps the button or link that shows text. */
    public static void tap(Group root, String text) {
        Label label = findLabel(root, text);
        assertTrue("no " + text + " in " + texts(root), label != null);
        // A label that takes no touches is tapped through its parent, the button or link around
        // it.
        tap(label.isTouchable() ? label : label.getParent());
    }

    private static void fire(Actor target, InputEvent.Type type, Vector2 point) {
        InputEvent event = new InputEvent();
        event.setStage(target.getStage());
        event.setType(type);
        event.setStageX(point.x);
        event.setStageY(point.y);
        event.setPointer(0);
        event.setButton(Input.Buttons.LEFT);
        target.fire(event);
    }

    public static Map<String, String> map(String... keysAndValues) {
        Map<String, String> map = new HashMap<String, String>();
        // Keys and values alternate; an odd count throws ArrayIndexOutOfBoundsException on the
        // last key, e.g. map("a", "1", "b").
        for (int i = 0; i < keysAndValues.length; i += 2) map.put(keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }
}
