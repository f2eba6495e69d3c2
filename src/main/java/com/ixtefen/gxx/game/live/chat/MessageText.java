/*
 * Converts between typed chat text and its sent form. escape() prepares typed text for sending,
 * and toSpannable() turns a received message into text with ChatSpan stickers. Both follow the
 * same rule: a backslash makes the next character literal.
 */
package com.ixtefen.gxx.game.live.chat;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;

import java.util.List;

/**
 * The text of a live chat message: stickers travel as "[n]" tags (n: the sticker's index in the
 * message's sticker list), so a typed "[" or "\" is sent escaped with "\".
 */
public final class MessageText {
    private MessageText() {
    }

    public static String escape(String text) {
        // Backslashes are doubled first so that the ones added before "[" are not doubled again:
        // a[b\ becomes a\[b\\.
        return text.replace("\\", "\\\\").replace("[", "\\[");
    }

    /** A received message with its tags shown as the stickers they stand for. */
    public static Spannable toSpannable(Context context, String message, List<String> stickers, int size, int padding) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        for (int i = 0; i < message.length(); i++) {
            char c = message.charAt(i);
            int close = message.indexOf(']', i);
            // A backslash makes the next character literal; a lone backslash at the very end falls
            // through and is kept.
            if (c == '\\' && i + 1 < message.length()) {
                text.append(message.charAt(++i));
            } else if (c == '[' && close > i + 1 && message.substring(i + 1, close).matches("\\d+")
                    && stickers != null && Integer.parseInt(message.substring(i + 1, close)) < stickers.size()) {
                // Only a bracketed run of digits that indexes into stickers becomes a sticker.
                // With stickers [a, b], "[1]" shows b, while "[2]", "[]" and "[x]" stay as plain
                // text.
                String sticker = stickers.get(Integer.parseInt(message.substring(i + 1, close)));
                int start = text.length();
                text.append(sticker);
                text.setSpan(new ChatSpan(context, sticker, size, padding), start, text.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Jumps to the closing bracket; the loop's increment then moves past it.
                i = close;
            } else {
                text.append(c);
            }
        }
        return text;
    }
}
