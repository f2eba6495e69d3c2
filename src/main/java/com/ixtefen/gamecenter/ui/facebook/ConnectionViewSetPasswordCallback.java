/*
 * Adds nothing to SetPasswordCallback; it only narrows the constructor to a GGGameConnectionView.
 */
package com.ixtefen.gamecenter.ui.facebook;

/**
 * The game list's set-password dialog: the same as the account screen's.
 */
final class ConnectionViewSetPasswordCallback extends SetPasswordCallback {
    ConnectionViewSetPasswordCallback(GGGameConnectionView view) {
        super(view);
    }
}
