/*
 * Describes one sticker as a chat item: a built-in sticker is named by its file name, any other by
 * its url.
 */
package com.ixtefen.gamecenter.ui.control.emoticon;

import com.ixtefen.gamecenter.ui.chat.item.ChatItem;

/**
 * A sticker: a built-in one is the app asset emoticons/&lt;file name&gt;, another one loads from
 * its url.
 */
public class StickerItem implements ChatItem {
    public final boolean isBuiltIn;
    public final String url;
    private final String fileName;

    public StickerItem(String fileName, boolean isBuiltIn, String url) {
        this.fileName = fileName;
        this.isBuiltIn = isBuiltIn;
        this.url = url;
    }

    @Override
    public int getType() {
        // Every sticker reports the same item type.
        return 11;
    }

    public String getFileName() {
        return fileName;
    }
}
