/*
 * Opens the detail screen's grade picker by passing true as the grade flag.
 */
package com.ixtefen.gamecenter.fo3.ui;

/**
 * The detail screen's grade picker.
 */
final class DetailGradeClickListener extends DetailUpgradeClickListener {
    DetailGradeClickListener(FIFAPlayerDetailActivity activity) {
        super(activity, true);
    }
}
