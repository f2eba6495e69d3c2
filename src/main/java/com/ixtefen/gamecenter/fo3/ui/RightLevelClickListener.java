/*
 * Picks the right player's level, so both the left and grade flags are false.
 */
package com.ixtefen.gamecenter.fo3.ui;

/**
 * The level picker of the comparison's right player.
 */
final class RightLevelClickListener extends SideUpgradeClickListener {
    RightLevelClickListener(FIFAPlayerCompareActivity activity) {
        super(activity, false, false);
    }
}
