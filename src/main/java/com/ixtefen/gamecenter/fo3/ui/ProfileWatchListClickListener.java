/*
 * Toggles the shown player's place in the FavoritesManager watch list and sets the card's watch
 * button to match.
 */
package com.ixtefen.gamecenter.fo3.ui;

import android.view.View;

import com.ixtefen.gamecenter.fo3.FavoritesManager;

/**
 * The detail profile card's watch button: adds the player to the watch list or takes him off.
 */
final class ProfileWatchListClickListener implements View.OnClickListener {
    private final FIFAPlayerProfileView profile;

    ProfileWatchListClickListener(FIFAPlayerProfileView profile) {
        this.profile = profile;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens before the card has a player.
        if (profile.player != null) {
            profile.setWLSelected(toggle(profile.player.spid));
        }
    }

    /** Adds the player to the watch list or takes him off; true when he is watched now. */
    static boolean toggle(int spid) {
        // The contains check decides the direction, and the return value reports the new state so
        // the button can reflect it.
        if (FavoritesManager.getInstance().contains(spid)) {
            FavoritesManager.getInstance().remove(spid);
            return false;
        }
        FavoritesManager.getInstance().add(spid);
        return true;
    }
}
