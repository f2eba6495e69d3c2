/*
 * Adds a name per position, by which a link's page is matched to its tab.
 */
package com.ixtefen.gamecenter.game.ui.discover;

import com.ixtefen.gamecenter.ui.control.tab.TabAdapter;

/** The discover tab's pages, each with the name that a link selects it by. */
public interface DiscoverTabAdapter extends TabAdapter {
    String getTabName(int position);
}
