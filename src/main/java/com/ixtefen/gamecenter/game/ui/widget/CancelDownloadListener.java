/*
 * On a click, stops the polling timer, cancels the system download, clears the download id and
 * then redraws the button from the game's state.
 */
package com.ixtefen.gamecenter.game.ui.widget;

import android.view.View;

import com.ixtefen.gamecenter.game.download.DownloadHelper;

/** A click while downloading: stops the download; the button offers the install again. */
final class CancelDownloadListener implements View.OnClickListener {
    private final DownloadButton button;

    CancelDownloadListener(DownloadButton button) {
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        if (button.timer != null) {
            button.timer.cancel();
        }
        DownloadHelper.cancel(button.getContext(), button.gameInfo);
        // With an id of -1, DownloadTimerTask cancels itself on its next run, because it stops on
        // any id of zero or less.
        button.gameInfo.setDownloadId(-1);
        button.refreshState();
    }
}
