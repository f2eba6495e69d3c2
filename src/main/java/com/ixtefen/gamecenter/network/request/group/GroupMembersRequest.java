/*
 * Builds a QueryMemberOnlineStatus for the group id with packet version 0 and sends it through
 * TcpRequest, without waiting for the answer.
 */
package com.ixtefen.gamecenter.network.request.group;

import com.ixtefen.gamecenter.buddies.GroupStore;
import com.ixtefen.gamecenter.network.request.TcpRequest;
import com.ixtefen.gamecenter.protocol.group.C2S.QueryMemberOnlineStatus$Builder;

/**
 * Asks for the members of a group; GroupStore keeps the answer and posts
 * "group_member_count_updated".
 */
public class GroupMembersRequest extends TcpRequest {
    public void send(int groupId) {
        // The return value is unused; the call only makes sure GroupStore exists to receive the
        // answer.
        GroupStore.getInstance();
        send(new QueryMemberOnlineStatus$Builder().groupId(groupId).packetVersion(0).build());
    }
}
