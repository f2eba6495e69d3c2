package com.ixtefen.gamecenter.ui.portal;

import android.view.View;

/** The comment notification icon: the game's comment notifications. */
final class NotifyClickListener implements View.OnClickListener {
    private final GamePortalActivity activity;

    NotifyClickListener(GamePortalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openNotifications();
    }
}
