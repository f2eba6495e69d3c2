/*
 * Common kind code for the items a message group holds.
 */
package com.ixtefen.gamecenter.ui.chat.item;

/**
 * An item of a chat message group, by kind: 0 text, 1 image, 11 sticker.
 */
public interface ChatItem {
    int getType();
}
