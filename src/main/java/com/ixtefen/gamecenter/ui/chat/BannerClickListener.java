/*
 * Handles a tap on the new-message banner: the chat list jumps to its last row and the banner is
 * taken out of the layout.
 */
package com.ixtefen.gamecenter.ui.chat;

import android.view.View;

/**
 * A tap on the new message banner goes to the end of the list, and the banner goes.
 */
final class BannerClickListener implements View.OnClickListener {
    private final GGChatView view;

    BannerClickListener(GGChatView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.viewHost.scrollToBottom();
        view.bannerView.setVisibility(View.GONE);
    }
}
