/*
 * DAO for DiscussionChatInfo rows keyed by Long; it adds nothing to the inherited
 * RuntimeExceptionDao operations.
 */
package com.ixtefen.gamecenter.orm.dao;

import com.ixtefen.gamecenter.model.DiscussionChatInfo;
import com.j256.ormlite.support.ConnectionSource;

public class DiscussionChatDao extends BaseDao<DiscussionChatInfo, Long> {
    public DiscussionChatDao(ConnectionSource connectionSource) {
        super(connectionSource, DiscussionChatInfo.class);
    }
}
