/*
 * An immutable message that pairs a download's address with its numeric state and percent done;
 * the constructor sets all three public final fields once.
 */
package com.ixtefen.gamecenter.game.event;

/**
 * The progress of a game's download ("download_progress", "system_download_progress"): its
 * address, state (0 paused, 1 waiting, 2 running or done, 3 downloaded, 4 and 5 failed) and
 * percent done.
 */
public class DownloadProgressEvent {
    public final String url;
    public final int state;
    public final int progress;

    public DownloadProgressEvent(String url, int state, int progress) {
        this.url = url;
        this.state = state;
        this.progress = progress;
    }
}
