/*
 * Keeps the magic spin screen's reminder checkbox in step with the session's notification setting
 * after the user's options change.
 */
package com.ixtefen.gamecenter.ui.portal;

import com.ixtefen.gamecenter.events.bus.EventListener;
import com.ixtefen.gamecenter.game.GameSession;

/** The user's options changed ("change_user_option_finished"): the reminder box shows the setting. */
final class ChangeUserOptionListener implements EventListener {
    private final GGGameMagicSpinFragment fragment;

    ChangeUserOptionListener(GGGameMagicSpinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(Object data) {
        // The value is read from the session, not from the event data, so any payload works.
        fragment.notifyCheckBox.setChecked(GameSession.getInstance().isNotifyEnabled());
    }
}
