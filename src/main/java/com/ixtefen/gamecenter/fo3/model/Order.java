/*
 * ORMLite row that maps a string key to a comma-joined id string. The key is the primary key, so
 * saving under an existing key replaces its list.
 */
package com.ixtefen.gamecenter.fo3.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * An ordered list of player ids kept under a key ("<season>_<region>" for the top players): the
 * order the search service ranked them in, comma-separated.
 */
@DatabaseTable(tableName = "player_order")
public class Order {
    @DatabaseField(id = true)
    public String key;
    @DatabaseField
    public String ids;
}
