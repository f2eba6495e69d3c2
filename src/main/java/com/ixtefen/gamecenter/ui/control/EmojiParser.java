/*
 * Scans the text for NUL characters. For each one with a full code after it, the code is looked up
 * in StickerManager, and a match covers the NUL and its code with an EmoticonSpan.
 */
package com.ixtefen.gamecenter.ui.control;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;

import com.ixtefen.gamecenter.buddies.StickerManager;
import com.ixtefen.gamecenter.ui.control.emoticon.StickerItem;
import com.ixtefen.gamecenter.util.Dimens;

/**
 * Turns a chat text into the text shown: each emoticon code (a NUL and the 32 characters of a
 * built-in sticker's code) shows as that sticker's picture, at the size of a line. A code of no
 * known sticker stays as written. The message's extra adds nothing to the text.
 */
public final class EmojiParser {
    static final int CODE_LENGTH = 33;
    private static final int SIZE = Dimens.unit * 10;

    private EmojiParser() {
    }

    public static SpannableString parse(Context context, String content, String extra) {
        String plain = content == null ? "" : content;
        SpannableString text = new SpannableString(plain);
        // indexOf with 0 finds the NUL character; a null content has already been turned into
        // empty text.
        int start = plain.indexOf(0);
        // The loop stops once fewer than 33 characters remain. For "hi" plus a NUL plus 32 code
        // characters, the NUL at index 2 gives a span from 2 to 35, which is the text's length.
        while (start >= 0 && start + CODE_LENGTH <= plain.length()) {
            StickerItem sticker = StickerManager.getInstance().find(plain.substring(start + 1, start + CODE_LENGTH));
            if (sticker != null) {
                text.setSpan(new EmoticonSpan(context, sticker, SIZE), start, start + CODE_LENGTH, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            start = plain.indexOf(0, start + 1);
        }
        return text;
    }
}
