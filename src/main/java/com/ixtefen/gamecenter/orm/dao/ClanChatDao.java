/*
 * DAO for ClanChatInfo rows keyed by Long, adding nothing to the inherited RuntimeExceptionDao
 * operations.
 */
package com.ixtefen.gamecenter.orm.dao;

import com.ixtefen.gamecenter.model.ClanChatInfo;
import com.j256.ormlite.support.ConnectionSource;

public class ClanChatDao extends BaseDao<ClanChatInfo, Long> {
    public ClanChatDao(ConnectionSource connectionSource) {
        super(connectionSource, ClanChatInfo.class);
    }
}
