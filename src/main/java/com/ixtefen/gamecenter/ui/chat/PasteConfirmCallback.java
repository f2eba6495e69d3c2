/*
 * A dialog button callback that holds the text captured when the preview was built. Only the
 * positive button acts, wrapping that text in a new PastedMessage for the view to send.
 */
package com.ixtefen.gamecenter.ui.chat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.ixtefen.gamecenter.ui.chat.message.PastedMessage;

/**
 * "Send" in the paste preview sends the pasted text.
 */
final class PasteConfirmCallback extends MaterialDialog.ButtonCallback {
    private final GGChatView view;
    private final String text;

    PasteConfirmCallback(GGChatView view, String text) {
        this.view = view;
        this.text = text;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        view.sendPastedMessage(new PastedMessage(text));
    }
}
