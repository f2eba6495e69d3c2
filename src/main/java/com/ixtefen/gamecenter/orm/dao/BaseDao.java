/*
 * Every DAO in this package extends this class with its entity class; DaoManager builds the
 * checked OrmLite DAO, and the RuntimeExceptionDao wrapper exposes it with unchecked exceptions.
 */
package com.ixtefen.gamecenter.orm.dao;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;

/**
 * Base of the helper's DAOs: a full OrmLite DAO whose calls throw unchecked exceptions, so that the
 * helper's getters can build one with a plain constructor call.
 */
public class BaseDao<T, ID> extends RuntimeExceptionDao<T, ID> {
    protected BaseDao(ConnectionSource connectionSource, Class<T> dataClass) {
        super(BaseDao.<T, ID>openDao(connectionSource, dataClass));
    }

    /**
     * A static helper, because the super call must come first in a constructor, where a checked
     * SQLException cannot be caught.
     */
    private static <T, ID> Dao<T, ID> openDao(ConnectionSource connectionSource, Class<T> dataClass) {
        try {
            return DaoManager.createDao(connectionSource, dataClass);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }
}
