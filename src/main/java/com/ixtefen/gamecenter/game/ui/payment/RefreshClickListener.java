/*
 * Asks again for both things the payment page shows: GameSession requests the shell count and the
 * adapter reloads the channels. The two requests run independently.
 */
package com.ixtefen.gamecenter.game.ui.payment;

import android.view.View;

import com.ixtefen.gamecenter.game.GameSession;

/** "Refresh": the balance and the channels are asked for again. */
final class RefreshClickListener implements View.OnClickListener {
    private final GGPaymentView view;

    RefreshClickListener(GGPaymentView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        GameSession.getInstance().requestShellCount();
        view.adapter.refresh();
    }
}
