/*
 * The preview for a forwarded text. The item's content is run through EmojiParser and set on a new
 * BTEmojiTextView, which is the whole preview; any words added to the forward show below it
 * through the base.
 */
package com.ixtefen.gamecenter.ui.chat.dialog;

import android.content.Context;
import android.view.View;

import com.ixtefen.gamecenter.ui.chat.message.ForwardPlainItem;
import com.ixtefen.gamecenter.ui.control.BTEmojiTextView;
import com.ixtefen.gamecenter.ui.control.EmojiParser;

/**
 * Asks to forward a chat text, shown as the chat shows it.
 */
public class ForwardPlainDialog extends ForwardDialog {
    private final ForwardPlainItem item;

    public ForwardPlainDialog(Context context, ForwardPlainItem item) {
        super(context, item.getMessage());
        this.item = item;
    }

    @Override
    protected View createPreview(Context context) {
        BTEmojiTextView text = new BTEmojiTextView(context);
        text.setText(EmojiParser.parse(context, item.getContent(), ""));
        return text;
    }
}
