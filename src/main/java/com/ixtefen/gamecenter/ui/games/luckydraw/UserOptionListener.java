/*
 * Sets the reminder checkbox to the value held by GameSession whenever user options finish
 * changing.
 */
package com.ixtefen.gamecenter.ui.games.luckydraw;

import com.ixtefen.gamecenter.events.bus.EventListener;
import com.ixtefen.gamecenter.game.GameSession;

/** The user's options changed ("change_user_option_finished"): the reminder box shows the setting. */
final class UserOptionListener implements EventListener {
    private final GGGameLuckyDrawFragment fragment;

    UserOptionListener(GGGameLuckyDrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(Object data) {
        // CompoundButton.setChecked notifies a checked-change listener, if one is set, only when
        // the state actually changes.
        fragment.notifyCheckBox.setChecked(GameSession.getInstance().isNotifyEnabled());
    }
}
