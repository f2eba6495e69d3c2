/*
 * Forwards every state code unchanged to the page's onStateChanged, so the page handles all states
 * in one place.
 */
package com.ixtefen.gamecenter.vetv.ui.view;

/**
 * Hands a state change to its page.
 */
final class StateListener implements ViewStateListener {
    private final VetvBaseView view;

    StateListener(VetvBaseView view) {
        this.view = view;
    }

    @Override
    public void onStateChanged(int state) {
        view.onStateChanged(state);
    }
}
