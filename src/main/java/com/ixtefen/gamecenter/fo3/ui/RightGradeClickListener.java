/*
 * Picks the right player's grade, so left is false and grade is true.
 */
package com.ixtefen.gamecenter.fo3.ui;

/**
 * The grade picker of the comparison's right player.
 */
final class RightGradeClickListener extends SideUpgradeClickListener {
    RightGradeClickListener(FIFAPlayerCompareActivity activity) {
        super(activity, false, true);
    }
}
