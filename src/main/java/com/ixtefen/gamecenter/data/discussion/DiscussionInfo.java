/*
 * Reads a discussion's stored record once, at construction. Its member ids are queried from the
 * member table on each call.
 */
package com.ixtefen.gamecenter.data.discussion;

import com.ixtefen.gamecenter.model.DiscussionMemberInfo;
import com.ixtefen.gamecenter.orm.BBDatabaseHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * A discussion as the screens show it: its stored record and members.
 */
public class DiscussionInfo {
    private final long discussionId;
    private final com.ixtefen.gamecenter.model.DiscussionInfo record;

    public DiscussionInfo(long discussionId) {
        this.discussionId = discussionId;
        // A missing row leaves the record null; getName then gives "" and the id stays usable.
        this.record = BBDatabaseHelper.getInstance().getDiscussionInfoDAO().queryForId(discussionId);
    }

    public long getId() {
        return discussionId;
    }

    public String getName() {
        return record == null || record.name == null ? "" : record.name;
    }

    public List<Long> getMemberIds() {
        List<Long> ids = new ArrayList<Long>();
        // Each call queries again, so it sees members added after construction. No member rows
        // give an empty list.
        for (DiscussionMemberInfo member : BBDatabaseHelper.getInstance().getDiscussionMemberInfoDAO()
                .queryForEq("discussionId", discussionId)) {
            ids.add(member.userId);
        }
        return ids;
    }
}
