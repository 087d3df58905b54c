/*
 * Checks two audio helpers under Robolectric: MyAndroidAudioDevice's 16-bit writes, captured by
 * ShadowPcmAudioTrack, and MyMediaPlayer's hand-over to a prepared next player when looping.
 */
package com.jalbevio.commons.files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MediaTest {
    @Test
    public void audioDeviceStreamsClampedSixteenBitSamples() {
        // The shadow's capture buffer is static, so it is emptied before writing.
        ShadowPcmAudioTrack.written = new short[0];
        MyAndroidAudioDevice device = new MyAndroidAudioDevice(44100, true);
        // Offset 1 and length 2 take {1, 2}; the float write takes 0.5, 2 and -3, which become
        // 16383 (0.5 times 32767, truncated) and the clamped 32767 and -32767.
        device.writeSamples(new short[] {7, 1, 2, 3}, 1, 2);
        device.writeSamples(new float[] {9f, 0.5f, 2f, -3f}, 1, 3);
        assertArrayEquals(new short[] {1, 2, 16383, 32767, -32767}, ShadowPcmAudioTrack.written);
        device.dispose();
    }

    /** Plays a one-second track to its end; the position after that tells which player is on. */
    private static int positionAfterCompletion(boolean looping, List<MediaPlayer> completed) throws Exception {
        // Registers a 1000 ms clip with no preparation delay for this path, so the shadow player
        // can prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/music/theme.ogg"), new ShadowMediaPlayer.MediaInfo(1000, 0));
        MyMediaPlayer player = new MyMediaPlayer();
        player.setOnCompletionListener(completed::add);
        player.setDataSource("/music/theme.ogg");
        player.prepare();
        player.setLooping(looping);
        player.start();
        // Advancing the main looper 1500 ms carries playback past the one-second end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        return player.getCurrentPosition();
    }

    @Test
    public void mediaPlayerSwapsToItsNextPlayerWhenLooping() throws Exception {
        List<MediaPlayer> completed = new ArrayList<MediaPlayer>();
        // Looping, position 0 shows a fresh player took over; not looping, the finished one stays
        // at 1000. Either way the completion listener fires once.
        assertEquals("the prepared next player took over", 0, positionAfterCompletion(true, completed));
        assertEquals(1, completed.size());

        completed.clear();
        assertEquals("the finished player stays", 1000, positionAfterCompletion(false, completed));
        assertEquals(1, completed.size());
    }
}
