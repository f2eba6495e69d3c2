/*
 * Dialog button handler bound to one contact item, fixed when it is built: the positive button
 * sends that item through the chat view, and other buttons send nothing.
 */
package com.ixtefen.gamecenter.ui.chat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.ixtefen.gamecenter.ui.chat.message.ContactItem;

/**
 * "Send" in the contact preview sends the contact.
 */
final class ContactPasteCallback extends MaterialDialog.ButtonCallback {
    private final GGChatView view;
    private final ContactItem item;

    ContactPasteCallback(GGChatView view, ContactItem item) {
        this.view = view;
        this.item = item;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        view.sendContactItem(item);
    }
}
