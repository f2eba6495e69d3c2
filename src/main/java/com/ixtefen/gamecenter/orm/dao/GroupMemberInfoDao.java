/*
 * DAO for GroupMemberInfo2 rows keyed by Long; it adds nothing to the inherited
 * RuntimeExceptionDao operations.
 */
package com.ixtefen.gamecenter.orm.dao;

import com.ixtefen.gamecenter.model.GroupMemberInfo2;
import com.j256.ormlite.support.ConnectionSource;

public class GroupMemberInfoDao extends BaseDao<GroupMemberInfo2, Long> {
    public GroupMemberInfoDao(ConnectionSource connectionSource) {
        super(connectionSource, GroupMemberInfo2.class);
    }
}
