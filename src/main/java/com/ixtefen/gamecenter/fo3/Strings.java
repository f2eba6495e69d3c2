/*
 * Non-instantiable holder that copies the six continent labels and the skill-moves, continent and
 * no-limit strings from R.string into constants.
 */
package com.ixtefen.gamecenter.fo3;

/** The strings that the FO3 screens read under this holder's name: the same values as R.string. */
public final class Strings {
    public static final int com_ixtefen_gamecenter_label_africa = R.string.com_ixtefen_gamecenter_label_africa;
    public static final int com_ixtefen_gamecenter_label_asia = R.string.com_ixtefen_gamecenter_label_asia;
    public static final int com_ixtefen_gamecenter_label_continent = R.string.com_ixtefen_gamecenter_label_continent;
    public static final int com_ixtefen_gamecenter_label_europe = R.string.com_ixtefen_gamecenter_label_europe;
    public static final int com_ixtefen_gamecenter_label_north_central_america = R.string.com_ixtefen_gamecenter_label_north_central_america;
    public static final int com_ixtefen_gamecenter_label_oceania = R.string.com_ixtefen_gamecenter_label_oceania;
    public static final int com_ixtefen_gamecenter_label_skill_moves = R.string.com_ixtefen_gamecenter_label_skill_moves;
    public static final int com_ixtefen_gamecenter_no_limit = R.string.com_ixtefen_gamecenter_no_limit;
    /**
     * This constant's name is spelled gamecneter while the resource it reads is spelled
     * gamecenter, so callers must use the holder's spelling. Every other constant matches its
     * resource name exactly.
     */
    public static final int com_ixtefen_gamecneter_label_south_america = R.string.com_ixtefen_gamecenter_label_south_america;

    private Strings() {
    }
}
