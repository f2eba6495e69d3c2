/*
 * DAO for DiscussionInfo rows keyed by Long; it adds nothing to the inherited RuntimeExceptionDao
 * operations.
 */
package com.ixtefen.gamecenter.orm.dao;

import com.ixtefen.gamecenter.model.DiscussionInfo;
import com.j256.ormlite.support.ConnectionSource;

public class DiscussionInfoDao extends BaseDao<DiscussionInfo, Long> {
    public DiscussionInfoDao(ConnectionSource connectionSource) {
        super(connectionSource, DiscussionInfo.class);
    }
}
