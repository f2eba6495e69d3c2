package com.ixtefen.gamecenter.fo3.ui;

/**
 * The grade picker of the comparison's left player.
 */
final class LeftGradeClickListener extends SideUpgradeClickListener {
    /**
     * Opens the left player's grade picker: left side true, grade true.
     */
    LeftGradeClickListener(FIFAPlayerCompareActivity activity) {
        super(activity, true, true);
    }
}
