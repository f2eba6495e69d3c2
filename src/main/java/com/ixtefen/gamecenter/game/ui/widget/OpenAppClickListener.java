/*
 * On a click, starts the app of the button's packageName through PackageUtils.launch. The result
 * of the launch is ignored, unlike in OpenClickListener, which records successful opens.
 */
package com.ixtefen.gamecenter.game.ui.widget;

import android.view.View;

import com.ixtefen.gamecenter.util.PackageUtils;

/** The open button of an app given by its package name: starts the app. */
final class OpenAppClickListener implements View.OnClickListener {
    private final DownloadButton button;

    OpenAppClickListener(DownloadButton button) {
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        PackageUtils.launch(button.getContext(), button.packageName);
    }
}
