/*
 * Behaves exactly as ConnectClickListener, built on the same account view, and adds nothing of its
 * own.
 */
package com.ixtefen.gamecenter.ui.facebook;

/**
 * Connects the Facebook account again once its token ran out: the same way as connecting.
 */
final class ReconnectClickListener extends ConnectClickListener {
    ReconnectClickListener(GGFacebookAccountActivity$GGFacebookAccountView view) {
        super(view);
    }
}
