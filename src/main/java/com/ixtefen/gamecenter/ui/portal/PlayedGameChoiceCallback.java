package com.ixtefen.gamecenter.ui.portal;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

/** "Played with Facebook" links the user's Facebook account; "never played" leaves the game. */
final class PlayedGameChoiceCallback implements MaterialDialog.ListCallbackSingleChoice {
    private final GGGameMagicSpinFragment fragment;

    PlayedGameChoiceCallback(GGGameMagicSpinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
        if (which == 0) {
            fragment.connectFacebook();
        }
        return true;
    }
}
