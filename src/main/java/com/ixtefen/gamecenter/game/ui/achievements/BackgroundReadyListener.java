/*
 * One callback with no arguments, which carries no size or picture, only the fact that the
 * background is ready.
 */
package com.ixtefen.gamecenter.game.ui.achievements;

/** Told when a timeline background has its picture and size, so it can be scrolled. */
public interface BackgroundReadyListener {
    void onBackgroundImageReady();
}
