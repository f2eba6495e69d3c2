/*
 * MediaController that keeps its own reference to the player so it can seek in 5000 ms steps. It
 * also reports touches and unhandled keys to a ControllerEventListener. setAnchorView rebinds the
 * platform rewind and fast-forward buttons to these steps, and dispatchKeyEvent handles the media
 * rewind and fast-forward keys the same way. setMediaPlayer must be called before either is used.
 */
package com.ixtefen.gamecenter.ui.videoplayer;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.MediaController;

public class VideoController extends MediaController {
    private MediaController.MediaPlayerControl player;
    private ControllerEventListener eventListener;

    public VideoController(Context context) {
        super(context);
    }

    public VideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEventListener(ControllerEventListener listener){
        eventListener = listener;
    }

    @Override
    public void setMediaPlayer(MediaController.MediaPlayerControl player) {
        super.setMediaPlayer(player);
        this.player = player;
    }

    @Override
    public void setAnchorView(View view) {
        super.setAnchorView(view);
        final Resources sysRes = Resources.getSystem();
        // The buttons are looked up by their platform ids after super.setAnchorView has built the
        // controller's views. A button that is not found is left alone.
        ImageButton rewindBtn = (ImageButton) findViewById(sysRes.getIdentifier("rew", "id", "android"));
        ImageButton ffwdBtn = (ImageButton) findViewById(sysRes.getIdentifier("ffwd", "id", "android"));
        if(rewindBtn != null){
            rewindBtn.setOnClickListener(new RewindClickListener(this));
        }
        if (ffwdBtn != null){
            ffwdBtn.setOnClickListener(new FastForwardClickListener(this));
        }
    }

    final void rewind() {
        // Seeks back from the current position, for example from 12000 ms to 7000 ms, then shows
        // the controls again.
        player.seekTo(player.getCurrentPosition() - 5000);
        show();
    }

    final void fastForward() {
        player.seekTo(player.getCurrentPosition() + 5000);
        show();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The listener sees every touch before normal dispatch, whatever the dispatch result.
        if(eventListener !=null) eventListener.onTouch();
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean dispatch = true;
        int action = event.getKeyCode();
        // For these two keys only ACTION_DOWN seeks, but both down and up return true, so they
        // never reach super.
        if (this.player.canSeekForward() && action == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) fastForward();
        } else if (this.player.canSeekBackward() && action == KeyEvent.KEYCODE_MEDIA_REWIND) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) rewind();
        } else {
            // Other keys go to the listener first. Super handles them only when there is no
            // listener or the listener returns false.
            if (eventListener == null || !eventListener.onKeyEvent(event)) {
               dispatch = super.dispatchKeyEvent(event);
            }
        }
        return dispatch;
    }
}
