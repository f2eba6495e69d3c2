/*
 * Overrides only name() to read the name from the single-tab header's data; the base casts the
 * header to GGDiscoverTabHeaderView instead.
 */
package com.ixtefen.gamecenter.game.ui.discover;

/** The lone tab has news ("tab_badge_update" with its name): its header shows the badge. */
final class SingleTabBadgeListener extends TabBadgeListener {
    SingleTabBadgeListener(GGDiscoverSingleTabHeaderView header) {
        super(header);
    }

    @Override
    String name() {
        return ((GGDiscoverSingleTabHeaderView) header).tabData.name;
    }
}
