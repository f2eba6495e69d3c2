/*
 * Keeps the group chat view so that each click reads the view's current session id.
 */
package com.ixtefen.gamecenter.ui.chat.group;

import android.view.View;

import com.ixtefen.gamecenter.events.bus.EventBus;

/**
 * The toolbar's invite button: "on_invite_member_btn_click" with the group's id.
 */
final class InviteButtonListener implements View.OnClickListener {
    private final GGGroupChatView view;

    InviteButtonListener(GGGroupChatView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // The session id travels as the event's data, the same id GroupKickListener treats as the
        // group id.
        EventBus.getInstance().post("on_invite_member_btn_click", view.getSessionId());
    }
}
