/*
 * Adds nothing to ButtonClickListener, so a click goes straight to the button's handleButtonClick.
 */
package com.ixtefen.gamecenter.game.ui.widget;

/** The install button: installs a downloaded package, else downloads it. */
final class InstallClickListener extends ButtonClickListener {
    InstallClickListener(DownloadButton button) {
        super(button);
    }
}
