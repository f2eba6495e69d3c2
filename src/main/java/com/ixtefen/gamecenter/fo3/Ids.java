/*
 * Non-instantiable holder that copies the advanced-search screen's view ids from R.id into
 * constants of the same names: its name field, club, continent, country, league, position pickers,
 * rating and skill-moves limits, season grid, and search and reset buttons, plus the arrow_mark,
 * line_left and line_right ids.
 */
package com.ixtefen.gamecenter.fo3;

/** The view ids that the FO3 screens read under this holder's name: the same values as R.id. */
public final class Ids {
    public static final int arrow_mark = R.id.arrow_mark;
    public static final int com_ixtefen_gamecenter_fo3_advance_search_btn = R.id.com_ixtefen_gamecenter_fo3_advance_search_btn;
    public static final int com_ixtefen_gamecenter_fo3_advance_search_club = R.id.com_ixtefen_gamecenter_fo3_advance_search_club;
    public static final int com_ixtefen_gamecenter_fo3_advance_search_continent = R.id.com_ixtefen_gamecenter_fo3_advance_search_continent;
    public static final int com_ixtefen_gamecenter_fo3_advance_search_country = R.id.com_ixtefen_gamecenter_fo3_advance_search_country;
    public static final int com_ixtefen_gamecenter_fo3_advance_search_et_player_name = R.id.com_ixtefen_gamecenter_fo3_advance_search_et_player_name;
    public static final int com_ixtefen_gamecenter_fo3_advance_search_league = R.id.com_ixtefen_gamecenter_fo3_advance_search_league;
    public static final int com_ixtefen_gamecenter_fo3_advance_search_lower_limit = R.id.com_ixtefen_gamecenter_fo3_advance_search_lower_limit;
    public static final int com_ixtefen_gamecenter_fo3_advance_search_lower_skill_moves_limit = R.id.com_ixtefen_gamecenter_fo3_advance_search_lower_skill_moves_limit;
    public static final int com_ixtefen_gamecenter_fo3_advance_search_position = R.id.com_ixtefen_gamecenter_fo3_advance_search_position;
    public static final int com_ixtefen_gamecenter_fo3_advance_search_position_detail = R.id.com_ixtefen_gamecenter_fo3_advance_search_position_detail;
    public static final int com_ixtefen_gamecenter_fo3_advance_search_reset_btn = R.id.com_ixtefen_gamecenter_fo3_advance_search_reset_btn;
    public static final int com_ixtefen_gamecenter_fo3_advance_search_season_gridview = R.id.com_ixtefen_gamecenter_fo3_advance_search_season_gridview;
    public static final int com_ixtefen_gamecenter_fo3_advance_search_upper_limit = R.id.com_ixtefen_gamecenter_fo3_advance_search_upper_limit;
    public static final int com_ixtefen_gamecenter_fo3_advance_search_upper_skill_moves_limit = R.id.com_ixtefen_gamecenter_fo3_advance_search_upper_skill_moves_limit;
    public static final int line_left = R.id.line_left;
    public static final int line_right = R.id.line_right;

    /**
     * The private constructor keeps the class a pure namespace that is never instantiated.
     */
    private Ids() {
    }
}
