/*
 * ORMLite DAO bound to GameInfo and Long keys, inheriting all behaviour from BaseDao.
 */
package com.ixtefen.gamecenter.game.orm;

import com.ixtefen.gamecenter.game.model.GameInfo;
import com.ixtefen.gamecenter.orm.dao.BaseDao;
import com.j256.ormlite.support.ConnectionSource;

public class RecentGameInfoDao extends BaseDao<GameInfo, Long> {
    public RecentGameInfoDao(ConnectionSource connectionSource) {
        super(connectionSource, GameInfo.class);
    }
}
