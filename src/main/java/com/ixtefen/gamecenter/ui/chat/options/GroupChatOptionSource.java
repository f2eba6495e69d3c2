/*
 * Adapts a group to the chat options screen. Invite, remove, rename and leave become group
 * protocol messages sent through the base class's send, and a member refresh becomes two server
 * requests. Unlike the discussion source, nothing here writes to the local store. Reading the name
 * rebuilds the held GroupInfo from its id, and member ids read afterwards come from that object.
 */
package com.ixtefen.gamecenter.ui.chat.options;

import android.content.Context;

import com.ixtefen.gamecenter.buddies.GroupStore;
import com.ixtefen.gamecenter.data.group.GroupInfo;
import com.ixtefen.gamecenter.network.request.group.GroupInfoRequest;
import com.ixtefen.gamecenter.network.request.group.GroupMembersRequest;
import com.ixtefen.gamecenter.protocol.group.C2S.AdminActionKick$Builder;
import com.ixtefen.gamecenter.protocol.group.C2S.InviteMember$Builder;
import com.ixtefen.gamecenter.protocol.group.C2S.MemberActionLeave$Builder;
import com.ixtefen.gamecenter.protocol.group.C2S.UpdateGroupInfo$Builder;
import com.ixtefen.gamecenter.ui.chat.options.memberlist.GGMemberListActivity;

import java.util.List;

/**
 * A group: members may invite, rename and leave; the server lets only the owner remove members.
 */
final class GroupChatOptionSource extends ChatOptionSource {
    /** UpdateGroupInfo type that changes the name. */
    static final int UPDATE_NAME = 1;
    private GroupInfo group;

    GroupChatOptionSource(GroupInfo group) {
        this.group = group;
        GroupStore.getInstance();
    }

    @Override
    String getKey() {
        return "group." + group.getId();
    }

    @Override
    String getName() {
        group = new GroupInfo(group.getId());
        return group.getName();
    }

    @Override
    List<Long> getMemberIds() {
        return group.getMemberIds();
    }

    @Override
    void requestMembers() {
        // Asks for the group's details first and then its member list; both go out at once, and
        // neither waits for the other's answer.
        new GroupInfoRequest().send(group.getId());
        new GroupMembersRequest().send(group.getId());
    }

    @Override
    boolean canInvite() {
        return true;
    }

    @Override
    boolean canRemove() {
        return true;
    }

    @Override
    boolean canRename() {
        return true;
    }

    @Override
    void invite(List<Long> userIds) {
        // Sends one invite message per user, each with empty message text; an empty list sends
        // nothing at all.
        for (Long userId : userIds) {
            send(new InviteMember$Builder().groupId(group.getId()).inviteeId(userId.intValue()).message("").build());
        }
    }

    @Override
    void remove(long userId) {
        // The kick message takes an int member id, so the long id is cast down here.
        send(new AdminActionKick$Builder().groupId(group.getId()).memberId((int) userId).subCommand(0).build());
    }

    @Override
    void rename(String name) {
        send(new UpdateGroupInfo$Builder().type(UPDATE_NAME).groupId(group.getId()).groupName(name).build());
    }

    @Override
    void leave() {
        send(new MemberActionLeave$Builder().subCommand(0).groupId(group.getId()).build());
    }

    @Override
    void openMembers(Context context) {
        GGMemberListActivity.startGroupMembers(context, group.getId());
    }
}
