/*
 * A VideoView with a one-call way to start a video at a given position and a way to stop it.
 */
package com.ixtefen.gxx.game.forum.edit;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * Plays one video from its address, from a position in milliseconds.
 */
public class SimpleVideoView extends VideoView {
    public SimpleVideoView(Context context) {
        super(context);
    }

    public SimpleVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void play(String url, int position) {
        // The address is set before the seek and start, so both apply to the new video.
        setVideoURI(Uri.parse(url));
        seekTo(position);
        start();
    }

    public void stop() {
        stopPlayback();
    }
}
