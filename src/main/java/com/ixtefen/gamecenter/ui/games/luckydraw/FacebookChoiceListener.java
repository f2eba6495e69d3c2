/*
 * Handles the single-choice answer to the Facebook question: index 0 starts connectFacebook, any
 * other index does nothing here, and every choice returns true.
 */
package com.ixtefen.gamecenter.ui.games.luckydraw;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

/** "Played with Facebook" links the user's Facebook account; "never played" leaves the game. */
final class FacebookChoiceListener implements MaterialDialog.ListCallbackSingleChoice {
    private final GGGameLuckyDrawFragment fragment;

    FacebookChoiceListener(GGGameLuckyDrawFragment fragment) {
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
