/*
 * DAO for ConfigInfo rows keyed by a String id, adding nothing to the inherited
 * RuntimeExceptionDao operations.
 */
package com.ixtefen.gamecenter.orm.dao;

import com.ixtefen.gamecenter.model.ConfigInfo;
import com.j256.ormlite.support.ConnectionSource;

public class ConfigInfoDao extends BaseDao<ConfigInfo, String> {
    public ConfigInfoDao(ConnectionSource connectionSource) {
        super(connectionSource, ConfigInfo.class);
    }
}
