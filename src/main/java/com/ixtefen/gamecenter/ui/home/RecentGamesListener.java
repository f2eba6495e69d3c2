/*
 * Adds nothing to ProfileUpdateListener, so each event calls refreshProfile.
 */
package com.ixtefen.gamecenter.ui.home;

/** The me tab shows its data again when the event comes (recent_games), as for a profile change. */
final class RecentGamesListener extends ProfileUpdateListener {
    RecentGamesListener(GGMeTabFragment fragment) {
        super(fragment);
    }
}
