/*
 * Shows a GGGameConnectionView and requests a fresh game list.
 */
package com.ixtefen.gamecenter.ui.facebook;

import android.os.Bundle;

import com.ixtefen.gamecenter.game.api.connection.GameListRequest;
import com.ixtefen.gamecenter.ui.base.BBBaseActionActivity;

public class GGGameConnectionActivity extends BBBaseActionActivity {
    @Override
    protected final void onCreated(Bundle savedInstanceState) {
        super.onCreated(savedInstanceState);
        setContentView(new GGGameConnectionView(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sent on every resume, not only on creation, so returning to the screen refreshes the
        // list.
        new GameListRequest().send();
    }
}
