/*
 * A Robolectric AudioTrack shadow that appends every 16-bit write to one static array for tests to
 * read.
 */
package com.jalbevio.commons.files;

import android.media.AudioTrack;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioTrack;

/**
 * Robolectric's AudioTrack shadow takes no 16-bit writes; this one keeps them (see
 * robolectric.properties).
 */
@Implements(AudioTrack.class)
public class ShadowPcmAudioTrack extends ShadowAudioTrack {
    public static short[] written = new short[0];

    @Implementation
    protected int native_write_short(short[] audioData, int offsetInShorts, int sizeInShorts, int format, boolean isBlocking) {
        // Grows the array by the slice length and copies the slice onto its end, so 2 kept samples
        // plus a write of 3 give 5; returning the size reports the whole slice as written.
        short[] all = java.util.Arrays.copyOf(written, written.length + sizeInShorts);
        System.arraycopy(audioData, offsetInShorts, all, written.length, sizeInShorts);
        written = all;
        return sizeInShorts;
    }
}
