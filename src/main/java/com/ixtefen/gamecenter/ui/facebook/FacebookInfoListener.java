/*
 * Bus listener that switches its view to the connected state whatever the event data.
 */
package com.ixtefen.gamecenter.ui.facebook;

import com.ixtefen.gamecenter.events.bus.EventListener;

/**
 * The server tells of the linked Facebook account ("fb_info"): the screen shows it connected.
 */
final class FacebookInfoListener implements EventListener {
    private final GGFacebookAccountActivity$GGFacebookAccountView view;

    FacebookInfoListener(GGFacebookAccountActivity$GGFacebookAccountView view) {
        this.view = view;
    }

    @Override
    public void onEvent(Object data) {
        view.showConnected();
        // Makes the activity build its options menu again for the connected state.
        view.activity.supportInvalidateOptionsMenu();
    }
}
