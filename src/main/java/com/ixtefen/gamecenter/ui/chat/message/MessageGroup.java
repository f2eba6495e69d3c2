/*
 * Ordered, growable list of chat items; add returns the group so calls can chain, and getItems
 * hands out the live list itself.
 */
package com.ixtefen.gamecenter.ui.chat.message;

import com.ixtefen.gamecenter.ui.chat.item.ChatItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Chat items taken together (e.g. the messages copied for pasting), in order.
 */
public class MessageGroup {
    private final List<ChatItem> items = new ArrayList<ChatItem>();

    public MessageGroup add(ChatItem item) {
        items.add(item);
        return this;
    }

    public List<ChatItem> getItems() {
        return items;
    }
}
