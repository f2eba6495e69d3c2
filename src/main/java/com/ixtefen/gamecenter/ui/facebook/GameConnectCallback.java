/*
 * Handles the reply to connecting a game. On success the reply's id is parsed, the view's selected
 * game is cleared with it and the game list is requested again. On failure the view's current
 * selection is cleared, its loading state ends and an error message is shown.
 */
package com.ixtefen.gamecenter.ui.facebook;

import com.ixtefen.gamecenter.data.BannerDataListener;
import com.ixtefen.gamecenter.data.ErrorEvent;
import com.ixtefen.gamecenter.game.api.connection.GameListRequest;
import com.ixtefen.gamecenter.manager.notice.ErrorReporter;
import com.ixtefen.gas.R;

/**
 * The game is connected: the list is asked for again to show its new state.
 */
final class GameConnectCallback implements BannerDataListener<String> {
    private final GGGameConnectionView view;

    GameConnectCallback(GGGameConnectionView view) {
        this.view = view;
    }

    @Override
    public void setData(String gameId) {
        // Long.parseLong throws NumberFormatException when the reply is not a decimal number.
        GGGameConnectionView.clearSelectedGameId(view, Long.parseLong(gameId));
        new GameListRequest().send();
    }

    @Override
    public void onError(ErrorEvent error) {
        GGGameConnectionView.clearSelectedGameId(view, view.selectedGameId);
        view.dismissLoading();
        // A network failure gets its own message; every other ErrorEvent gets the generic failure
        // text.
        ErrorReporter.getInstance().showError(error == ErrorEvent.NETWORK_ERROR ? R.string.com_ixtefen_gamecenter_network_error
                : R.string.com_ixtefen_gamecenter_toast_fail);
    }
}
