/*
 * Subclass that sets MeRequestCallback's target to the usernameText view of a
 * GGGameConnectionView.
 */
package com.ixtefen.gamecenter.ui.facebook;

import com.facebook.AccessToken;
import com.ixtefen.gamecenter.ui.facebook.connect.MeRequestCallback;

/**
 * The linked Facebook account's name for the game connection list's header.
 */
final class FacebookNameCallback extends MeRequestCallback {
    FacebookNameCallback(GGGameConnectionView view, AccessToken token) {
        super(view.usernameText);
    }
}
