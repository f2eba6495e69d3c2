/*
 * Adapts chat items to view holders: each item's view type is read from its data's viewType field,
 * and creating a holder splits that value into a message type and an option flag before passing
 * both to the subclass's createHolderFor. Items must be ChatItem instances, or the cast in
 * getItemType fails.
 */
package com.ixtefen.gxx.chat;

import android.content.Context;
import android.view.ViewGroup;

import com.ixtefen.gxx.chat.data.ChatUIData;
import com.ixtefen.gxx.chat.holder.ChatViewHolder;
import com.ixtefen.gxx.chat.item.ChatItem;
import com.ixtefen.gxx.commons.widget.recyclerlist.EmptyAwareAdapter;

public abstract class ChatRecyclerAdapter extends EmptyAwareAdapter {

    @Override
    protected int getItemType(int index, Object item) {
        return getViewType(index, (ChatItem) item);
    }

    @Override
    protected EmptyAwareAdapter.ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    protected final int getViewType(int index, ChatItem<? extends ChatUIData> item) {
        // Items with null data get view type 0.
        return item.getData() != null ? item.getData().viewType : 0;
    }

    protected final ChatViewHolder createHolder(ViewGroup parent, int rawViewType) {
        Context context = parent.getContext();
        // the low byte carries the message type, bit 8 an extra option flag
        int msgType = rawViewType & 0xFF;
        // Example: 0x1A5 gives msgType 0xA5 and options 0x100; options is not shifted, so it is
        // either 0 or 0x100.
        int options = rawViewType & 0x100;
        return createHolderFor(context, msgType, options);
    }

    protected abstract ChatViewHolder createHolderFor(Context context, int msgType, int options);
}
