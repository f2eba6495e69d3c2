/*
 * ORMLite DAO for GameInfo with Long ids, taking every query from BaseDao.
 */
package com.ixtefen.gamecenter.game.orm;

import com.ixtefen.gamecenter.game.model.GameInfo;
import com.ixtefen.gamecenter.orm.dao.BaseDao;
import com.j256.ormlite.support.ConnectionSource;

public class PCGameInfoDao extends BaseDao<GameInfo, Long> {
    public PCGameInfoDao(ConnectionSource connectionSource) {
        super(connectionSource, GameInfo.class);
    }
}
