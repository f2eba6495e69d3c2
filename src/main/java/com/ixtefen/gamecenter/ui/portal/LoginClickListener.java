package com.ixtefen.gamecenter.ui.portal;

import android.content.Intent;
import android.view.View;

import com.ixtefen.gamecenter.app.AppRegistry;

/** "Sign in" of a tab that asks a guest to sign in: the login screen, which signs in for the portal. */
final class LoginClickListener implements View.OnClickListener {
    private final GGGameBaseFragment fragment;

    LoginClickListener(GGGameBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(view.getContext(), AppRegistry.getActivityClass("login"));
        intent.putExtra("extra_proxy_auth", true);
        fragment.startActivity(intent);
    }
}
