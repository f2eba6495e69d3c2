package com.ixtefen.gamecenter.ui.portal;

import android.view.View;

/** The toolbar's back arrow: back, as the back key (the tab may go back in its page first). */
final class NavigationClickListener implements View.OnClickListener {
    private final GamePortalActivity activity;

    NavigationClickListener(GamePortalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
