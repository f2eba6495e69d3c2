/*
 * ORMLite row of the player_detail table that Gson fills from the details array, so field names
 * double as JSON keys and as column names.
 */
package com.ixtefen.gamecenter.fo3.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A player's details: trait, attributes (comma-separated values in PlayerListUtils.attributeNames
 * order), prices per region (one per grade) and the region whose language the texts are in.
 */
@DatabaseTable(tableName = "player_detail")
public class PlayerDetail {
    /**
     * The primary key, shared with the PlayerBasic row of the same player.
     */
    @DatabaseField(id = true)
    public int spid;
    @DatabaseField
    public String trait;
    @DatabaseField
    public String attributes;
    @DatabaseField
    public String price_th;
    @DatabaseField
    public String price_vn;
    @DatabaseField
    public String price_sg;
    @DatabaseField
    public String price_id;
    @DatabaseField
    public String language;
}
