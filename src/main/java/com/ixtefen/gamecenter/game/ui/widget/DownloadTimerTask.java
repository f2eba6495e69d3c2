/*
 * Runs on a timer while the button's game downloads. It maps the download's status to the event's
 * state, posts the state with the progress to the bus, and cancels itself once the download ends
 * or has no id.
 */
package com.ixtefen.gamecenter.game.ui.widget;

import android.app.DownloadManager;

import com.ixtefen.gamecenter.events.bus.EventBus;
import com.ixtefen.gamecenter.game.download.DownloadHelper;
import com.ixtefen.gamecenter.game.event.DownloadProgressEvent;

import java.util.TimerTask;

/**
 * Polls the game's system download each second and tells of it as "system_download_progress"
 * (state 2 running, 3 downloaded, 4 failed).
 */
final class DownloadTimerTask extends TimerTask {
    private final DownloadButton button;

    DownloadTimerTask(DownloadButton button) {
        this.button = button;
    }

    @Override
    public void run() {
        long id = button.gameInfo.getDownloadId();
        // CancelDownloadListener sets the id to -1, and any id of zero or below leaves nothing to
        // poll.
        if (id <= 0) {
            cancel();
            return;
        }
        int state;
        switch (DownloadHelper.getInstallState(button.getContext(), button.url)) {
            case DownloadManager.STATUS_SUCCESSFUL:
                state = 3;
                break;
            case DownloadManager.STATUS_FAILED:
                state = 4;
                break;
            // Any other status, pending and paused included, counts as running.
            default:
                state = 2;
        }
        // Only a running download keeps the task scheduled, but the final state is still posted
        // once so listeners see it.
        if (state != 2) {
            cancel();
        }
        EventBus.getInstance().post("system_download_progress",
                new DownloadProgressEvent(button.url, state, DownloadHelper.getProgress(button.getContext(), id)));
    }
}
