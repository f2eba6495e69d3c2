/*
 * Only the positive button acts, finishing the splash activity; other buttons do nothing here.
 */
package com.ixtefen.gamecenter.ui.boarding;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * The unofficial-build warning's callback: its answer leaves the app.
 */
final class UnofficialDialogCallback extends MaterialDialog.ButtonCallback {
    private final GPSplashActivity activity;

    UnofficialDialogCallback(GPSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        activity.finish();
    }
}
