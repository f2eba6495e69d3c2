/*
 * ORMLite row of the player_basic table that Gson also fills straight from the service's JSON.
 * Each field name is therefore both the JSON key and the column name, and renaming a field breaks
 * both mappings.
 */
package com.ixtefen.gamecenter.fo3.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A player card of the FO3 database as the discover service sends it (the JSON keys are the field
 * names): profile, positions ("ST,80;CF,78"), overall rating, prices per region (one per grade,
 * comma-separated) and the region whose language its texts are in.
 */
@DatabaseTable(tableName = "player_basic")
public class PlayerBasic {
    /**
     * spid is the primary key, so storing a card with a known spid replaces the stored one.
     */
    @DatabaseField(id = true)
    public int spid;
    @DatabaseField
    public String short_name;
    @DatabaseField
    public String full_name;
    @DatabaseField
    public String season;
    @DatabaseField
    public String position;
    /**
     * Numeric fields that the JSON leaves out stay 0.
     */
    @DatabaseField
    public int ova_stats;
    @DatabaseField
    public String price_th;
    @DatabaseField
    public String price_vn;
    @DatabaseField
    public String price_sg;
    @DatabaseField
    public String price_id;
    @DatabaseField
    public int skill_moves_ability;
    @DatabaseField
    public int weak_foot_ability;
    @DatabaseField
    public String preferred_foot;
    @DatabaseField
    public String player_img;
    @DatabaseField
    public String nationality;
    @DatabaseField
    public String league;
    @DatabaseField
    public String team;
    @DatabaseField
    public String team_img;
    @DatabaseField
    public int height;
    @DatabaseField
    public int weight;
    @DatabaseField
    public String language;
}
