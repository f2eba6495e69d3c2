/*
 * DAO for UnreadCountInfo rows keyed by a String id; it adds nothing to the inherited
 * RuntimeExceptionDao operations.
 */
package com.ixtefen.gamecenter.orm.dao;

import com.ixtefen.gamecenter.model.UnreadCountInfo;
import com.j256.ormlite.support.ConnectionSource;

public class UnreadCountInfoDao extends BaseDao<UnreadCountInfo, String> {
    public UnreadCountInfoDao(ConnectionSource connectionSource) {
        super(connectionSource, UnreadCountInfo.class);
    }
}
