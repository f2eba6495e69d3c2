package com.google.android.exoplayer.audio;

import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioManager;

import java.util.Arrays;

/**
 * Stand-in for ExoPlayer 1.x's AudioCapabilities (not served): the audio encodings that the
 * connected output (an HDMI sink, or the device) plays, and how many channels.
 */
public final class AudioCapabilities {
    public static final AudioCapabilities DEFAULT_AUDIO_CAPABILITIES =
            new AudioCapabilities(new int[] {AudioFormat.ENCODING_PCM_16BIT}, 2);

    private final int[] supportedEncodings;
    private final int maxChannelCount;

    AudioCapabilities(int[] supportedEncodings, int maxChannelCount) {
        // Null encodings throw here, while ExoPlayer's constructor treats null as none, so a plug
        // broadcast lacking EXTRA_ENCODINGS fails only in this stub.
        this.supportedEncodings = supportedEncodings.clone();
        Arrays.sort(this.supportedEncodings);
        this.maxChannelCount = maxChannelCount;
    }

    /** The capabilities that an HDMI plug broadcast names, or the default ones without it. */
    static AudioCapabilities getCapabilities(Intent intent) {
        if (intent == null || intent.getIntExtra(AudioManager.EXTRA_AUDIO_PLUG_STATE, 0) == 0) {
            return DEFAULT_AUDIO_CAPABILITIES;
        }
        return new AudioCapabilities(intent.getIntArrayExtra(AudioManager.EXTRA_ENCODINGS),
                intent.getIntExtra(AudioManager.EXTRA_MAX_CHANNEL_COUNT, 0));
    }

    public boolean supportsEncoding(int encoding) {
        return Arrays.binarySearch(supportedEncodings, encoding) >= 0;
    }

    public int getMaxChannelCount() {
        return maxChannelCount;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof AudioCapabilities
                && Arrays.equals(supportedEncodings, ((AudioCapabilities) other).supportedEncodings)
                && maxChannelCount == ((AudioCapabilities) other).maxChannelCount;
    }

    @Override
    public int hashCode() {
        return maxChannelCount + 31 * Arrays.hashCode(supportedEncodings);
    }
}
