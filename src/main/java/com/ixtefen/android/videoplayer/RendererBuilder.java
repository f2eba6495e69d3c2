/*
 * VideoPlayer calls buildRenderers from prepare and cancel from release.
 */
package com.ixtefen.android.videoplayer;

/**
 * Builds a player's renderers for one source; it answers through VideoPlayer.onRenderers or
 * onRenderersError on the player's thread.
 */
public interface RendererBuilder {
    void buildRenderers(VideoPlayer player);

    void cancel();
}
