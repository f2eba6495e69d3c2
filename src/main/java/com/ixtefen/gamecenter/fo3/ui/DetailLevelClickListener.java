/*
 * Opens the detail screen's level picker by passing false as the grade flag.
 */
package com.ixtefen.gamecenter.fo3.ui;

/**
 * The detail screen's level picker.
 */
final class DetailLevelClickListener extends DetailUpgradeClickListener {
    DetailLevelClickListener(FIFAPlayerDetailActivity activity) {
        super(activity, false);
    }
}
