package com.jalbevio.commons.util;

import b.b.a.a_2;
import b.b.a.g_2;

import com.badlogic.gdx.math.p;

import java.lang.reflect.InvocationTargetException;

public final class DesignUtils {
    private static final p DEFAULT_INSETS = new p();

    /**
     * Looks up the iOS launcher by reflection so this shared code needs no compile-time link to
     * it; on other platforms or any reflection failure the shared default insets are returned.
     */
    public static p getIOSSafeAreaInsets() {
        if(g_2.app.getType() == a_2.a_3.iOS) {
            try {
                return (p) Class.forName("com.jalbevio.commons.IOSCommonsLauncher")
                        .getDeclaredMethod("getSafeAreaInsets").invoke(null);
            } catch(ClassNotFoundException | IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                e.printStackTrace();
            }
        }
        // The same instance is handed to every caller, so changing it affects all of them.
        return DEFAULT_INSETS;
    }
}
