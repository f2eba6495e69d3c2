/*
 * Reads an image or sticker message whose content is a comma-separated list of image ids, and
 * makes one MessageItem per id.
 */
package com.ixtefen.gamecenter.ui.chat.message;

import android.text.TextUtils;

import com.ixtefen.gamecenter.ui.chat.item.ChatItem;
import com.ixtefen.gamecenter.ui.chat.session.SessionMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * An image or sticker message: the images it holds, in order.
 */
public class ImageMessage implements ChatItem {
    private final SessionMessage message;

    public ImageMessage(SessionMessage message) {
        this.message = message;
    }

    @Override
    public int getType() {
        return 1;
    }

    public List<MessageItem> getImageItems() {
        List<MessageItem> items = new ArrayList<MessageItem>();
        // Each piece is trimmed and empty pieces are skipped; e.g. "a1, ,b2," gives items a1 and
        // b2, both carrying this message's id, and null content gives an empty list.
        String content = message.getContent();
        if (content != null) {
            for (String id : content.split(",")) {
                if (!TextUtils.isEmpty(id.trim())) {
                    items.add(new MessageItem(id.trim(), message.getMsgId()));
                }
            }
        }
        return items;
    }
}
