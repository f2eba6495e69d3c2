/*
 * ORMLite row of the country_info table, keyed by id. The continent column is indexed because
 * countries are looked up by continent.
 */
package com.ixtefen.gamecenter.fo3.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A country of the player database and its continent ("Asia", "Europe", ...).
 */
@DatabaseTable(tableName = "country_info")
public class CountryInfo {
    @DatabaseField(id = true)
    public int id;
    @DatabaseField
    public String name;
    @DatabaseField(index = true)
    public String continent;
}
