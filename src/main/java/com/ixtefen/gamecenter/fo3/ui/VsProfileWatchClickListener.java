/*
 * Toggles the card's player on the watch list through ProfileWatchListClickListener.toggle. It
 * then shows the new state on the watch button and reports it to the card's watch listener, if one
 * is set.
 */
package com.ixtefen.gamecenter.fo3.ui;

import android.view.View;

/**
 * A comparison card's watch button: adds the player to the watch list or takes him off.
 */
final class VsProfileWatchClickListener implements View.OnClickListener {
    private final FIFAPlayerVSProfileView profile;

    VsProfileWatchClickListener(FIFAPlayerVSProfileView profile) {
        this.profile = profile;
    }

    @Override
    public void onClick(View v) {
        // The card must hold a player here, because its spid is read without a check.
        boolean watched = ProfileWatchListClickListener.toggle(profile.player.spid);
        profile.addWatchView.setSelected(watched);
        if (profile.watchListener != null) {
            profile.watchListener.onWatchListChanged(profile, watched);
        }
    }
}
