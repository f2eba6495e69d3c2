/*
 * Opens the detail screen of the player shown in the top players view's header. topPlayersView is
 * cast, so it must be a FIFATopPlayersView.
 */
package com.ixtefen.gamecenter.fo3.ui;

import android.view.View;

/**
 * The calculator: the selected top player's detail screen, whose grade and level pickers work out
 * his attributes and price after an upgrade.
 */
final class CalculatorClickListener implements View.OnClickListener {
    private final FIFAView view;

    CalculatorClickListener(FIFAView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        int spid = ((FIFATopPlayersView) view.topPlayersView).headerView.getPlayerID();
        // Nothing opens when the header holds no id above 0.
        if (spid > 0) {
            PlayerScreens.openDetail(v.getContext(), spid);
        }
    }
}
