/*
 * Click handler for the cancel button: it sets RESULT_CANCELED on the shared
 * GPProxyPermissionAuthView and finishes it, so the server is never asked.
 */
package com.ixtefen.gameauth;

import android.app.Activity;
import android.view.View;

/** Cancel: the game hears RESULT_CANCELED. */
final class AuthCancelClickListener implements View.OnClickListener {
    private final GPProxyPermissionAuthView view;

    AuthCancelClickListener(GPProxyPermissionAuthView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.setResult(Activity.RESULT_CANCELED);
        view.finishActivity();
    }
}
