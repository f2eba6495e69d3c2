package com.ixtefen.gamecenter.fo3.ui;

/**
 * The level picker of the comparison's left player.
 */
final class LeftLevelClickListener extends SideUpgradeClickListener {
    /**
     * Opens the left player's level picker: left side true, grade false.
     */
    LeftLevelClickListener(FIFAPlayerCompareActivity activity) {
        super(activity, true, false);
    }
}
