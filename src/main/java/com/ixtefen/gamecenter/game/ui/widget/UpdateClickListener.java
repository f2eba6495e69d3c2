/*
 * Adds nothing to ButtonClickListener, so a click goes straight to the button's handleButtonClick.
 */
package com.ixtefen.gamecenter.game.ui.widget;

/** The update button: installs a downloaded package, else downloads it. */
final class UpdateClickListener extends ButtonClickListener {
    UpdateClickListener(DownloadButton button) {
        super(button);
    }
}
