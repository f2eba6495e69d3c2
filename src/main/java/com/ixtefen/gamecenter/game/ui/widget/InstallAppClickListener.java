/*
 * On a click, opens the store page of the button's packageName through PackageUtils.openStore,
 * using the button's context. It keeps no state of its own and reads everything from the button
 * when clicked.
 */
package com.ixtefen.gamecenter.game.ui.widget;

import android.view.View;

import com.ixtefen.gamecenter.util.PackageUtils;

/** The install button of an app given by its package name: opens its store page. */
final class InstallAppClickListener implements View.OnClickListener {
    private final DownloadButton button;

    InstallAppClickListener(DownloadButton button) {
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        PackageUtils.openStore(button.getContext(), button.packageName);
    }
}
