/*
 * On a click, launches the installed game's package. Only when the launch succeeds does it record
 * a "games_open_" event with the game's id; for example, id 42 gives "games_open_42".
 */
package com.ixtefen.gamecenter.game.ui.widget;

import android.view.View;

import com.ixtefen.gamecenter.util.EventTracker;
import com.ixtefen.gamecenter.util.PackageUtils;

/** The open button of an installed game: starts the game. */
final class OpenClickListener implements View.OnClickListener {
    private final DownloadButton button;

    OpenClickListener(DownloadButton button) {
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        if (PackageUtils.launch(button.getContext(), button.gameInfo.getPackageName())) {
            EventTracker.track(button.getContext(), "games_open_" + button.gameInfo.getId(), "game_package");
        }
    }
}
