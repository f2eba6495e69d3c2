/*
 * Handles the forward confirm dialog's buttons.
 */
package com.ixtefen.gamecenter.ui.chat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.ixtefen.gamecenter.buddies.ChatClipboard;
import com.ixtefen.gamecenter.ui.chat.forward.GGForwardSelectionActivity;

/**
 * "OK" goes on to choose where the item on the chat clipboard goes; "Cancel" drops it.
 */
final class ForwardConfirmCallback extends MaterialDialog.ButtonCallback {
    private final GGChatView view;

    ForwardConfirmCallback(GGChatView view) {
        this.view = view;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        // The clipboard item stays set; only Cancel clears it.
        GGForwardSelectionActivity.start(view.getContext());
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        // Clearing the clipboard ends the forward, so askToForward later finds nothing to offer.
        ChatClipboard.getInstance().setForwardItem(null);
    }
}
