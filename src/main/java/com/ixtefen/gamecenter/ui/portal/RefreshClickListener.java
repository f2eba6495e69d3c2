package com.ixtefen.gamecenter.ui.portal;

import android.view.View;

/** "Refresh" of the offline tip: the tab tries again. */
final class RefreshClickListener implements View.OnClickListener {
    private final GGGameBaseFragment fragment;

    RefreshClickListener(GGGameBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.refreshState();
    }
}
