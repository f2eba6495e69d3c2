/*
 * DAO for DiscussionMemberInfo rows keyed by Long; it adds nothing to the inherited
 * RuntimeExceptionDao operations.
 */
package com.ixtefen.gamecenter.orm.dao;

import com.ixtefen.gamecenter.model.DiscussionMemberInfo;
import com.j256.ormlite.support.ConnectionSource;

public class DiscussionMemberInfoDao extends BaseDao<DiscussionMemberInfo, Long> {
    public DiscussionMemberInfoDao(ConnectionSource connectionSource) {
        super(connectionSource, DiscussionMemberInfo.class);
    }
}
