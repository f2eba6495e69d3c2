/*
 * Callback for connecting a game. On success it hides the loading view, records state 3 for that
 * game and requests the game list again. On error it hides the loading view and shows the failure
 * dialog.
 */
package com.ixtefen.gamecenter.ui.games.luckydraw;

import com.ixtefen.gamecenter.data.BannerDataListener;
import com.ixtefen.gamecenter.data.ErrorEvent;
import com.ixtefen.gamecenter.game.api.connection.GameListRequest;

/** The answer to connecting a game to Facebook: the game may spin; the connection list is asked again. */
final class TokenCallback implements BannerDataListener<String> {
    private final GGGameLuckyDrawFragment fragment;

    TokenCallback(GGGameLuckyDrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void setData(String gameId) {
        fragment.hideLoading();
        // The id arrives as text, and Long.parseLong throws NumberFormatException if it is not a
        // number.
        fragment.gameConnectionStates.put(Long.parseLong(gameId), 3);
        new GameListRequest().send();
    }

    @Override
    public void onError(ErrorEvent error) {
        fragment.hideLoading();
        fragment.showGameConnectFailedDialog();
    }
}
