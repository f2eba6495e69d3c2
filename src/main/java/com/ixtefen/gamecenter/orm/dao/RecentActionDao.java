/*
 * DAO over the ViewEvents entity keyed by Long; it adds nothing to the inherited
 * RuntimeExceptionDao operations.
 */
package com.ixtefen.gamecenter.orm.dao;

import com.ixtefen.gamecenter.model.ViewEvents;
import com.j256.ormlite.support.ConnectionSource;

/**
 * The recent actions.
 */
public class RecentActionDao extends BaseDao<ViewEvents, Long> {
    public RecentActionDao(ConnectionSource connectionSource) {
        super(connectionSource, ViewEvents.class);
    }
}
