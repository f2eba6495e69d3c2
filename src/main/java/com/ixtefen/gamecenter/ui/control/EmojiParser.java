package com.ixtefen.gamecenter.ui.control;

import android.content.Context;
import android.text.SpannableString;

/**
 * Turns a chat text into the text shown. Written for the paste preview and the chat text view;
 * the emoticon codes (and what a message's extra says of them) belong to the chat issue, so for
 * now the text shows as written.
 */
public final class EmojiParser {
    private EmojiParser() {
    }

    public static SpannableString parse(Context context, String content, String extra) {
        return new SpannableString(content == null ? "" : content);
    }
}
