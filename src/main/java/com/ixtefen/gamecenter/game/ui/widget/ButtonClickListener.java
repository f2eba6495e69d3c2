/*
 * Forwards every click on the download button to its handleButtonClick, so the button alone
 * chooses install, download or update from its current state.
 */
package com.ixtefen.gamecenter.game.ui.widget;

import android.view.View;

/** A click on the button: install, download or update by the game's state. */
class ButtonClickListener implements View.OnClickListener {
    final DownloadButton button;

    ButtonClickListener(DownloadButton button) {
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        button.handleButtonClick();
    }
}
