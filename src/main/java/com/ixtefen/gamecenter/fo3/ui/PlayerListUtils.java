/*
 * Holds static rules for the FO3 player lists: the page size, the language check that decides
 * whether stored players and details are fetched again, the grade bonus lookup, the attribute
 * names, price formatting, and position icons taken from the search form's position map.
 */
package com.ixtefen.gamecenter.fo3.ui;

import com.ixtefen.gamecenter.fo3.R;
import com.ixtefen.gamecenter.fo3.model.PlayerBasic;
import com.ixtefen.gamecenter.fo3.model.PlayerDetail;

import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Rules of the FO3 player lists: page size, when stored data must be fetched again, the grade
 * bonus, the attributes shown, prices and position icons.
 */
final class PlayerListUtils {
    /** The attributes in the order of PlayerDetail.attributes. */
    static final String[] attributeNames = {
            "Sprint Speed", "Acceleration", "Finishing", "Shot Power", "Long Shots", "Positioning",
            "Volleys", "Penalties", "Short Passing", "Vision", "Crossing", "Long Passing", "Free Kick",
            "Curve", "Dribbling", "Ball Control", "Agility", "Balance", "Reactions", "Marking",
            "Standing Tackle", "Interceptions", "Heading", "Sliding Tackle", "Strength", "Stamina",
            "Aggression", "Jumping", "Composure", "GK Diving", "GK Handling", "GK Kicking",
            "GK Reflexes", "GK Positioning"};
    /** The attributes a card shows, in this order: pace, shooting, passing, dribbling, defence, physique, keeping. */
    static final int[] attributeIndexes = {
            0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24,
            25, 26, 27, 28, 29, 30, 31, 32, 33};
    /** The attribute bonus of each grade (1 to 10). */
    private static final int[] GRADE_BONUS = {0, 1, 2, 4, 6, 8, 11, 15, 19, 24};
    /**
     * 10, one entry per grade.
     */
    static final int GRADE_COUNT = GRADE_BONUS.length;
    /**
     * The level picker offers levels 1 to 5.
     */
    static final int LEVEL_COUNT = 5;

    private PlayerListUtils() {
    }

    static int getPageSize() {
        return 10;
    }

    /** A player stored in another region's language is fetched again. */
    static boolean isPlayerOutdated(PlayerBasic player, String region) {
        // Outdated when no language is stored or it differs from the region, ignoring case: "KR"
        // matches "kr".
        return player.language == null || !player.language.equalsIgnoreCase(region);
    }

    static boolean isDetailOutdated(PlayerDetail detail, String region) {
        return detail.language == null || !detail.language.equalsIgnoreCase(region);
    }

    static int getGradeBonus(int grade) {
        // Clamped to 1..GRADE_COUNT before the 0-based lookup: grade 4 gives 4, grade 0 counts as
        // grade 1 and gives 0, and grade 12 counts as grade 10 and gives 24.
        return GRADE_BONUS[Math.max(1, Math.min(grade, GRADE_COUNT)) - 1];
    }

    /** 950 → "950", 12500 → "12.5K", 3400000 → "3.4M", 2000000000 → "2B". */
    static String formatPrice(double price) {
        String[] units = {"", "K", "M", "B"};
        int unit = 0;
        // Divides by 1000 until below 1000 or at "B". Using abs lets negatives scale too (-12500
        // gives "-12.5K"), while 5e12 stops at "5000B".
        while (Math.abs(price) >= 1000 && unit < units.length - 1) {
            price /= 1000;
            unit++;
        }
        // Locale.US fixes the dot as the decimal separator; one decimal is kept, and a trailing
        // ".0" is dropped below.
        String text = String.format(Locale.US, "%.1f", price);
        if (text.endsWith(".0")) {
            text = text.substring(0, text.length() - 2);
        }
        return text + units[unit];
    }

    /** The icon of a position's group (keeper, defence, midfield, attack); 0 for an unknown one. */
    static int getPositionIcon(String position) {
        // The first group whose list holds the position decides the icon, and any key other than
        // GK, DF or MF gets the forward icon.
        for (Map.Entry<String, List<String>> group : FIFAAdvanceSearchView.positionMap.entrySet()) {
            if (group.getValue().contains(position)) {
                switch (group.getKey()) {
                    case "GK":
                        return R.drawable.com_ixtefen_gamecenter_fo3_position_gk;
                    case "DF":
                        return R.drawable.com_ixtefen_gamecenter_fo3_position_df;
                    case "MF":
                        return R.drawable.com_ixtefen_gamecenter_fo3_position_mf;
                    default:
                        return R.drawable.com_ixtefen_gamecenter_fo3_position_fw;
                }
            }
        }
        return 0;
    }
}
