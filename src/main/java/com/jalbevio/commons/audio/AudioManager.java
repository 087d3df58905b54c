/*
 * Plays short sound effects by name through one shared instance; the map caches each Sound after
 * its first load, so later plays of that name reuse it.
 */
package com.jalbevio.commons.audio;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.ObjectMap;

public final class AudioManager {
    private static final AudioManager instance = new AudioManager();

    private final ObjectMap<String, Sound> sounds = new ObjectMap<String, Sound>();

    public static AudioManager getInstance() {
        return instance;
    }

    /**
     * Plays sounds/NAME.wav, loaded on first use and kept.
     */
    public void playSound(String name) {
        Sound sound = sounds.get(name);
        if (sound == null) {
            // A name with no matching file under sounds/ fails here, on its first play.
            sound = Gdx.audio.newSound(Gdx.files.internal("sounds/" + name + ".wav"));
            sounds.put(name, sound);
        }
        sound.play();
    }
}
