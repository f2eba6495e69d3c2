/*
 * Everything comes from ChatTitleListener; this subclass only fixes the view type to
 * GGClanChatView.
 */
package com.ixtefen.gamecenter.ui.chat.clan;

import com.ixtefen.gamecenter.ui.chat.ChatTitleListener;

/**
 * The clan's members changed: the title shows anew.
 */
final class ClanMemberUpdateListener extends ChatTitleListener {
    ClanMemberUpdateListener(GGClanChatView view) {
        super(view);
    }
}
