/*
 * DAO for ClanMemberInfo rows keyed by Long; it adds nothing to the inherited RuntimeExceptionDao
 * operations.
 */
package com.ixtefen.gamecenter.orm.dao;

import com.ixtefen.gamecenter.model.ClanMemberInfo;
import com.j256.ormlite.support.ConnectionSource;

public class ClanMemberInfoDao extends BaseDao<ClanMemberInfo, Long> {
    public ClanMemberInfoDao(ConnectionSource connectionSource) {
        super(connectionSource, ClanMemberInfo.class);
    }
}
