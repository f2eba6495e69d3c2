/*
 * Builds a QueryGroupInfoData for the group id with packet version 0 and sends it through
 * TcpRequest, without waiting for the answer.
 */
package com.ixtefen.gamecenter.network.request.group;

import com.ixtefen.gamecenter.buddies.GroupStore;
import com.ixtefen.gamecenter.network.request.TcpRequest;
import com.ixtefen.gamecenter.protocol.group.C2S.QueryGroupInfoData$Builder;

/**
 * Asks for a group's record; GroupStore keeps the answer and posts "on_group_info_update".
 */
public class GroupInfoRequest extends TcpRequest {
    public void send(Integer groupId) {
        // The return value is unused; the call only makes sure GroupStore exists to receive the
        // answer.
        GroupStore.getInstance();
        send(new QueryGroupInfoData$Builder().groupId(groupId).packetVersion(0).build());
    }
}
