/*
 * Rebuilds an in-memory list of all stored discussions, each with its member ids, every time load
 * runs.
 */
package com.ixtefen.gamecenter.data.discussion;

import com.ixtefen.gamecenter.orm.BBDatabaseHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's discussions with their members, read from the local store by load().
 */
public class DiscussionRepository {
    private final List<Discussion> discussions = new ArrayList<Discussion>();

    public void load() {
        // Clearing first makes repeated loads replace the list rather than append to it.
        discussions.clear();
        for (com.ixtefen.gamecenter.model.DiscussionInfo record : BBDatabaseHelper.getInstance().getDiscussionInfoDAO().queryForAll()) {
            // One member query runs per discussion.
            discussions.add(new Discussion(record.discussionId, new DiscussionInfo(record.discussionId).getMemberIds()));
        }
    }

    /**
     * Returns the list field itself, which each load empties and refills.
     */
    public List<Discussion> getDiscussions() {
        return discussions;
    }
}
