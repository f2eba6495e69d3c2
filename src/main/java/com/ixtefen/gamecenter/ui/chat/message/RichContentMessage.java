/*
 * Adds to MessageGroup a single test of whether the group holds pictures only.
 */
package com.ixtefen.gamecenter.ui.chat.message;

import com.ixtefen.gamecenter.ui.chat.item.ChatItem;

/**
 * A message shown as its parts: pictures, stickers and texts, in order. A message of pictures only
 * is drawn in the bubble's shape.
 */
public class RichContentMessage extends MessageGroup {
    public boolean isShapedImage() {
        // True only when there is at least one item and every item is of kind 1; an empty group
        // gives false.
        for (ChatItem item : getItems()) {
            if (item.getType() != 1) {
                return false;
            }
        }
        return !getItems().isEmpty();
    }
}
