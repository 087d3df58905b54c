package org.robovm.pods;

import android.os.Handler;
import android.os.Looper;

import org.robovm.pods.android.AndroidConfig;

/**
 * The platform the app runs on, and the pods' way to reach platform work: the UI thread and the
 * platform's implementation of an interface.
 */
public final class Platform {
    /**
     * Cached, but rebuilt by getPlatform whenever getType's answer changes.
     */
    private static Platform platform;

    private final PlatformType type;

    private Platform(PlatformType type) {
        this.type = type;
    }

    public static Platform getPlatform() {
        PlatformType type = getType();
        // The type can go from Headless to Android once AndroidConfig has an Activity, so it is
        // checked on every call.
        if (platform == null || platform.type != type) {
            platform = new Platform(type);
        }
        return platform;
    }

    /**
     * Named by the VM ("Android Runtime" on a device) or the OS ("iOS" under RoboVM); elsewhere
     * Android once the app has handed its Activity to AndroidConfig, else Headless.
     */
    public static PlatformType getType() {
        PlatformType type = PlatformType.fromString(System.getProperty("java.runtime.name"));
        if (type == null) {
            type = PlatformType.fromString(System.getProperty("os.name"));
        }
        if (type == null) {
            type = AndroidConfig.getActivity(Platform.class) != null ? PlatformType.Android : PlatformType.Headless;
        }
        return type;
    }

    public void runOnUIThread(Runnable runnable) {
        if (type == PlatformType.Android) {
            // Posted to the main looper, so it runs later; elsewhere it runs at once on the
            // calling thread.
            new Handler(Looper.getMainLooper()).post(runnable);
        } else {
            runnable.run();
        }
    }

    /**
     * Builds the platform's class for an interface: AdSetup gives AndroidAdSetup, VideoAdInternal
     * gives AndroidVideoAd, in the interface's package.
     */
    public <T> T getInstance(Class<T> iface) {
        // For example, Headless with IncentivizedAdInternal gives HeadlessIncentivizedAd; iOS
        // takes the prefix "IOS".
        String prefix = type == PlatformType.iOS ? "IOS" : type.name();
        String name = iface.getPackage().getName() + "." + prefix + iface.getSimpleName().replace("Internal", "");
        try {
            java.lang.reflect.Constructor<?> constructor = Class.forName(name).getDeclaredConstructor();
            // The platform classes and their constructors are package-private, so access is
            // forced.
            constructor.setAccessible(true);
            return iface.cast(constructor.newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No " + name + " for " + iface.getName(), e);
        }
    }
}
