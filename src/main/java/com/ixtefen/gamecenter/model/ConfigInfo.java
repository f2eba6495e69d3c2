/*
 * Key-value setting row; key is the primary key, so each setting holds a single value.
 */
package com.ixtefen.gamecenter.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One stored setting of the signed-in account.
 */
@DatabaseTable(tableName = "config")
public class ConfigInfo {
    @DatabaseField(id = true)
    public String key;
    @DatabaseField
    public String value;
}
