/*
 * Redraws the payment page's balance on any shell event; the event's data is ignored and
 * updateShellCount reads the count itself.
 */
package com.ixtefen.gamecenter.game.ui.payment;

import com.ixtefen.gamecenter.events.bus.EventListener;

/** The user's shells changed or were asked for: the balance shows them. */
final class ShellChangeListener implements EventListener {
    private final GGPaymentView view;

    ShellChangeListener(GGPaymentView view) {
        this.view = view;
    }

    @Override
    public void onEvent(Object data) {
        view.updateShellCount();
    }
}
