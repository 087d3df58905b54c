package com.jalbevio.commons.files;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.badlogic.gdx.audio.AudioDevice;

/**
 * Streams 16-bit PCM to an AudioTrack that starts playing as soon as it is constructed.
 */
public class MyAndroidAudioDevice implements AudioDevice {
    private final AudioTrack track;
    private final boolean isMono;
    private short[] buffer = new short[1024];
    private final int latency;

    MyAndroidAudioDevice(int sampleRate, boolean isMono) {
        this.isMono = isMono;

        int minSize = AudioTrack.getMinBufferSize(sampleRate, isMono?AudioFormat.CHANNEL_OUT_MONO:AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_16BIT);
        track = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, isMono?AudioFormat.CHANNEL_OUT_MONO:AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_16BIT, minSize, AudioTrack.MODE_STREAM);
        track.play();
        // Latency is counted in frames: for stereo the minimum buffer size is halved, since each
        // frame holds two channels.
        latency = minSize / (isMono?1:2);
    }

    @Override
    public void dispose() {
        track.stop();
        track.release();
    }

    public int getLatency() {
        return latency;
    }

    public boolean isMono() {
        return isMono;
    }

    public void setVolume(float volume) {
        track.setStereoVolume(volume, volume);
    }

    /**
     * Writes the interleaved left and right channel samples to the audio device
     *
     * @param samples The samples
     * @param offset The offset into the array
     * @param numSamples The number of samples to write to the device
     */
    public void writeSamples(short[] samples, int offset,  int numSamples) {
        int written = 0;
        // track.write may accept fewer samples than asked, so the loop repeats until all are
        // written. A negative error result would keep this loop from ending.
        while(written != numSamples)
            written += track.write(samples, offset + written, numSamples - written);
    }

    /**
     * Writes the interleaved left and right channel samples to the audio device
     *
     * @param samples The samples
     * @param offset The offset into the array
     * @param numSamples The number of samples to write to the device
     */
    public void writeSamples(float[] samples, int offset, int numSamples) {
        // The buffer is sized to the whole input array, not to numSamples, and it never shrinks.
        if(buffer.length < samples.length)
            buffer = new short[samples.length];
        for(int i = offset, j = 0, n = offset + numSamples; i < n; i++, j++) {
            float sample = samples[i];
            if(sample > 1)
                sample = 1;
            if(sample < -1)
                sample = -1;
            // Input is clamped to -1..1 and scaled to 16 bits, so 0.5 becomes 16383 and 2.0
            // becomes 32767.
            buffer[j] = (short)(sample * 32767);
        }
        int written = 0;
        while (written != numSamples) {
            // Writes start at index 0 of the buffer, because the conversion loop stored samples
            // from index 0 whatever the offset was.
            written += track.write(buffer, written, numSamples
                    - written);
        }
    }
}
