/*
 * Callback that gets true when a video enters full screen and false when it leaves.
 */
package com.ixtefen.gamecenter.ui.base;

/**
 * Told when a page's video enters or leaves full screen.
 */
public interface FullscreenListener {
    void toggledFullscreen(boolean fullscreen);
}
