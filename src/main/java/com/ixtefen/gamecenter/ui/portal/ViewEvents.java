/*
 * Receives the answer to a game connect request for the magic spin fragment; both outcomes hide
 * the loading indicator first, and failure shows the connect-failed dialog.
 */
package com.ixtefen.gamecenter.ui.portal;

import com.ixtefen.gamecenter.data.BannerDataListener;
import com.ixtefen.gamecenter.data.ErrorEvent;
import com.ixtefen.gamecenter.game.api.connection.GameListRequest;

/** The answer to connecting the game to Facebook: the game may spin; the connection list is asked again. */
final class ViewEvents implements BannerDataListener<String> {
    private final GGGameMagicSpinFragment fragment;

    ViewEvents(GGGameMagicSpinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void setData(String gameId) {
        fragment.hideLoading();
        // The id arrives as a decimal string and keys gameStates as a long; the game list is then
        // requested again.
        fragment.gameStates.put(Long.parseLong(gameId), 3);
        new GameListRequest().send();
    }

    @Override
    public void onError(ErrorEvent error) {
        fragment.hideLoading();
        fragment.showGameConnectFailedDialog();
    }
}
