/*
 * DAO for BuddyInfo rows keyed by Long, with only the inherited RuntimeExceptionDao operations.
 */
package com.ixtefen.gamecenter.orm.dao;

import com.ixtefen.gamecenter.model.BuddyInfo;
import com.j256.ormlite.support.ConnectionSource;

public class BuddyDao extends BaseDao<BuddyInfo, Long> {
    public BuddyDao(ConnectionSource connectionSource) {
        super(connectionSource, BuddyInfo.class);
    }
}
