/*
 * Bus listener bound to a GGFacebookAccountActivity$GGFacebookAccountView; it ignores the event
 * data and checks GameSession state instead.
 */
package com.ixtefen.gamecenter.ui.facebook;

import com.ixtefen.gamecenter.events.bus.EventListener;
import com.ixtefen.gamecenter.game.GameSession;

/**
 * Games connect through the account now: the screen is made again as the game list.
 */
final class AccountViewGameListListener implements EventListener {
    private final GGFacebookAccountActivity$GGFacebookAccountView view;

    AccountViewGameListListener(GGFacebookAccountActivity$GGFacebookAccountView view) {
        this.view = view;
    }

    @Override
    public void onEvent(Object data) {
        // Restarts only when at least one game connection exists and the session holds a Facebook
        // token; otherwise the event does nothing.
        if (!GameSession.getGameConnections().isEmpty() && GameSession.getInstance().getFacebookToken() != null) {
            GGFacebookAccountActivity.restart(view.activity);
        }
    }
}
