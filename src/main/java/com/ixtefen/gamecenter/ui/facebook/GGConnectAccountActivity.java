/*
 * Hosts a ConnectAccountView with the action bar's up arrow hidden. Back opens the home tab screen
 * instead of simply returning.
 */
package com.ixtefen.gamecenter.ui.facebook;

import android.os.Bundle;

import com.ixtefen.gamecenter.ui.base.BBBaseActionActivity;
import com.ixtefen.gamecenter.ui.home.HomeTabActivity;

public class GGConnectAccountActivity extends BBBaseActionActivity {
    @Override
    protected final void onCreated(Bundle savedInstanceState) {
        super.onCreated(savedInstanceState);
        setContentView(new ConnectAccountView(this));
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    }

    @Override
    public void onBackPressed() {
        // The home screen starts before super closes this one, so back always lands on home.
        startActivity(HomeTabActivity.createIntent(this));
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
