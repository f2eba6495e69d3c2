/*
 * Stored buddy category keyed by its id, with a name and a local game flag that the server message
 * does not carry.
 */
package com.ixtefen.gamecenter.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.HashMap;
import java.util.Map;

/**
 * A buddy category (fields of the wire buddy.CategoryInfo).
 */
@DatabaseTable(tableName = "category")
public class CategoryInfo {
    /**
     * Names shown instead of the server's category names; no server name needing one is known, so
     * it starts empty.
     */
    public static final Map<String, String> CATEGORY_NAME_MAP = new HashMap<>();

    /**
     * The id is the primary key, so each category is stored once per id.
     */
    @DatabaseField(id = true)
    public int id;
    @DatabaseField
    public String name;
    /** Set for the categories a game made; the wire message does not carry it. */
    @DatabaseField
    public boolean game;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Reads the locally stored flag; rows never marked stay false.
     */
    public boolean isGameCategory() {
        return game;
    }

    /**
     * The name, as the category spinner shows it.
     */
    @Override
    public String toString() {
        return name;
    }
}
