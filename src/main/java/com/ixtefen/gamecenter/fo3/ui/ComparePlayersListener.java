/*
 * Handles responses for candidates that were not yet stored, reacting exactly as the update
 * listener it extends.
 */
package com.ixtefen.gamecenter.fo3.ui;

/**
 * Candidates that were not stored came: their rows fill in, as refreshed ones do.
 */
final class ComparePlayersListener extends ComparePlayersUpdateListener {
    ComparePlayersListener(FIFAPlayerCompareActivity activity) {
        super(activity);
    }
}
