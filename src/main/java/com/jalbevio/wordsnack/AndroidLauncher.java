/*
 * The pods get the Activity and the event tracker is registered before initialize, so both are in
 * place when the game starts; activity results are passed on to the pods as well.
 */
package com.jalbevio.wordsnack;

import android.content.Intent;
import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

import com.jalbevio.commons.events.AndroidAppLovinEventTracker;
import com.jalbevio.wordsnack.events.Events;

import org.robovm.pods.android.AndroidConfig;

/**
 * The Android start: hands the Activity to the pods, registers the analytics, and runs the game.
 */
public class AndroidLauncher extends AndroidApplication {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidConfig.setActivity(this);
        Events.register(new AndroidAppLovinEventTracker());
        initialize(new MainGame(), new AndroidApplicationConfiguration());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each result also goes to the pods, after the base class has seen it.
        AndroidConfig.onActivityResult(requestCode, resultCode, data);
    }
}
