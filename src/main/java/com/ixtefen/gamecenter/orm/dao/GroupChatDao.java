/*
 * DAO for GroupChatInfo rows keyed by Long, adding nothing to the inherited RuntimeExceptionDao
 * operations.
 */
package com.ixtefen.gamecenter.orm.dao;

import com.ixtefen.gamecenter.model.GroupChatInfo;
import com.j256.ormlite.support.ConnectionSource;

public class GroupChatDao extends BaseDao<GroupChatInfo, Long> {
    public GroupChatDao(ConnectionSource connectionSource) {
        super(connectionSource, GroupChatInfo.class);
    }
}
