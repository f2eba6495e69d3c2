/*
 * DAO for CategoryInfo rows keyed by Integer, adding a by-id read and a list-all read to the
 * inherited operations.
 */
package com.ixtefen.gamecenter.orm.dao;

import com.ixtefen.gamecenter.model.CategoryInfo;
import com.j256.ormlite.support.ConnectionSource;

import java.util.List;

/**
 * The buddy categories.
 */
public class CategoryDao extends BaseDao<CategoryInfo, Integer> {
    public CategoryDao(ConnectionSource connectionSource) {
        super(connectionSource, CategoryInfo.class);
    }

    public List<CategoryInfo> getAll() {
        // Loads every category row at once, in the order the database returns them.
        return queryForAll();
    }

    /**
     * Null when no category has the id.
     */
    public CategoryInfo getById(int id) {
        return queryForId(id);
    }
}
