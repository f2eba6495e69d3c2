/*
 * Click handler for the OK button: it shows the view's loading state, then asks AuthCheckManager
 * for a grant for the view's appId, parsed from text by Long.parseLong, and its redirect URL.
 */
package com.ixtefen.gameauth;

import android.view.View;

/** OK: the server is asked to grant the game. */
final class AuthOkClickListener implements View.OnClickListener {
    private final GPProxyPermissionAuthView view;

    AuthOkClickListener(GPProxyPermissionAuthView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.showLoading("", false);
        AuthCheckManager.getInstance().request(Long.parseLong(view.appId), view.appRedirect);
    }
}
