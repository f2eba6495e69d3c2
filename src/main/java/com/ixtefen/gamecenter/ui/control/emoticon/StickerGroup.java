/*
 * An immutable description of one sticker panel tab. StickerTabClickListener compares category
 * with StickerManager.RECENT to recognise the recent group.
 */
package com.ixtefen.gamecenter.ui.control.emoticon;

/**
 * A tab of the sticker panel: its category ("recent" for the stickers last sent), the picture of
 * its tab, and whether its stickers are small ones laid out 7 by 3 rather than 4 by 2.
 */
public class StickerGroup {
    public final String category;
    public final String icon;
    private final boolean wide;

    public StickerGroup(String category, String icon, boolean wide) {
        this.category = category;
        this.icon = icon;
        this.wide = wide;
    }

    public boolean isWide() {
        return wide;
    }
}
