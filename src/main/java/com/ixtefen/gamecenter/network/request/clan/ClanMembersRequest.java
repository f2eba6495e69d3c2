/*
 * Builds a QueryMemberStatus for the clan id and sends it through TcpRequest; no reply is handled
 * here.
 */
package com.ixtefen.gamecenter.network.request.clan;

import com.ixtefen.gamecenter.buddies.GroupStore;
import com.ixtefen.gamecenter.network.request.TcpRequest;
import com.ixtefen.gamecenter.protocol.clan.C2S.QueryMemberStatus$Builder;

/**
 * Asks for the members of a clan; GroupStore keeps the answer and posts "on_clan_member_update".
 */
public class ClanMembersRequest extends TcpRequest {
    public void send(int clanId) {
        // The result is unused; the call makes sure GroupStore's instance exists before the answer
        // can arrive.
        GroupStore.getInstance();
        send(new QueryMemberStatus$Builder().clanId(clanId).build());
    }
}
