/*
 * Tab gate that lets signed-in users open every tag and lets guests open every tag except chat and
 * me.
 */
package com.ixtefen.gamecenter.ui.home;

import android.content.Intent;

import com.ixtefen.gamecenter.ui.boarding.GPLoginActivity;
import com.ixtefen.gamecenter.app.AppState;
import com.ixtefen.gamecenter.ui.control.GGFragmentTabHost;

/**
 * A guest may look at the games, discover and forum tabs; the chat and me tabs need an account,
 * so for a guest they open the login screen instead.
 */
final class HomeTabValidator implements GGFragmentTabHost.TabValidator {
    private final HomeTabActivity activity;

    HomeTabValidator(HomeTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean isValid(String tag) {
        // A guest choosing "me" fails this test and is sent to login.
        if (AppState.getInstance().isLoggedIn() || !("chat".equals(tag) || "me".equals(tag))) {
            return true;
        }
        // The login screen starts with extra_showguest set to true. Returning false keeps the
        // current tab.
        activity.startActivity(new Intent(activity, GPLoginActivity.class).putExtra("extra_showguest", true));
        return false;
    }
}
