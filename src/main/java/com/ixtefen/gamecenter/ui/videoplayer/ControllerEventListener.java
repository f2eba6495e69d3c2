/*
 * ControllerEventHandler implements it, keeping back for itself and passing every other key on.
 */
package com.ixtefen.gamecenter.ui.videoplayer;

import android.view.KeyEvent;

/**
 * Told of touches on the video controller and of the keys it does not handle itself; onKeyEvent
 * returns true when it consumed the key.
 */
interface ControllerEventListener {
    void onTouch();

    boolean onKeyEvent(KeyEvent event);
}
