/*
 * Answers the dialog shown before a download off Wi-Fi by calling back into the button that owns
 * it.
 */
package com.ixtefen.gamecenter.game.ui.widget;

import com.afollestad.materialdialogs.MaterialDialog;

/** The question before a download off Wi-Fi: proceed downloads, cancel leaves the button. */
final class WifiDialogCallback extends MaterialDialog.ButtonCallback {
    private final DownloadButton button;

    WifiDialogCallback(DownloadButton button) {
        this.button = button;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        button.startDownload();
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        // Declining hides the progress bar and starts nothing, so the button keeps its state.
        button.progressBar.setVisibility(DownloadButton.GONE);
    }
}
