/*
 * Adapts a clan to the chat options screen: its key and name, the member ids kept with the clan, a
 * member refresh request to the server, leaving, and opening the member list screen for the clan's
 * id. Reading the name swaps the held ClanInfo for a new one built from the id, so member ids read
 * afterwards come from that newer object.
 */
package com.ixtefen.gamecenter.ui.chat.options;

import android.content.Context;

import com.ixtefen.gamecenter.data.clan.ClanInfo;
import com.ixtefen.gamecenter.network.request.clan.ClanMembersRequest;
import com.ixtefen.gamecenter.protocol.clan.C2S.MemberActionLeave$Builder;
import com.ixtefen.gamecenter.ui.chat.options.memberlist.GGMemberListActivity;

import java.util.List;

/**
 * A clan: its members come from the server; a member may only leave (clans are run elsewhere).
 */
final class ClanChatOptionSource extends ChatOptionSource {
    private ClanInfo clan;

    ClanChatOptionSource(ClanInfo clan) {
        this.clan = clan;
    }

    @Override
    String getKey() {
        // Same shape as ChatChannel session keys, prefix then dot then id: clan 7 gives "clan.7".
        return "clan." + clan.getId();
    }

    @Override
    String getName() {
        clan = new ClanInfo(clan.getId());
        return clan.getName();
    }

    @Override
    List<Long> getMemberIds() {
        return clan.getMemberIds();
    }

    @Override
    void requestMembers() {
        new ClanMembersRequest().send(clan.getId());
    }

    @Override
    void leave() {
        send(new MemberActionLeave$Builder().clanId(clan.getId()).subCommand(0).build());
    }

    @Override
    void openMembers(Context context) {
        GGMemberListActivity.startClanMembers(context, clan.getId());
    }
}
