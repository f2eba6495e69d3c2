/*
 * Callback given the card and its new state, where true means the player is now watched.
 */
package com.ixtefen.gamecenter.fo3.ui;

/**
 * Told when a comparison card's player was added to or taken off the watch list.
 */
interface VsProfileWatchListener {
    void onWatchListChanged(FIFAPlayerVSProfileView profile, boolean watched);
}
