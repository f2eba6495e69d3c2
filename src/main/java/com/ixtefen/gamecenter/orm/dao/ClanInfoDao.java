/*
 * DAO for ClanInfo rows keyed by Integer, with only the inherited RuntimeExceptionDao operations.
 */
package com.ixtefen.gamecenter.orm.dao;

import com.ixtefen.gamecenter.model.ClanInfo;
import com.j256.ormlite.support.ConnectionSource;

public class ClanInfoDao extends BaseDao<ClanInfo, Integer> {
    public ClanInfoDao(ConnectionSource connectionSource) {
        super(connectionSource, ClanInfo.class);
    }
}
