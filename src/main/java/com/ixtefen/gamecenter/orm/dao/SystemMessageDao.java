/*
 * DAO for SystemMessageInfo rows keyed by Long; it adds nothing to the inherited
 * RuntimeExceptionDao operations.
 */
package com.ixtefen.gamecenter.orm.dao;

import com.ixtefen.gamecenter.model.SystemMessageInfo;
import com.j256.ormlite.support.ConnectionSource;

public class SystemMessageDao extends BaseDao<SystemMessageInfo, Long> {
    public SystemMessageDao(ConnectionSource connectionSource) {
        super(connectionSource, SystemMessageInfo.class);
    }
}
