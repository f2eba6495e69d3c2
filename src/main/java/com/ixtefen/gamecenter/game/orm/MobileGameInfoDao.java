/*
 * ORMLite DAO over GameInfo rows with Long ids, where all operations come from BaseDao.
 */
package com.ixtefen.gamecenter.game.orm;

import com.ixtefen.gamecenter.game.model.GameInfo;
import com.ixtefen.gamecenter.orm.dao.BaseDao;
import com.j256.ormlite.support.ConnectionSource;

public class MobileGameInfoDao extends BaseDao<GameInfo, Long> {
    public MobileGameInfoDao(ConnectionSource connectionSource) {
        super(connectionSource, GameInfo.class);
    }
}
