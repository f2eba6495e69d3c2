/*
 * Hosts a BindLoginView for binding an existing account, reachable before sign-in and with back
 * enabled. On each resume, a lost network connection is reopened with reconnect enabled.
 */
package com.ixtefen.gamecenter.ui.facebook;

import android.os.Bundle;

import com.ixtefen.gamecenter.network.NetworkState;
import com.ixtefen.gamecenter.ui.base.BBBaseActionActivity;

public class GPBindLoginActivity extends BBBaseActionActivity {
    /** Binding an existing account signs it in, so the screen shows before anyone is signed in. */
    @Override
    protected final boolean isLoginExempt() {
        return true;
    }

    @Override
    protected final void onCreated(Bundle savedInstanceState) {
        super.onCreated(savedInstanceState);
        setContentView(new BindLoginView(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so returning after losing the network sets the reconnect flag
        // and starts a connect.
        if (!NetworkState.getInstance().isConnected()) {
            NetworkState.getInstance().setReconnect(true);
            NetworkState.getInstance().connect();
        }
    }

    @Override
    protected final boolean isBackEnabled() {
        return true;
    }
}
