/*
 * On the base chat event it shows the removed dialog for this chat's clan, building the ClanInfo
 * from the session id narrowed to int.
 */
package com.ixtefen.gamecenter.ui.chat.clan;

import com.ixtefen.gamecenter.data.clan.ClanInfo;
import com.ixtefen.gamecenter.ui.chat.ChatEventListener;

/**
 * The user was removed from the clan (or it was disbanded): the dialog that says so.
 */
final class ClanKickedListener extends ChatEventListener {
    ClanKickedListener(GGClanChatView view) {
        super(view);
    }

    @Override
    protected void onChatEvent() {
        GGClanChatView.showClanRemovedDialog((GGClanChatView) view, new ClanInfo((int) view.getSessionId()));
    }
}
