/*
 * Turns the server's GameAuthInfo into the activity result of GPProxyPermissionAuthView. An empty
 * or null error means the grant succeeded; any other error text is passed through in the "error"
 * extra. Either way the loading state that the OK click showed is dismissed and the screen
 * finishes.
 */
package com.ixtefen.gameauth;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.ixtefen.gamecenter.protocol.user.S2C.GameAuthInfo;

import java.util.ArrayList;

/**
 * The server's answer goes back to the game: RESULT_OK with the grant (code, redirect_url,
 * open_id, scopes), or result 179 with the error.
 */
final class AuthCheckListener implements CheckListener {
    private final GPProxyPermissionAuthView view;

    AuthCheckListener(GPProxyPermissionAuthView view) {
        this.view = view;
    }

    @Override
    public void onChecked(GameAuthInfo info) {
        view.dismissLoading();
        Intent result = new Intent();
        if (TextUtils.isEmpty(info.error)) {
            // A null grantedScopes becomes an empty list, so the caller always finds a "scopes"
            // extra; the scopes are copied into an ArrayList because putStringArrayListExtra takes
            // only that type.
            result.putExtra("code", info.code).putExtra("redirect_url", info.redirectUrl).putExtra("open_id", info.openId)
                    .putStringArrayListExtra("scopes", info.grantedScopes == null ? new ArrayList<String>()
                            : new ArrayList<String>(info.grantedScopes));
            view.setResult(Activity.RESULT_OK, result);
        } else {
            result.putExtra("error", info.error);
            view.setResult(179, result);
        }
        view.finishActivity();
    }
}
