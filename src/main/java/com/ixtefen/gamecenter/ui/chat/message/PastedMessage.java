/*
 * The two constructors fix the kind: the text one sets type 0 and leaves the sticker fields at 0
 * and null, and the sticker one sets type 1 and a null text.
 */
package com.ixtefen.gamecenter.ui.chat.message;

/**
 * What the chat clipboard offers to paste: a text (type 0), or a sticker (type 1) of a sticker
 * type, whose data is the sticker's file name (a text for the text stickers, types 3 and 4).
 */
public class PastedMessage {
    public final String text;
    public final int stickerType;
    public final String stickerData;
    /**
     * Set only in the constructors and read only through getType, so the kind never changes after
     * construction.
     */
    private final int type;

    public PastedMessage(String text) {
        this.type = 0;
        this.text = text;
        this.stickerType = 0;
        this.stickerData = null;
    }

    public PastedMessage(int stickerType, String stickerData) {
        this.type = 1;
        this.text = null;
        this.stickerType = stickerType;
        this.stickerData = stickerData;
    }

    public int getType() {
        return type;
    }
}
