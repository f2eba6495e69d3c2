/*
 * Member source for a discussion's list screen. Each read builds a new DiscussionInfo from the id,
 * so a reload after the discussion's update event sees the current stored members.
 */
package com.ixtefen.gamecenter.ui.chat.options.memberlist;

import com.ixtefen.gamecenter.data.discussion.DiscussionInfo;

import java.util.List;

/**
 * The stored members of a discussion.
 */
final class DiscussionMemberDataSource extends MemberListDataSource {
    private final long discussionId;

    DiscussionMemberDataSource(long discussionId) {
        this.discussionId = discussionId;
    }

    @Override
    List<Long> getMemberIds() {
        return new DiscussionInfo(discussionId).getMemberIds();
    }

    @Override
    String getUpdateEvent() {
        return "discussion_member_updated";
    }
}
