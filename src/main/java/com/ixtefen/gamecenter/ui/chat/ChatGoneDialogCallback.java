/*
 * Button handler for a dialog: the positive button closes the chat through exitChat, and other
 * buttons do nothing here.
 */
package com.ixtefen.gamecenter.ui.chat;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * "OK" in a dialog saying the user can't be in the chat any more closes the chat.
 */
public class ChatGoneDialogCallback extends MaterialDialog.ButtonCallback {
    private final GGChatView view;

    public ChatGoneDialogCallback(GGChatView view) {
        this.view = view;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        view.exitChat();
    }
}
