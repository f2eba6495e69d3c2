/*
 * Click listener that asks the fragment to reload the discover tabs through refreshDiscover.
 */
package com.ixtefen.gamecenter.ui.home;

import android.view.View;

/** "Refresh" of the discover tab's offline tip: the tabs load again. */
final class RefreshClickListener implements View.OnClickListener {
    private final GGDiscoverTabFragment fragment;

    RefreshClickListener(GGDiscoverTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.refreshDiscover();
    }
}
