/*
 * Sends a tap to the store page of the running app: the clicked view's context supplies both the
 * context for the launch and the package name passed to PackageUtils.openStore.
 */
package com.ixtefen.gamecenter.ui.portal;

import android.view.View;

import com.ixtefen.gamecenter.util.PackageUtils;

/** "Upgrade now" of a tab this version can't show: the app's store page. */
final class UpgradeClickListener implements View.OnClickListener {
    private final GGGameBaseFragment fragment;

    UpgradeClickListener(GGGameBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        PackageUtils.openStore(view.getContext(), view.getContext().getPackageName());
    }
}
