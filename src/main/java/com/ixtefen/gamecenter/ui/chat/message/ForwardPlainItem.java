/*
 * Pairs the forwarded text with the added words and keeps both exactly as given; neither is
 * checked for null or trimmed.
 */
package com.ixtefen.gamecenter.ui.chat.message;

/**
 * A chat text to forward, with the words the user adds to it (may be empty).
 */
public class ForwardPlainItem {
    private final String content;
    private final String message;

    public ForwardPlainItem(String content, String message) {
        this.content = content;
        this.message = message;
    }

    public String getContent() {
        return content;
    }

    public String getMessage() {
        return message;
    }
}
