/*
 * Member source for a clan's list screen. Each read builds a new ClanInfo from the id, so a reload
 * after the clan's update event sees the current stored members.
 */
package com.ixtefen.gamecenter.ui.chat.options.memberlist;

import com.ixtefen.gamecenter.data.clan.ClanInfo;

import java.util.List;

/**
 * The stored members of a clan.
 */
final class ClanMemberDataSource extends MemberListDataSource {
    private final int clanId;

    ClanMemberDataSource(int clanId) {
        this.clanId = clanId;
    }

    @Override
    List<Long> getMemberIds() {
        return new ClanInfo(clanId).getMemberIds();
    }

    @Override
    String getUpdateEvent() {
        return "on_clan_member_update";
    }
}
