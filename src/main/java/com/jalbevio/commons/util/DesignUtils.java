/*
 * Returns the iOS safe-area insets by calling a static launcher method through reflection, or a
 * default rectangle otherwise.
 */
package com.jalbevio.commons.util;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;

import com.badlogic.gdx.math.Rectangle;

import java.lang.reflect.InvocationTargetException;

public final class DesignUtils {
    private static final Rectangle DEFAULT_INSETS = new Rectangle();

    public static Rectangle getIOSSafeAreaInsets() {
        if(Gdx.app.getType() == Application.ApplicationType.iOS) {
            try {
                // Loading the class by name avoids a compile-time link to the launcher;
                // invoke(null) calls the method as a static one.
                return (Rectangle) Class.forName("com.jalbevio.commons.IOSCommonsLauncher")
                        .getDeclaredMethod("getSafeAreaInsets").invoke(null);
            } catch(ClassNotFoundException | IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                e.printStackTrace();
            }
        }
        // The same DEFAULT_INSETS object is returned every time, so changing it alters later
        // results.
        return DEFAULT_INSETS;
    }
}
