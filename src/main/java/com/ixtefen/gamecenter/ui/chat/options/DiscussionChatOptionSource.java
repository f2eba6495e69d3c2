/*
 * Adapts a discussion to the chat options screen, turning invite, rename and leave into discussion
 * protocol messages sent through the base class's send. Invited users are written to the local
 * member table before the request goes out. Leaving deletes the local discussion row right after
 * the leave message is sent. Neither waits for a server answer. Reading the name rebuilds the held
 * DiscussionInfo from its id, and member ids read afterwards come from that object.
 */
package com.ixtefen.gamecenter.ui.chat.options;

import android.content.Context;

import com.ixtefen.gamecenter.data.discussion.DiscussionInfo;
import com.ixtefen.gamecenter.model.DiscussionMemberInfo;
import com.ixtefen.gamecenter.orm.BBDatabaseHelper;
import com.ixtefen.gamecenter.protocol.discussion.C2S.AddTempGroupMember$Builder;
import com.ixtefen.gamecenter.protocol.discussion.C2S.TempGroupLeave$Builder;
import com.ixtefen.gamecenter.protocol.user.C2S.SetRenameDiscussion$Builder;
import com.ixtefen.gamecenter.ui.chat.options.memberlist.GGMemberListActivity;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * A discussion: members may add buddies, rename it and leave; it has no owner, so nobody is
 * removed. The stored members follow each change.
 */
final class DiscussionChatOptionSource extends ChatOptionSource {
    private DiscussionInfo discussion;

    DiscussionChatOptionSource(DiscussionInfo discussion) {
        this.discussion = discussion;
    }

    /**
     * The discussion protocol takes the id as a BigInteger, so each outgoing message wraps the
     * long id here; id 12 becomes BigInteger 12.
     */
    private BigInteger id() {
        return BigInteger.valueOf(discussion.getId());
    }

    @Override
    String getKey() {
        return "discussion." + discussion.getId();
    }

    @Override
    String getName() {
        discussion = new DiscussionInfo(discussion.getId());
        return discussion.getName();
    }

    @Override
    List<Long> getMemberIds() {
        return discussion.getMemberIds();
    }

    @Override
    boolean canInvite() {
        return true;
    }

    @Override
    boolean canRename() {
        return true;
    }

    @Override
    void invite(List<Long> userIds) {
        // The wire wants int user ids, so each Long is narrowed with intValue as its member row is
        // written; an empty list still sends a request carrying no ids.
        List<Integer> ids = new ArrayList<Integer>();
        for (Long userId : userIds) {
            ids.add(userId.intValue());
            DiscussionMemberInfo member = new DiscussionMemberInfo();
            member.discussionId = discussion.getId();
            member.userId = userId;
            BBDatabaseHelper.getInstance().getDiscussionMemberInfoDAO().create(member);
        }
        send(new AddTempGroupMember$Builder().discussionId(id()).userIds(ids).build());
    }

    @Override
    void rename(String name) {
        send(new SetRenameDiscussion$Builder().packetVersion(0).renameType(0).discussionId(id()).rename(name).build());
    }

    @Override
    void leave() {
        send(new TempGroupLeave$Builder().discussionId(id()).build());
        BBDatabaseHelper.getInstance().getDiscussionInfoDAO().deleteById(discussion.getId());
    }

    @Override
    void openMembers(Context context) {
        GGMemberListActivity.startDiscussionMembers(context, discussion.getId());
    }
}
